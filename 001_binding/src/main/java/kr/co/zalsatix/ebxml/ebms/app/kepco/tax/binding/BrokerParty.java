/*
 * Binds the BrokerParty element to a subclass of SupplierParty, so it carries whatever
 * SupplierParty holds; its own unmarshal returns the BrokerParty type.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * The BrokerParty element: the same content as SupplierParty, described by BrokerPartyDescriptor.
 */
public class BrokerParty extends kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.SupplierParty
implements java.io.Serializable {

    /**
     * DataAreaDescriptor declares BrokerParty as a child, and PropertyHandler.newInstance builds
     * it through this constructor.
     */
    public BrokerParty() {
        super();
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.BrokerParty()

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.BrokerParty unmarshal
        (java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.BrokerParty) org.exolab.castor.xml.Unmarshaller.unmarshal(kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.BrokerParty.class, reader);
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.BrokerParty unmarshal(java.io.Reader) 

}
