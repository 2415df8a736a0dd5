/*
 * Tells the Castor XML framework how a ForwarderPartyTypeDef maps to and from XML elements in its
 * namespace. The constructor registers five element descriptors in sequence order: ID, Name,
 * CompanyOrganization, Contact and Address. Each one pairs an element name with a handler that
 * reads or writes the matching property, and with a field validator. When reading XML, Castor asks
 * a handler's newInstance for a child object, fills it, then passes it to setValue; when writing
 * XML it calls getValue. The overridden getters report the Java class, XML name and namespace, and
 * return this descriptor as the validator, so the registered field validators drive validation.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

import org.exolab.castor.mapping.AccessMode;
import org.exolab.castor.mapping.ClassDescriptor;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.TypeValidator;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;
import org.exolab.castor.xml.validators.StringValidator;

public class ForwarderPartyTypeDefDescriptor extends XMLClassDescriptorImpl {

    /**
     * Never assigned here, so getNameSpacePrefix returns null and this descriptor fixes no
     * namespace prefix.
     */
    private String nsPrefix;
    /**
     * Shared by the type and by every field: each field descriptor below sets the same URI again,
     * so a change to the namespace must be made in all six places.
     */
    private String nsURI            = "urn:kr:com:kepco:data:draft:AggregateBusinessInformationEntitySchemaModule:1:0";
    private String xmlName          = "ForwarderPartyTypeDef";
    /**
     * Never assigned, so getIdentity reports that this type has no identity field.
     */
    private XMLFieldDescriptor identity;

    public ForwarderPartyTypeDefDescriptor() {
        super();
        // A sequence compositor turns the order of the addFieldDescriptor calls below into the
        // order the child elements must appear in; moving a block changes the expected XML.
        setCompositorAsSequence();
        // These three locals are reused for each field; every block builds a new descriptor,
        // registers it, then attaches its validator to that same descriptor object.
        XMLFieldDescriptorImpl  desc           = null;
        XMLFieldHandler         handler        = null;
        FieldValidator          fieldValidator = null;
        //-- initialize element descriptors

        //-- _ID
        desc = new XMLFieldDescriptorImpl(
         String.class, "_ID", "ID", NodeType.Element);
        // Immutable because a String cannot be filled in place; the unmarshaller builds the value
        // from the element text itself, which is why newInstance below returns null.
        desc.setImmutable(true);
        handler = new XMLFieldHandler() {
            public Object getValue( Object object ) 
            throws IllegalStateException
            {
                ForwarderPartyTypeDef target = (ForwarderPartyTypeDef) object;
                return target.getID();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ForwarderPartyTypeDef target = (ForwarderPartyTypeDef) object;
                    
                    target.setID( (String) value);
                    
                }
                catch (Exception ex) {
                    // Any failure in the setter, such as a ClassCastException when value is not a
                    // String, is rethrown as IllegalStateException carrying only the original
                    // exception's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance( Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:kr:com:kepco:data:draft:AggregateBusinessInformationEntitySchemaModule:1:0");
        // Single-valued: at most one ID element maps onto the one property, not onto a collection.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: ID
        fieldValidator = new FieldValidator();
        { //-- local scope
            StringValidator typeValidator = new StringValidator();
            // Limit example: a 35-character ID passes validation and a 36-character one fails.
            typeValidator.setMaxLength( 35 );
            
            // With preserve, spaces, tabs and line breaks are kept as written, so they count
            // toward the 35-character limit.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _name
        desc = new XMLFieldDescriptorImpl(
         String.class, "_name", "Name", NodeType.Element);
        desc.setImmutable(true);
        handler = new XMLFieldHandler() {
            public Object getValue( Object object ) 
            throws IllegalStateException
            {
                ForwarderPartyTypeDef target = (ForwarderPartyTypeDef) object;
                return target.getName();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ForwarderPartyTypeDef target = (ForwarderPartyTypeDef) object;
                    
                    target.setName( (String) value);
                    
                }
                catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance( Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:kr:com:kepco:data:draft:AggregateBusinessInformationEntitySchemaModule:1:0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: Name
        fieldValidator = new FieldValidator();
        { //-- local scope
            StringValidator typeValidator = new StringValidator();
            // Name allows twice the ID length, up to 70 characters, with whitespace likewise
            // preserved and counted.
            typeValidator.setMaxLength( 70 );
            
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        desc.setValidator(fieldValidator);
        //-- _companyOrganization
        desc = new XMLFieldDescriptorImpl(
         CompanyOrganization.class, "_companyOrganization", "CompanyOrganization", NodeType.Element);
        // Not marked immutable: unlike the String fields, this nested object is created empty and
        // then filled from its child elements.
        handler = new XMLFieldHandler() {
            public Object getValue( Object object ) 
            throws IllegalStateException
            {
                ForwarderPartyTypeDef target = (ForwarderPartyTypeDef) object;
                return target.getCompanyOrganization();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ForwarderPartyTypeDef target = (ForwarderPartyTypeDef) object;
                    
                    target.setCompanyOrganization( (CompanyOrganization) value);
                    
                }
                catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance( Object parent ) {
                // The unmarshaller uses this fresh instance to collect the CompanyOrganization
                // content before setValue stores it on the parent.
                return new CompanyOrganization();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:kr:com:kepco:data:draft:AggregateBusinessInformationEntitySchemaModule:1:0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: CompanyOrganization
        fieldValidator = new FieldValidator();
        // No type validator is set for this nested element, so its FieldValidator adds no length
        // or whitespace rule.
        desc.setValidator(fieldValidator);
        //-- _contact
        desc = new XMLFieldDescriptorImpl(
         Contact.class, "_contact", "Contact", NodeType.Element);
        handler = new XMLFieldHandler() {
            public Object getValue( Object object ) 
            throws IllegalStateException
            {
                ForwarderPartyTypeDef target = (ForwarderPartyTypeDef) object;
                return target.getContact();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ForwarderPartyTypeDef target = (ForwarderPartyTypeDef) object;
                    
                    target.setContact( (Contact) value);
                    
                }
                catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance( Object parent ) {
                // Same pattern as CompanyOrganization: a new Contact is built for each incoming
                // Contact element.
                return new Contact();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:kr:com:kepco:data:draft:AggregateBusinessInformationEntitySchemaModule:1:0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: Contact
        fieldValidator = new FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _address
        desc = new XMLFieldDescriptorImpl(
         Address.class, "_address", "Address", NodeType.Element);
        handler = new XMLFieldHandler() {
            public Object getValue( Object object ) 
            throws IllegalStateException
            {
                ForwarderPartyTypeDef target = (ForwarderPartyTypeDef) object;
                return target.getAddress();
            }
            public void setValue( Object object, Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ForwarderPartyTypeDef target = (ForwarderPartyTypeDef) object;
                    
                    target.setAddress( (Address) value);
                    
                }
                catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public Object newInstance( Object parent ) {
                return new Address();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("urn:kr:com:kepco:data:draft:AggregateBusinessInformationEntitySchemaModule:1:0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: Address
        fieldValidator = new FieldValidator();
        // Address is the last descriptor added, so it must be the final child element in the
        // sequence.
        desc.setValidator(fieldValidator);
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg.ForwarderPartyTypeDefDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     * @see org.exolab.castor.xml.XMLClassDescriptor#getAccessMode()
     * @return AccessMode
     */
    @Override
	public AccessMode getAccessMode()
    {
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     * @see org.exolab.castor.xml.XMLClassDescriptor#getExtends()
     * @return ClassDescriptor
     */
    @Override
	public ClassDescriptor getExtends()
    {
        // Returning null means there is no parent class descriptor, so only the five fields
        // registered above describe the type.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     * @see org.exolab.castor.xml.XMLClassDescriptor#getIdentity()
     * @return FieldDescriptor
     */
    @Override
	public FieldDescriptor getIdentity()
    {
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     * @see org.exolab.castor.xml.XMLClassDescriptor#getJavaClass()
     * @return Class
     */
    @Override
	public Class getJavaClass()
    {
        // Links this descriptor to ForwarderPartyTypeDef; the casts in every handler depend on
        // Castor passing only instances of this class.
        return ForwarderPartyTypeDef.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     * @see org.exolab.castor.xml.XMLClassDescriptor#getNameSpacePrefix()
     * @return String
     */
    @Override
	public String getNameSpacePrefix()
    {
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     * @see org.exolab.castor.xml.XMLClassDescriptor#getNameSpaceURI()
     * @return String
     */
    @Override
	public String getNameSpaceURI()
    {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator
     * @see org.exolab.castor.xml.XMLClassDescriptor#getValidator()
     * @return TypeValidator
     */
    @Override
	public TypeValidator getValidator()
    {
        // The descriptor itself serves as the type validator, checking each registered field
        // against its FieldValidator.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     * @see org.exolab.castor.xml.XMLClassDescriptor#getXMLName()
     * @return String
     */
    @Override
	public String getXMLName()
    {
        return xmlName;
    } //-- java.lang.String getXMLName() 
    
}
