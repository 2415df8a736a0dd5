package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds Charge_Amount to the Charge.Amount element and its text.
 */
public class Charge_AmountDescriptor extends BindingDescriptor {

    public Charge_AmountDescriptor() {
        super(Charge_Amount.class, "http://www.kiec.or.kr/kis", "Charge.Amount");
        addText();
    }
}
