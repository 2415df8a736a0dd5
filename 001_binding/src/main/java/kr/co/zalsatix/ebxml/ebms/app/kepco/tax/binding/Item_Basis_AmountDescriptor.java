package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds Item_Basis_Amount to the Item.Basis.Amount element and its text.
 */
public class Item_Basis_AmountDescriptor extends BindingDescriptor {

    public Item_Basis_AmountDescriptor() {
        super(Item_Basis_Amount.class, "http://www.kiec.or.kr/kis", "Item.Basis.Amount");
        addText();
    }
}
