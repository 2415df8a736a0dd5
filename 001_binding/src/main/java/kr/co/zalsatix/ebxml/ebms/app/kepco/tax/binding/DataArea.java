/*
 * Holds the DataArea element's three children, a SupplierParty, a BrokerParty and a Summary, each
 * as a plain field with a getter and a setter. DataAreaDescriptor declares them in that order, and
 * its PropertyHandler reaches the fields only through these methods by reflection, so their names
 * and the setters' parameter types must stay as they are. Any field may be null, because each
 * child has a minimum of zero occurrences, so a missing child still validates.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * The DataArea element of a tax invoice: the supplier party, the broker party and the summary.
 */
public class DataArea
implements java.io.Serializable {

      //----------------/
     //- Constructors -/
    //----------------/

    public DataArea() {
        // Castor needs this public no-argument constructor to build the object when unmarshalling.
        super();
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.DataArea()

    /**
     * Filled from the SupplierParty element. A BrokerParty, being a subclass, could be stored here
     * too, but the descriptor reads the BrokerParty element into _brokerParty.
     */
    private kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.SupplierParty _supplierParty;

    public kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.SupplierParty getSupplierParty() {
        return this._supplierParty;
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.SupplierParty getSupplierParty() 

    /**
     * Called as setSupplierParty(SupplierParty) by reflection; changing the parameter type makes
     * getMethod fail and unmarshalling throw IllegalStateException.
     */
    public void setSupplierParty(kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.SupplierParty supplierParty) {
        this._supplierParty = supplierParty;
    } //-- void setSupplierParty(kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.SupplierParty) 

    private kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.BrokerParty _brokerParty;

    public kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.BrokerParty getBrokerParty() {
        return this._brokerParty;
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.BrokerParty getBrokerParty() 

    /**
     * Looked up with a parameter of exactly BrokerParty, not SupplierParty, because the descriptor
     * declares the BrokerParty type.
     */
    public void setBrokerParty(kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.BrokerParty brokerParty) {
        this._brokerParty = brokerParty;
    } //-- void setBrokerParty(kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.BrokerParty) 

    private kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Summary _summary;

    public kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Summary getSummary() {
        return this._summary;
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Summary getSummary() 

    /**
     * Stores the reference as given, with no copy made.
     */
    public void setSummary(kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Summary summary) {
        this._summary = summary;
    } //-- void setSummary(kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Summary) 

      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            this.validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            // The reason for the failure is dropped, and only false is returned.
            return false;
        }
        return true;
    } //-- boolean isValid()

    /**
     * Method marshal
     * 
     * @param out
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal
     * 
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.DataArea unmarshal
        (java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Reads a whole DataArea document, filling the three fields through their setters in
        // sequence order.
        return (kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.DataArea) org.exolab.castor.xml.Unmarshaller.unmarshal(kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.DataArea.class, reader);
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.DataArea unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
