package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds Item_Name to the Item.Name element and its text.
 */
public class Item_NameDescriptor extends BindingDescriptor {

    public Item_NameDescriptor() {
        super(Item_Name.class, "http://www.kiec.or.kr/kis", "Item.Name");
        addText();
    }
}
