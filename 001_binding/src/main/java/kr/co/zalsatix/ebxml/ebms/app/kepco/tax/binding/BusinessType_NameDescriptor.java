package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds BusinessType_Name to the BusinessType.Name element and its text.
 */
public class BusinessType_NameDescriptor extends BindingDescriptor {

    public BusinessType_NameDescriptor() {
        super(BusinessType_Name.class, "http://www.kiec.or.kr/kis", "BusinessType.Name");
        addText();
    }
}
