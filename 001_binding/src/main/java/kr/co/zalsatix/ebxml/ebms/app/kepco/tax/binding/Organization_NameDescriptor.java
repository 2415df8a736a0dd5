package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds Organization_Name to the Organization.Name element and its text.
 */
public class Organization_NameDescriptor extends BindingDescriptor {

    public Organization_NameDescriptor() {
        super(Organization_Name.class, "http://www.kiec.or.kr/kis", "Organization.Name");
        addText();
    }
}
