package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds ForeignCharge_Amount to the ForeignCharge.Amount element and its text.
 */
public class ForeignCharge_AmountDescriptor extends BindingDescriptor {

    public ForeignCharge_AmountDescriptor() {
        super(ForeignCharge_Amount.class, "http://www.kiec.or.kr/kis", "ForeignCharge.Amount");
        addText();
    }
}
