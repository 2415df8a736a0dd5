package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * Castor-style data holder whose fields are read and written only through plain getters and
 * setters. It is abstract, so callers create instances through a subclass. It is Serializable, so
 * any subclass fields and referenced objects must also be Serializable for serialization to
 * succeed.
 */
public abstract class OrganizationTypeDef implements java.io.Serializable
{

 //--------------------------/
 //- Class/Member Variables -/
 //--------------------------/

    /**
     * 商号
     */
    private java.lang.String _name;

    /**
     * 法人籍
     */
    private java.lang.String _corporationID;

    /**
     * 事業者番号
     */
    private java.lang.String _registrationID;

    /**
     * 代表者
     */
    private Representitive _representitive;

    /**
     * 連絡先
     */
    private Contact _contact;

    /**
     * 印鑑
     */
    private SignatureAttachment _signatureAttachment;

    /**
     * 業態
     */
    private java.lang.String _businessType;

    /**
     * 業種
     */
    private java.lang.String _businessClassification;

    /**
     * タイプコード
     */
    private java.lang.String _typeCode;

    /**
     * Unlike the other fields, this one has no comment. Like them, it stays null until setID is
     * called.
     */
    private java.lang.String _ID;


      //----------------/
     //- Constructors -/
    //----------------/

    public OrganizationTypeDef() {
        super();
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg.OrganizationTypeDef()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getBusinessClassification
     * 
     * 
     * 
     * @return String
     */
    public java.lang.String getBusinessClassification()
    {
        return this._businessClassification;
    } //-- java.lang.String getBusinessClassification() 

    /**
     * Method getBusinessType
     * 
     * 
     * 
     * @return String
     */
    public java.lang.String getBusinessType()
    {
        return this._businessType;
    } //-- java.lang.String getBusinessType() 

    /**
     * Method getContact
     * 
     * 
     * 
     * @return Contact
     */
    public Contact getContact()
    {
        return this._contact;
    } //-- Contact getContact() 

    /**
     * Method getCorporationID
     * 
     * 
     * 
     * @return String
     */
    public java.lang.String getCorporationID()
    {
        return this._corporationID;
    } //-- java.lang.String getCorporationID() 

    /**
     * Method getID
     * 
     * 
     * 
     * @return String
     */
    public java.lang.String getID()
    {
        return this._ID;
    } //-- java.lang.String getID() 

    /**
     * Method getName
     * 
     * 
     * 
     * @return String
     */
    public java.lang.String getName()
    {
        return this._name;
    } //-- java.lang.String getName() 

    /**
     * Method getRegistrationID
     * 
     * 
     * 
     * @return String
     */
    public java.lang.String getRegistrationID()
    {
        return this._registrationID;
    } //-- java.lang.String getRegistrationID() 

    /**
     * Method getRepresentitive
     * 
     * 
     * 
     * @return Representitive
     */
    public Representitive getRepresentitive()
    {
        return this._representitive;
    } //-- Representitive getRepresentitive() 

    /**
     * Method getSignatureAttachment
     * 
     * 
     * 
     * @return SignatureAttachment
     */
    public SignatureAttachment getSignatureAttachment()
    {
        return this._signatureAttachment;
    } //-- SignatureAttachment getSignatureAttachment() 

    /**
     * Method getTypeCode
     * 
     * 
     * 
     * @return String
     */
    public java.lang.String getTypeCode()
    {
        return this._typeCode;
    } //-- java.lang.String getTypeCode() 

    /**
     * Method isValid
     * 
     * 
     * 
     * @return boolean
     */
    public boolean isValid()
    {
        try {
            // This converts the checked ValidationException into false. Any other exception thrown
            // during validation still reaches the caller.
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            // A failed check reports false and discards the exception's message. Call validate
            // directly when the reason for the failure is needed.
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method setBusinessClassification
     * 
     * 
     * 
     * @param businessClassification
     */
    public void setBusinessClassification(java.lang.String businessClassification)
    {
        this._businessClassification = businessClassification;
    } //-- void setBusinessClassification(java.lang.String) 

    /**
     * Method setBusinessType
     * 
     * 
     * 
     * @param businessType
     */
    public void setBusinessType(java.lang.String businessType)
    {
        this._businessType = businessType;
    } //-- void setBusinessType(java.lang.String) 

    /**
     * Method setContact
     * 
     * 
     * 
     * @param contact
     */
    public void setContact(Contact contact)
    {
        // The Contact object is stored by reference, not copied, so later changes to it are
        // visible through getContact. Representitive and SignatureAttachment are stored the same
        // way.
        this._contact = contact;
    } //-- void setContact(Contact) 

    /**
     * Method setCorporationID
     * 
     * 
     * 
     * @param corporationID
     */
    public void setCorporationID(java.lang.String corporationID)
    {
        this._corporationID = corporationID;
    } //-- void setCorporationID(java.lang.String) 

    /**
     * Method setID
     * 
     * 
     * 
     * @param ID
     */
    public void setID(java.lang.String ID)
    {
        this._ID = ID;
    } //-- void setID(java.lang.String) 

    /**
     * Method setName
     * 
     * 
     * 
     * @param name
     */
    public void setName(java.lang.String name)
    {
        // Null and empty strings are stored as given. Any rejection happens only in validate.
        this._name = name;
    } //-- void setName(java.lang.String) 

    /**
     * Method setRegistrationID
     * 
     * 
     * 
     * @param registrationID
     */
    public void setRegistrationID(java.lang.String registrationID)
    {
        this._registrationID = registrationID;
    } //-- void setRegistrationID(java.lang.String) 

    /**
     * Method setRepresentitive
     * 
     * 
     * 
     * @param representitive
     */
    public void setRepresentitive(Representitive representitive)
    {
        this._representitive = representitive;
    } //-- void setRepresentitive(Representitive) 

    /**
     * Method setSignatureAttachment
     * 
     * 
     * 
     * @param signatureAttachment
     */
    public void setSignatureAttachment(SignatureAttachment signatureAttachment)
    {
        this._signatureAttachment = signatureAttachment;
    } //-- void setSignatureAttachment(SignatureAttachment) 

    /**
     * Method setTypeCode
     * 
     * 
     * 
     * @param typeCode
     */
    public void setTypeCode(java.lang.String typeCode)
    {
        this._typeCode = typeCode;
    } //-- void setTypeCode(java.lang.String) 

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if object is
     * invalid according to the schema
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // The rules come from Castor rather than from this class, because no setter checks its
        // input. An object can hold any values, including nulls, until this call rejects it.
        validator.validate(this);
    } //-- void validate() 

}
