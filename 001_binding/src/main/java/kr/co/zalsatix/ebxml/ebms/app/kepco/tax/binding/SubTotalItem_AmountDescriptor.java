package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds SubTotalItem_Amount to the SubTotalItem.Amount element and its text.
 */
public class SubTotalItem_AmountDescriptor extends BindingDescriptor {

    public SubTotalItem_AmountDescriptor() {
        super(SubTotalItem_Amount.class, "http://www.kiec.or.kr/kis", "SubTotalItem.Amount");
        addText();
    }
}
