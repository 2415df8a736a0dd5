package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds SubTotalForeignCharge_Amount to the SubTotalForeignCharge.Amount element and its text.
 */
public class SubTotalForeignCharge_AmountDescriptor extends BindingDescriptor {

    public SubTotalForeignCharge_AmountDescriptor() {
        super(SubTotalForeignCharge_Amount.class, "http://www.kiec.or.kr/kis", "SubTotalForeignCharge.Amount");
        addText();
    }
}
