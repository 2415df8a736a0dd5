/*
 * Connects Castor to the CompanyOrganization property of a DepositPartyTypeDef for the
 * CompanyOrganization element in the descriptor's sequence. DepositPartyTypeDefDescriptor creates
 * it with itself as argument and sets it as that field's handler. On marshal Castor reads the
 * property through getValue. On unmarshal newInstance supplies an empty CompanyOrganization for
 * Castor to fill before setValue stores it on the parent.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * Class CompanyOrganizationFieldHandler.
 */
class CompanyOrganizationFieldHandler extends org.exolab.castor.xml.XMLFieldHandler {

    @SuppressWarnings("unused")
    private final DepositPartyTypeDefDescriptor descriptor;

      //----------------/
     //- Constructors -/
    //----------------/

    CompanyOrganizationFieldHandler(final DepositPartyTypeDefDescriptor descriptor) {
        super();
        this.descriptor = descriptor;
    } //-- CompanyOrganizationFieldHandler(DepositPartyTypeDefDescriptor)


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getValue.
     * 
     * @param object
     */
    public java.lang.Object getValue(java.lang.Object object)
        throws IllegalStateException
    {
        kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg.DepositPartyTypeDef target = (kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg.DepositPartyTypeDef) object;
        return target.getCompanyOrganization();
    } //-- java.lang.Object getValue(java.lang.Object) 

    /**
     * Method newInstance.
     * 
     * @param parent
     * @return a new CompanyOrganization
     */
    public java.lang.Object newInstance(java.lang.Object parent) {
        // The parent argument is ignored. Each call returns a new, unattached object, which
        // becomes part of the parent only when setValue is called with it.
        return new kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg.CompanyOrganization();
    } //-- java.lang.Object newInstance(java.lang.Object) 

    /**
     * Method setValue.
     * 
     * @param object
     * @param value
     */
    public void setValue(java.lang.Object object, java.lang.Object value)
        throws IllegalStateException, IllegalArgumentException
    {
        try {
            kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg.DepositPartyTypeDef target = (kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg.DepositPartyTypeDef) object;
            target.setCompanyOrganization( (kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg.CompanyOrganization) value);
        } catch (java.lang.Exception ex) {
            // Wrong-typed values and other failures come out as an IllegalStateException whose
            // message is the original exception's toString.
            throw new IllegalStateException(ex.toString());
        }
    } //-- void setValue(java.lang.Object, java.lang.Object) 

}
