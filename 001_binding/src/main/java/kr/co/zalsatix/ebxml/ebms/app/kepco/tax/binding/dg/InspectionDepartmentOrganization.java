package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * The organization of the inspecting department.
 */
public class InspectionDepartmentOrganization extends OrganizationTypeDef implements java.io.Serializable {

    public InspectionDepartmentOrganization() {
        super();
    }
}
