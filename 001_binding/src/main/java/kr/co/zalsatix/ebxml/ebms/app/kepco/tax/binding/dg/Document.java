package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * Class Document.
 */
public class Document extends kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg.DocumentTypeDef implements java.io.Serializable {


      //----------------/
     //- Constructors -/
    //----------------/

    public Document() {
        // Document adds no fields of its own. marshal, unmarshal and validate all work on the
        // inherited DocumentTypeDef fields.
        super();
    } //-- Document()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid() {
        // Only ValidationException is turned into false; any other exception from validate
        // propagates to the caller.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal.
     * 
     * @param out
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void marshal(final java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Marshals this object using the descriptors found for its class. Validation failures
        // surface as ValidationException rather than a false result.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal.
     * 
     * @param handler
     * @throws java.io.IOException if an IOException occurs during
     * marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     */
    public void marshal(final org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during unmarshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled Document
     */
    public static kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg.Document unmarshal(final java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Unmarshalling is requested for Document.class, so the result is cast straight to
        // Document.
        return (kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg.Document) org.exolab.castor.xml.Unmarshaller.unmarshal(kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg.Document.class, reader);
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg.Document unmarshal(java.io.Reader) 

    /**
     * Method validate.
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is created on each call, so no validator state is shared between calls
        // or threads.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
