/*
 * Gives the amount type it extends Castor helpers to check, write and read itself as XML, without
 * adding fields. Both marshal overloads and unmarshal pass the work to Castor's static Marshaller
 * and Unmarshaller, and isValid is validate with the exception turned into a boolean.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

public class SubTotalTax_Amount extends kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Amount_Type
implements java.io.Serializable {

      //----------------/
     //- Constructors -/
    //----------------/

    public SubTotalTax_Amount() {
        super();
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.SubTotalTax_Amount()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Only ValidationException is caught. Any runtime exception thrown during validation still
        // propagates to the caller.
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
        // Serialises this object to the caller's writer. Problems come back as MarshalException or
        // ValidationException, not as a false result as in isValid.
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
        // Same as the writer form, but emits SAX events into the given handler, so output can feed
        // another XML consumer without a character stream.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.SubTotalTax_Amount unmarshal
        (java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Passing the class tells Castor which type to build, which is what makes this cast match
        // the returned object. Malformed input is reported as MarshalException.
        return (kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.SubTotalTax_Amount) org.exolab.castor.xml.Unmarshaller.unmarshal(kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.SubTotalTax_Amount.class, reader);
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.SubTotalTax_Amount unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is made on every call, so no validation state is carried from one call
        // to the next.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
