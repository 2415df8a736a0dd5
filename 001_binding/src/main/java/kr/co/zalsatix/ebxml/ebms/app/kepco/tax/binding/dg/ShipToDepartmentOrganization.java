package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * The organization of the ship-to department.
 */
public class ShipToDepartmentOrganization extends OrganizationTypeDef implements java.io.Serializable {

    public ShipToDepartmentOrganization() {
        super();
    }
}
