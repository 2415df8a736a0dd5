package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds TotalForeignCharge_Amount to the TotalForeignCharge.Amount element and its text.
 */
public class TotalForeignCharge_AmountDescriptor extends BindingDescriptor {

    public TotalForeignCharge_AmountDescriptor() {
        super(TotalForeignCharge_Amount.class, "http://www.kiec.or.kr/kis", "TotalForeignCharge.Amount");
        addText();
    }
}
