package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds Business to the Business element: Organization.Identifier (repeated), Organization.Name,
 * BusinessType.Name and BusinessClassification.Name, in that order.
 */
public class BusinessDescriptor extends BindingDescriptor {

    public BusinessDescriptor() {
        super(Business.class, "http://www.kiec.or.kr/kis", "Business");
        addElement("Organization_Identifier", Organization_Identifier.class, "Organization.Identifier", true);
        addElement("Organization_Name", Organization_Name.class, "Organization.Name", false);
        addElement("BusinessType_Name", BusinessType_Name.class, "BusinessType.Name", false);
        addElement("BusinessClassification_Name", BusinessClassification_Name.class, "BusinessClassification.Name", false);
    }
}
