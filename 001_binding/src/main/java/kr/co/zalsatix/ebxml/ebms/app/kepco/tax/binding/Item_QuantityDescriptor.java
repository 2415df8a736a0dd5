package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds Item_Quantity to the Item.Quantity element and its text.
 */
public class Item_QuantityDescriptor extends BindingDescriptor {

    public Item_QuantityDescriptor() {
        super(Item_Quantity.class, "http://www.kiec.or.kr/kis", "Item.Quantity");
        addText();
    }
}
