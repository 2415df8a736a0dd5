package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds SubTotalItem_Quantity to the SubTotalItem.Quantity element and its text.
 */
public class SubTotalItem_QuantityDescriptor extends BindingDescriptor {

    public SubTotalItem_QuantityDescriptor() {
        super(SubTotalItem_Quantity.class, "http://www.kiec.or.kr/kis", "SubTotalItem.Quantity");
        addText();
    }
}
