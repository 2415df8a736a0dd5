package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * 공급사로부터 납품완료에 대하여 응답한 문서에 대한 참조
 */
public class DeliveryConfirmationDocumentReference extends DeliveryConfirmationDocumentReferenceTypeDef implements java.io.Serializable {

    //----------------/
    //- Constructors -/
    //----------------/

    public DeliveryConfirmationDocumentReference() {
        // This class adds no fields; ID, name and dateTime come from
        // DeliveryConfirmationDocumentReferenceTypeDef. It supplies the XML reading and writing
        // that the abstract parent lacks.
        super();
    }


    //-----------/
    //- Methods -/
    //-----------/

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the
     * schema
     */
    public boolean isValid(
    ) {
        try {
            // Only a ValidationException becomes false; other exceptions propagate.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * 
     * 
     * @param out
     * @throws org.exolab.castor.xml.MarshalException when
     * objects within the object tree are not valid according to
     * the XML Schema definition
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor writes this object, including the inherited fields, as XML to the writer.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * 
     * 
     * @param handler
     * @throws java.io.IOException if an IOException occurs during
     * marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @throws org.exolab.castor.xml.MarshalException when
     * objects within the object tree are not valid according to
     * the XML Schema definition
     */
    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return DeliveryConfirmationDocumentReference
     */
    public static kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg.DeliveryConfirmationDocumentReference unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Static, so no existing instance is needed. Each call builds a new
        // DeliveryConfirmationDocumentReference from the reader, and the cast holds because this
        // class is passed as the target type.
        return (kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg.DeliveryConfirmationDocumentReference) org.exolab.castor.xml.Unmarshaller.unmarshal(kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg.DeliveryConfirmationDocumentReference.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A fresh validator per call checks this object against the schema rules for its class.
        validator.validate(this);
    }

}
