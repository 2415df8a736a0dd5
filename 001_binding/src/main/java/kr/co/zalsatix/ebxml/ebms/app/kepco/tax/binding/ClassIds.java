/*
 * Represents a ClassIds element with no content. ClassIdsDescriptor adds no text and no child
 * elements, so an instance has nothing to set, marshals as an empty ClassIds element in the kis
 * namespace, and has no field rules to validate. Each method passes the object to one of Castor's
 * static entry points, which find the element's layout in that descriptor.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * The ClassIds element of a tax item.
 */
public class ClassIds
implements java.io.Serializable {

      //----------------/
     //- Constructors -/
    //----------------/

    public ClassIds() {
        // Castor instantiates the class through this public no-argument constructor.
        super();
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.ClassIds()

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
            // Any ValidationException means false; other exceptions are not caught.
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
        // Writes the element as XML text to out.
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
    public static kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.ClassIds unmarshal
        (java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The cast matches the class handed to Castor.
        return (kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.ClassIds) org.exolab.castor.xml.Unmarshaller.unmarshal(kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.ClassIds.class, reader);
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.ClassIds unmarshal(java.io.Reader) 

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
