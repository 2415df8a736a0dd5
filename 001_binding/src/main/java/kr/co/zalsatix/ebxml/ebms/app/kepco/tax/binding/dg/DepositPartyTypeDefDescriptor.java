package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * Castor XML descriptor for DepositPartyTypeDef. Each Java field maps to one child element in the
 * namespace below, with its own handler and validator. The descriptor also acts as the type
 * validator; see getValidator.
 */
public class DepositPartyTypeDefDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //-------------------------------------------/
     //- Class/Member Variables --------------------/
    //-------------------------------------------/

    private java.lang.String nsPrefix;
    private java.lang.String nsURI;
    private java.lang.String xmlName;
    /**
     * Never assigned, so getIdentity always returns null and this type has no identity field.
     * nsPrefix is likewise never assigned and always null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;
    
      //----------------/
     //- Constructors -/
    //----------------/

    public DepositPartyTypeDefDescriptor() {
        super();
        // Every field descriptor below repeats this URI. If it changes, change them all, or child
        // elements will use a different namespace than their parent.
        nsURI = "urn:kr:com:kepco:data:draft:AggregateBusinessInformationEntitySchemaModule:1:0";
        xmlName = "DepositPartyTypeDef";
        
        
        //-- set grouping compositor
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        
        //-- initialize element descriptors
        
        //-- _ID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_ID", "ID", org.exolab.castor.xml.NodeType.Element);
        // Marked immutable: a String value is replaced through setValue, never modified in place.
        desc.setImmutable(true);
        handler = (new IdFieldHandler(this));
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:kr:com:kepco:data:draft:AggregateBusinessInformationEntitySchemaModule:1:0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _ID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- start of local scoping block
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // ID may hold at most 35 characters. Whitespace is preserved, so leading and trailing
            // spaces count toward the limit.
            typeValidator.setMaxLength(35);
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        } //-- end of local scoping block
        desc.setValidator(fieldValidator);
        
        //-- _name
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "Name", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = (new NameFieldHandler(this));
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:kr:com:kepco:data:draft:AggregateBusinessInformationEntitySchemaModule:1:0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _name
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { //-- start of local scoping block
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // Name may hold at most 70 characters, counted the same way as ID.
            typeValidator.setMaxLength(70);
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        } //-- end of local scoping block
        desc.setValidator(fieldValidator);
        
        //-- _companyOrganization
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(CompanyOrganization.class, "_companyOrganization", "CompanyOrganization", org.exolab.castor.xml.NodeType.Element);
        // Unlike the String fields, this one is not immutable. Its handler's newInstance supplies
        // a new CompanyOrganization object.
        handler = (new CompanyOrganizationFieldHandler(this));
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:kr:com:kepco:data:draft:AggregateBusinessInformationEntitySchemaModule:1:0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _companyOrganization
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Only a bare FieldValidator is attached, with no type-level validator. The same holds for
        // SignatureAttachment, Contact and Address below.
        desc.setValidator(fieldValidator);
        
        //-- _signatureAttachment
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(SignatureAttachment.class, "_signatureAttachment", "SignatureAttachment", org.exolab.castor.xml.NodeType.Element);
        handler = (new SignatureAttachmentFieldHandler(this));
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:kr:com:kepco:data:draft:AggregateBusinessInformationEntitySchemaModule:1:0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _signatureAttachment
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        
        //-- _contact
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Contact.class, "_contact", "Contact", org.exolab.castor.xml.NodeType.Element);
        handler = (new ContactFieldHandler(this));
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:kr:com:kepco:data:draft:AggregateBusinessInformationEntitySchemaModule:1:0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _contact
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        
        //-- _address
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Address.class, "_address", "Address", org.exolab.castor.xml.NodeType.Element);
        handler = (new AddressFieldHandler(this));
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:kr:com:kepco:data:draft:AggregateBusinessInformationEntitySchemaModule:1:0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _address
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        
    } //-- DepositPartyTypeDefDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     * 
     * 
     * 
     * @return the access mode specified for this class.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     * 
     * 
     * 
     * @return the extended ClassDescriptor
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // null: no parent class descriptor, so only the fields added in the constructor are
        // described.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     * 
     * 
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     * 
     * 
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass()
    {
        // All field handlers cast their target to this class. A target of any other type fails
        // with ClassCastException.
        return kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg.DepositPartyTypeDef.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     * 
     * 
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix()
    {
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     * 
     * 
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    public java.lang.String getNameSpaceURI()
    {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator
     * 
     * 
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor is its own TypeValidator, so validation uses the field validators
        // registered in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     * 
     * 
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName()
    {
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
