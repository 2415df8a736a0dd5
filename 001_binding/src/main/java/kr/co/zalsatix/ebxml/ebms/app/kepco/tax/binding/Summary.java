/*
 * Wraps the invoice summary type it extends with Castor entry points for checking and converting
 * to and from XML, adding no state of its own. isValid reports validate's outcome as a boolean,
 * and the marshal and unmarshal methods delegate to Castor's static helpers.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

public class Summary extends kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.TaxInvoiceSummary
implements java.io.Serializable {

      //----------------/
     //- Constructors -/
    //----------------/

    public Summary() {
        super();
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Summary()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // A ValidationException maps to false and normal completion to true. Other exceptions are
        // not caught here.
        try {
            this.validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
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
        // Writes the object to the supplied writer through Castor. Errors are thrown rather than
        // swallowed, unlike in isValid.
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
        // Variant that drives a SAX ContentHandler instead of a writer. It also declares
        // IOException, which the writer form does not.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Summary unmarshal
        (java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The Summary class literal tells Castor what to build from the stream, so the downcast
        // agrees with the object created. Bad XML is reported as MarshalException.
        return (kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Summary) org.exolab.castor.xml.Unmarshaller.unmarshal(kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Summary.class, reader);
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Summary unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // Builds a fresh Validator for every check. Callers wanting a boolean result can use
        // isValid instead.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
