package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds Tax_Amount to the Tax.Amount element and its text.
 */
public class Tax_AmountDescriptor extends BindingDescriptor {

    public Tax_AmountDescriptor() {
        super(Tax_Amount.class, "http://www.kiec.or.kr/kis", "Tax.Amount");
        addText();
    }
}
