package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

 /**
 * Class BrokerPartyDescriptor.
 */
public class BrokerPartyDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;
    /**
     * Every element descriptor below sets this same namespace URI, so keep them all in step with
     * this value.
     */
    private java.lang.String nsURI = "http://www.kiec.or.kr/kis";
    private java.lang.String xmlName = "BrokerParty";
    private org.exolab.castor.xml.XMLFieldDescriptor identity;
    
      //----------------/
     //- Constructors -/
    //----------------/

    public BrokerPartyDescriptor() {
        super();
        // With a sequence compositor, the order in which field descriptors are added below is the
        // element order: Party.Identifier, Party.Name, Business, Address, Contacts.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors
        
        //-- _party_Identifier
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Party_Identifier.class, "_party_Identifier", "Party.Identifier", org.exolab.castor.xml.NodeType.Element);
        // Each handler is given this descriptor; every read and write of a BrokerParty field goes
        // through its handler.
        handler = new BrokerPartyIdentifierHandler(this);
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.kiec.or.kr/kis");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _party_Identifier
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The validator is attached after addFieldDescriptor, but desc is still the same object,
        // so the registered field gets it.
        desc.setValidator(fieldValidator);
        //-- _party_NameList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Party_Name.class, "_party_NameList", "Party.Name", org.exolab.castor.xml.NodeType.Element);
        handler = new BrokerPartyNameHandler(this);
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.kiec.or.kr/kis");
        // Multivalued, so each Party.Name element reaches the handler separately and is appended
        // there.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _party_NameList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A BrokerParty with zero Party.Name elements is allowed.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _business
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Business.class, "_business", "Business", org.exolab.castor.xml.NodeType.Element);
        handler = new BrokerPartyBusinessHandler(this);
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.kiec.or.kr/kis");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _business
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _addressList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Address.class, "_addressList", "Address", org.exolab.castor.xml.NodeType.Element);
        handler = new BrokerPartyAddressHandler(this);
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.kiec.or.kr/kis");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _addressList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A BrokerParty with zero Address elements is allowed.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _contacts
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Contacts.class, "_contacts", "Contacts", org.exolab.castor.xml.NodeType.Element);
        handler = new BrokerPartyContactsHandler(this);
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.kiec.or.kr/kis");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _contacts
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.BrokerPartyDescriptor()

      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        // No access mode is declared for this class.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends.
     * 
     * @return the extends of this class.
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        // BrokerParty is described with no parent class descriptor.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // identity is never assigned, so this returns null: BrokerParty has no identity field.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass(
    ) {
        return kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.BrokerParty.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        // nsPrefix is never assigned in this class, so no prefix is supplied here.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    public java.lang.String getNameSpaceURI(
    ) {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // This descriptor serves as its own type validator.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName(
    ) {
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
