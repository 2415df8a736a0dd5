package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds ItemIds to the ItemIds element.
 */
public class ItemIdsDescriptor extends BindingDescriptor {

    public ItemIdsDescriptor() {
        super(ItemIds.class, "http://www.kiec.or.kr/kis", "ItemIds");
    }
}
