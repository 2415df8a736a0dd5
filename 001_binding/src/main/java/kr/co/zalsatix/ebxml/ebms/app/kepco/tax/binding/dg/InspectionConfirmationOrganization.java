package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * The organization of the organization that confirms an inspection.
 */
public class InspectionConfirmationOrganization extends OrganizationTypeDef implements java.io.Serializable {

    public InspectionConfirmationOrganization() {
        super();
    }
}
