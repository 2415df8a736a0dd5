package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds Total_Quantity to the Total.Quantity element and its text.
 */
public class Total_QuantityDescriptor extends BindingDescriptor {

    public Total_QuantityDescriptor() {
        super(Total_Quantity.class, "http://www.kiec.or.kr/kis", "Total.Quantity");
        addText();
    }
}
