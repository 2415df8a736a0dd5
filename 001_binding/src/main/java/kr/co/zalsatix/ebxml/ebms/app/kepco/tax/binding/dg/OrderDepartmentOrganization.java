package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * The organization of the ordering department.
 */
public class OrderDepartmentOrganization extends OrganizationTypeDef implements java.io.Serializable {

    public OrderDepartmentOrganization() {
        super();
    }
}
