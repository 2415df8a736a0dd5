package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds Organization_Identifier to the Organization.Identifier element and its text.
 */
public class Organization_IdentifierDescriptor extends BindingDescriptor {

    public Organization_IdentifierDescriptor() {
        super(Organization_Identifier.class, "http://www.kiec.or.kr/kis", "Organization.Identifier");
        addText();
    }
}
