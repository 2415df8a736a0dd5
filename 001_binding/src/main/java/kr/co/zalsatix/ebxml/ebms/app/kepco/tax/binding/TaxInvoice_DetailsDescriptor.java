/*
 * Maps a TaxInvoice_Details object to the XML element TaxInvoice.Details in the kis namespace for
 * Castor marshalling and unmarshalling. The constructor registers three field descriptors in
 * order: one required revision attribute, then the required ApplicationArea and DataArea child
 * elements. Each field gets a handler that reads and writes the matching property of the target
 * object, and a validator that requires at least one occurrence. The other methods return fixed
 * metadata, and the prefix and identity fields are never assigned, so they stay null.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Class TaxInvoice_DetailsDescriptor.
 */
public class TaxInvoice_DetailsDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;
    /**
     * This is the same URI that the constructor sets on both child element descriptors, so the
     * children are in the parent's namespace.
     */
    private java.lang.String nsURI = "http://www.kiec.or.kr/kis";
    private java.lang.String xmlName = "TaxInvoice.Details";
    
    /**
     * Nothing in this class assigns this field, so getIdentity reports that the class has no
     * identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

      //----------------/
     //- Constructors -/
    //----------------/

    public TaxInvoice_DetailsDescriptor() {
        super();
        // With a sequence compositor, child elements must appear in the order their descriptors
        // are added below: ApplicationArea first, then DataArea.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler         handler        = null;
        org.exolab.castor.xml.FieldValidator          fieldValidator = null;
        //-- initialize attribute descriptors
        
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_revision", "revision", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        
            // Castor calls this handler to move the revision attribute's text between the XML and
            // the target's revision property.
            handler = (new org.exolab.castor.xml.XMLFieldHandler() {
                public java.lang.Object getValue( java.lang.Object object ) 
                    throws java.lang.IllegalStateException
                {
                    TaxInvoice_Details target = (TaxInvoice_Details) object;
                    return target.getRevision();
                }
                public void setValue( java.lang.Object object, java.lang.Object value) 
                    throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
                {
                    try {
                        TaxInvoice_Details target = (TaxInvoice_Details) object;
                        target.setRevision( (java.lang.String) value);
                    }
                    catch (java.lang.Exception ex) {
                        // A failed cast or setter, such as a non-String value causing a
                        // ClassCastException, is rethrown as IllegalStateException carrying only
                        // the original exception's toString text.
                        throw new java.lang.IllegalStateException(ex.toString());
                    }
                }
                public java.lang.Object newInstance(java.lang.Object parent) {
                    // This returns null because the attribute value is a plain String, not a
                    // nested object that needs constructing.
                    return null;
                }
            } );
        desc.setHandler(handler);
        // Because the field is required and minOccurs is 1 below, a document without the revision
        // attribute fails validation.
        desc.setRequired(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _revision
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        { //-- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator;
            typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // With whitespace preserved, surrounding spaces stay part of the value and are checked
            // against the pattern.
            typeValidator.setWhiteSpace("preserve");
            // The expected shape is a digit, one more character and a digit, as in 1.0 or 2.1.
            typeValidator.addPattern("[0-9].[0-9]");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- initialize element descriptors
        
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(ApplicationArea.class, "_applicationArea", "ApplicationArea", org.exolab.castor.xml.NodeType.Element);
        // This handler binds the ApplicationArea child element to the target's applicationArea
        // property, in the same way as the revision handler.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                TaxInvoice_Details target = (TaxInvoice_Details) object;
                return target.getApplicationArea();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    TaxInvoice_Details target = (TaxInvoice_Details) object;
                    target.setApplicationArea( (ApplicationArea) value);
                }
                catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // While unmarshalling, Castor asks for an empty ApplicationArea here and then
                // fills it from the child element's content.
                return new ApplicationArea();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.kiec.or.kr/kis");
        desc.setRequired(true);
        // The element is single-valued and required with minOccurs 1, so exactly one
        // ApplicationArea must be present.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _applicationArea
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        // DataArea is added after ApplicationArea, so the sequence compositor expects it as the
        // second child.
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(DataArea.class, "_dataArea", "DataArea", org.exolab.castor.xml.NodeType.Element);
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws java.lang.IllegalStateException
            {
                TaxInvoice_Details target = (TaxInvoice_Details) object;
                return target.getDataArea();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
            {
                try {
                    TaxInvoice_Details target = (TaxInvoice_Details) object;
                    target.setDataArea( (DataArea) value);
                }
                catch (java.lang.Exception ex) {
                    throw new java.lang.IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance(java.lang.Object parent) {
                // This supplies an empty DataArea for Castor to populate from the parsed child
                // element.
                return new DataArea();
            }
        } );
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://www.kiec.or.kr/kis");
        desc.setRequired(true);
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _dataArea
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.TaxInvoice_DetailsDescriptor()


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
        // This class specifies no access mode.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends.
     * 
     * @return the extends class for this class, if any. The returned value may be
     * null (indicates no extends).
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        // No parent class descriptor exists, so the three fields registered in the constructor are
        // the complete field set.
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
        // This is always null, because the identity field is never set.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass(
    ) {
        return kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.TaxInvoice_Details.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        // nsPrefix is never assigned, so no fixed namespace prefix is declared for this element.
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
        // The descriptor acts as its own TypeValidator, checking each field against the validators
        // attached in the constructor.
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
