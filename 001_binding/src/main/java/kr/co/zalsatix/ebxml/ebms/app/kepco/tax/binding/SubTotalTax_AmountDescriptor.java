package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds SubTotalTax_Amount to the SubTotalTax.Amount element and its text.
 */
public class SubTotalTax_AmountDescriptor extends BindingDescriptor {

    public SubTotalTax_AmountDescriptor() {
        super(SubTotalTax_Amount.class, "http://www.kiec.or.kr/kis", "SubTotalTax.Amount");
        addText();
    }
}
