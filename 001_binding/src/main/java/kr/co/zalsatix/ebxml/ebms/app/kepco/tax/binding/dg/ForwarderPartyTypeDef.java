/*
 * Abstract forwarder-party shape: PartyTypeDef's ID, name, contact and address plus one company
 * organization, held by reference through a plain getter and setter.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * A forwarder party: id, name, company, contact and address.
 */
public abstract class ForwarderPartyTypeDef extends PartyTypeDef {

    public ForwarderPartyTypeDef() {
        super();
    }

    private CompanyOrganization _companyOrganization;

    public CompanyOrganization getCompanyOrganization() {
        return this._companyOrganization;
    }

    public void setCompanyOrganization(CompanyOrganization companyOrganization) {
        this._companyOrganization = companyOrganization;
    }
}
