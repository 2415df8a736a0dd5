/*
 * Adds Castor XML helpers to the invoice details type it extends, without new fields. validate
 * runs a new Castor Validator on the object, isValid converts that into true or false, and the
 * marshal and unmarshal methods pass the object or a reader to Castor's static marshaller and
 * unmarshaller.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

public class TaxInvoice extends kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.TaxInvoice_Details
implements java.io.Serializable {

      //----------------/
     //- Constructors -/
    //----------------/

    public TaxInvoice() {
        super();
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.TaxInvoice()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Validation is run only for its exception. Reaching the end means every check passed.
        try {
            this.validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            // Only ValidationException is mapped to false; any other exception still escapes.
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
        // Writes the invoice to the given writer through Castor's static marshaller, and errors
        // are thrown to the caller.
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
        // SAX variant of marshal: it sends events to the handler instead of writing text, and may
        // also throw IOException.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.TaxInvoice unmarshal
        (java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Builds a TaxInvoice from the reader. The class argument fixes the created type, so the
        // cast agrees with it, and malformed XML throws MarshalException.
        return (kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.TaxInvoice) org.exolab.castor.xml.Unmarshaller.unmarshal(kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.TaxInvoice.class, reader);
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.TaxInvoice unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator per call keeps separate validations independent of each other.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
