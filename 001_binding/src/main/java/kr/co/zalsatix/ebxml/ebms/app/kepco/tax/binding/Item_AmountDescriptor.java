package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds Item_Amount to the Item.Amount element and its text.
 */
public class Item_AmountDescriptor extends BindingDescriptor {

    public Item_AmountDescriptor() {
        super(Item_Amount.class, "http://www.kiec.or.kr/kis", "Item.Amount");
        addText();
    }
}
