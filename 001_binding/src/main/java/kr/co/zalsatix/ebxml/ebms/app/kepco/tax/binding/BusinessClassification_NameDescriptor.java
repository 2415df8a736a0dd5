package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds BusinessClassification_Name to the BusinessClassification.Name element and its text.
 */
public class BusinessClassification_NameDescriptor extends BindingDescriptor {

    public BusinessClassification_NameDescriptor() {
        super(BusinessClassification_Name.class, "http://www.kiec.or.kr/kis", "BusinessClassification.Name");
        addText();
    }
}
