package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds TotalTax_Amount to the TotalTax.Amount element and its text.
 */
public class TotalTax_AmountDescriptor extends BindingDescriptor {

    public TotalTax_AmountDescriptor() {
        super(TotalTax_Amount.class, "http://www.kiec.or.kr/kis", "TotalTax.Amount");
        addText();
    }
}
