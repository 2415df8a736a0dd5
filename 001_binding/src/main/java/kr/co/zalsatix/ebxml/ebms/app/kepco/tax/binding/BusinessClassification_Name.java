/*
 * XML-bindable business classification name that adds no fields of its own; its content and
 * accessors come from Name_Type. It only adds marshal and unmarshal through Castor's static
 * Marshaller and Unmarshaller, plus validate and isValid through Castor's Validator. Business
 * keeps one instance of it as its classification name.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class BusinessClassification_Name.
 */
public class BusinessClassification_Name extends kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Name_Type 
implements java.io.Serializable {


      //----------------/
     //- Constructors -/
    //----------------/

    public BusinessClassification_Name() {
        // Starts with only the state that Name_Type's constructor sets up.
        super();
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.BusinessClassification_Name()

      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method isValid
     */
    public boolean isValid(
    ) {
        // Only a ValidationException is mapped to false; other exceptions from validation pass
        // through to the caller.
        try {
            validate();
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
    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Writes this object, including the content inherited from Name_Type, to the writer as
        // XML.
        Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal
     * 
     * @param handler
     */
    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Sends the same XML as SAX events to the given handler instead of a character stream.
        Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.BusinessClassification_Name unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The class literal makes Castor build a BusinessClassification_Name, so the downcast
        // holds for any result it returns.
        return (kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.BusinessClassification_Name) Unmarshaller.unmarshal(kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.BusinessClassification_Name.class, reader);
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.BusinessClassification_Name unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        // A new Validator is made on every call and checks this object against Castor's rules for
        // its class.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
