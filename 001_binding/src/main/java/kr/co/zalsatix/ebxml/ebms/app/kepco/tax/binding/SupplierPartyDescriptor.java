/*
 * Castor class descriptor that maps SupplierParty to the SupplierParty element in a fixed
 * namespace. The constructor registers five child element fields as a sequence, so the order of
 * the addFieldDescriptor calls is the order the elements are expected in: Party.Identifier,
 * Party.Name, Business, Address, Contacts. Each field gets a handler built with this descriptor
 * and its own FieldValidator. The getter methods report the mapped class, names and namespace.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

public class SupplierPartyDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * The same URI is given to every field descriptor below, so a change here must be repeated
     * there.
     */
    private java.lang.String nsURI = "http://www.kiec.or.kr/kis";

    /**
     * Local name of the element this descriptor maps, returned by getXMLName.
     */
    private java.lang.String xmlName = "SupplierParty";

    /**
     * Never assigned in this class, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public SupplierPartyDescriptor() {
        super();
        
        //-- set grouping compositor
        setCompositorAsSequence();
        // These three locals are reused for each of the five fields. Each block replaces them with
        // new objects before configuring them.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        
        //-- initialize element descriptors
        
        //-- _party_Identifier
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Party_Identifier.class, "_party_Identifier", "Party.Identifier", org.exolab.castor.xml.NodeType.Element);
        // Each handler receives this descriptor; the handler supplies the actual get, set and
        // new-instance behaviour for the field.
        handler = (new PartyIdentifierHandler(this));
        desc.setHandler( handler );
        desc.setNameSpaceURI("http://www.kiec.or.kr/kis");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _party_Identifier
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Setting the validator after addFieldDescriptor still takes effect, because desc is the
        // same object that was registered.
        desc.setValidator(fieldValidator);
        
        //-- _party_NameList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Party_Name.class, "_party_NameList", "Party.Name", org.exolab.castor.xml.NodeType.Element);
        handler = (new PartyNameHandler(this));
        desc.setHandler( handler );
        desc.setNameSpaceURI("http://www.kiec.or.kr/kis");
        // Multivalued, because PartyNameHandler appends one name per element rather than replacing
        // a single value.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _party_NameList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // With a minimum of 0, a SupplierParty with no Party.Name elements still passes
        // validation.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        
        //-- _business
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Business.class, "_business", "Business", org.exolab.castor.xml.NodeType.Element);
        handler = (new BusinessHandler(this));
        desc.setHandler( handler );
        desc.setNameSpaceURI("http://www.kiec.or.kr/kis");
        // Single-valued; BusinessHandler stores one object, so a repeated element overwrites the
        // earlier one.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _business
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        
        //-- _addressList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Address.class, "_addressList", "Address", org.exolab.castor.xml.NodeType.Element);
        handler = (new AddressHandler(this));
        desc.setHandler( handler );
        desc.setNameSpaceURI("http://www.kiec.or.kr/kis");
        // Marks Address as repeatable; each element read is appended through AddressHandler.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _addressList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of 0 lets the address list be empty and still validate.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        
        //-- _contacts
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Contacts.class, "_contacts", "Contacts", org.exolab.castor.xml.NodeType.Element);
        handler = (new ContactsHandler(this));
        desc.setHandler( handler );
        desc.setNameSpaceURI("http://www.kiec.or.kr/kis");
        desc.setMultivalued(false);
        // Contacts is the last field registered, so it is the last element in the sequence.
        addFieldDescriptor(desc);
        
        //-- validation code for: _contacts
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.SupplierPartyDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Returns null rather than an access mode for this class.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Null means no parent class descriptor, which matches SupplierParty extending no mapped
        // type.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Always null here, because identity is never set.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        return kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.SupplierParty.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // Null unless assigned, since nsPrefix has no initial value and nothing in this class sets
        // it.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     */
    public java.lang.String getNameSpaceURI()
    {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor itself acts as the type validator for SupplierParty objects.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
