package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * Abstract holder for the common document fields. Every field starts as null, and setters store
 * whatever is passed, including null, without checks or copies.
 */
public abstract class DocumentTypeDef implements java.io.Serializable {

    // field
    private java.lang.String _ID;

    /**
     * Kept as a raw string; this class does no date parsing or format check.
     */
    private java.lang.String _issueDateTime;

    private java.lang.String _name;

    private java.lang.String _revision;

    /**
     * Held by reference: getSignature returns this same instance, so changes made to it show in
     * this document.
     */
    private kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg.Signature _signature;

    /**
     * typeCode and typeText are independent strings; nothing in this class keeps them consistent
     * with each other.
     */
    private java.lang.String _typeCode;

    private java.lang.String _typeText;

    /**
     * Returns the value of field 'ID'.
     * 
     * @return the value of field 'ID'.
     */
    public java.lang.String getID() {
        return this._ID;
    }

    /**
     * Returns the value of field 'issueDateTime'.
     * 
     * @return the value of field 'IssueDateTime'.
     */
    public java.lang.String getIssueDateTime() {
        return this._issueDateTime;
    }

    /**
     * Returns the value of field 'name'.
     * 
     * @return the value of field 'Name'.
     */
    public java.lang.String getName() {
        return this._name;
    }

    /**
     * Returns the value of field 'revision'.
     * 
     * @return the value of field 'Revision'.
     */
    public java.lang.String getRevision() {
        return this._revision;
    }

    /**
     * Returns the value of field 'signature'.
     * 
     * @return the value of field 'signature'.
     */
    public kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg.Signature getSignature() {
        return this._signature;
    }

    /**
     * Returns the value of field 'typeCode'.
     * 
     * @return the value of field 'TypeCode'.
     */
    public java.lang.String getTypeCode() {
        return this._typeCode;
    }

    /**
     * Returns the value of field 'typeText'.
     * 
     * @return the value of field 'TypeText'.
     */
    public java.lang.String getTypeText() {
        return this._typeText;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid() {
        // Returns false only for ValidationException; other exceptions from validate propagate.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Sets the value of field 'ID'.
     * 
     * @param ID the value of field 'ID'.
     */
    public void setID(final java.lang.String ID) {
        // Stored without any check. Values are tested only when validate or isValid runs.
        this._ID = ID;
    }

    /**
     * Sets the value of field 'issueDateTime'.
     * 
     * @param issueDateTime the value of field 'issueDateTime'.
     */
    public void setIssueDateTime(final java.lang.String issueDateTime) {
        this._issueDateTime = issueDateTime;
    }

    /**
     * Sets the value of field 'name'.
     * 
     * @param name the value of field 'name'.
     */
    public void setName(final java.lang.String name) {
        this._name = name;
    }

    /**
     * Sets the value of field 'revision'.
     * 
     * @param revision the value of field 'revision'.
     */
    public void setRevision(final java.lang.String revision) {
        this._revision = revision;
    }

    /**
     * Sets the value of field 'signature'.
     * 
     * @param signature the value of field 'signature'.
     */
    public void setSignature(final kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg.Signature signature) {
        this._signature = signature;
    }

    /**
     * Sets the value of field 'typeCode'.
     * 
     * @param typeCode the value of field 'typeCode'.
     */
    public void setTypeCode(final java.lang.String typeCode) {
        this._typeCode = typeCode;
    }

    /**
     * Sets the value of field 'typeText'.
     * 
     * @param typeText the value of field 'typeText'.
     */
    public void setTypeText(final java.lang.String typeText) {
        this._typeText = typeText;
    }

    /**
     * Method validate.
     * 
     * @throws org.exolab.castor.xml.ValidationException if this object is an invalid
     * instance according to the schema
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        // A new Validator is created on each call, the same as in Document.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
