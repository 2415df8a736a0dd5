package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds Total_Amount to the Total.Amount element and its text.
 */
public class Total_AmountDescriptor extends BindingDescriptor {

    public Total_AmountDescriptor() {
        super(Total_Amount.class, "http://www.kiec.or.kr/kis", "Total.Amount");
        addText();
    }
}
