package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * 공급사로부터 납품완료에 대하여 응답한 문서에 대한 참조
 */
public abstract class DeliveryConfirmationDocumentReferenceTypeDef implements java.io.Serializable {

    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _ID.
     */
    private String _ID;

    /**
     * Field _name.
     */
    private String _name;

    /**
     * Field _dateTime.
     */
    private String _dateTime;


      //----------------/
     //- Constructors -/
    //----------------/

    public DeliveryConfirmationDocumentReferenceTypeDef() {
        // All three fields start as null; nothing is required at construction time. The class is
        // abstract and has no marshal methods, so a subclass does the XML reading and writing.
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'dateTime'.
     * 
     * @return the value of field 'DateTime'.
     */
    public String getDateTime(
    ) {
        return _dateTime;
    }

    /**
     * Returns the value of field 'ID'. The field 'ID' has the
     * following description: 문서 식별자
     * 
     * @return the value of field 'ID'.
     */
    public String getID(
    ) {
        return _ID;
    }

    /**
     * Returns the value of field 'name'.
     * 
     * @return the value of field 'Name'.
     */
    public String getName(
    ) {
        return _name;
    }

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
     * Sets the value of field 'dateTime'.
     * 
     * @param dateTime the value of field 'dateTime'.
     */
    public void setDateTime(
            final String dateTime) {
        // The date and time are kept as text with no format check here. A badly formed value only
        // shows up when validate or isValid runs.
        _dateTime = dateTime;
    }

    /**
     * Sets the value of field 'ID'. The field 'ID' has the
     * following description: 문서 식별자
     * 
     * @param ID the value of field 'ID'.
     */
    public void setID(
            final String ID) {
        _ID = ID;
    }

    /**
     * Sets the value of field 'name'.
     * 
     * @param name the value of field 'name'.
     */
    public void setName(
            final String name) {
        _name = name;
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
        // A fresh validator per call checks this object against the schema rules Castor holds for
        // its class.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
