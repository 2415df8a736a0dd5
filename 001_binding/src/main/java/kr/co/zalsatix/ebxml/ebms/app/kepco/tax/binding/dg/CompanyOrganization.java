package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * The organization of a company.
 */
public class CompanyOrganization extends OrganizationTypeDef implements java.io.Serializable {

    public CompanyOrganization() {
        super();
    }
}
