/*
 * Carries the PaymentMethod element between XML and Java through Castor; the class holds no fields
 * or text, so an instance stands only for the element being present. Marshal writes it out, the
 * static unmarshal reads a new one from a reader, and isValid wraps validate so a failed check
 * shows up as false rather than an exception.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * A PaymentMethod element of a tax invoice summary.
 */
public class PaymentMethod
implements java.io.Serializable {

      //----------------/
     //- Constructors -/
    //----------------/

    public PaymentMethod() {
        super();
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.PaymentMethod()

      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Only ValidationException becomes false; any other runtime exception from validation
        // still reaches the caller.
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
        // Castor looks up the mapping for this class itself, so no mapping is passed in.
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
        // Same output as the Writer form, sent as SAX events to handler instead of text.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.PaymentMethod unmarshal
        (java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Unmarshaller returns Object, so the cast restores the concrete type.
        return (kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.PaymentMethod) org.exolab.castor.xml.Unmarshaller.unmarshal(kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.PaymentMethod.class, reader);
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.PaymentMethod unmarshal(java.io.Reader) 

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
