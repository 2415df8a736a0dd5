/*
 * Describes to the Castor XML framework how a BuyerPartyTypeDef object maps to and from an XML
 * element named BuyerPartyTypeDef in a fixed namespace. The constructor registers six child
 * element descriptors in sequence order: two length-limited strings followed by four nested
 * objects. Each descriptor carries a handler that reads and writes the matching property through
 * the object's getter and setter, and a validator that is checked when validation runs. When
 * reading XML, the framework uses each handler's newInstance to create nested objects, fills them,
 * and hands them to setValue; when writing, it reads values back through getValue.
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

/**
 * Extends Castor's descriptor base class so the marshaller and unmarshaller can find the element
 * layout, namespace and validation rules for BuyerPartyTypeDef in one place.
 */
public class BuyerPartyTypeDefDescriptor extends XMLClassDescriptorImpl {
    /**
     * Not assigned anywhere in this class, so getNameSpacePrefix returns null and the framework
     * picks the prefix itself.
     */
    private String m_nsPrefix;
    /**
     * Matches the URI given to every child element below, so the parent element and its children
     * share one namespace.
     */
    private String m_nsURI = "urn:kr:com:kepco:data:draft:AggregateBusinessInformationEntitySchemaModule:1:0";
    private String m_xmlName = "BuyerPartyTypeDef";
    /**
     * Not assigned in this class, so getIdentity returns null and the class has no identity field.
     */
    private XMLFieldDescriptor m_identity;

    /*  ================================================================= */
    
    public BuyerPartyTypeDefDescriptor() {
        super();
        // These three locals are reused for each of the six fields, so each block must finish with
        // desc before the next block replaces it.
        XMLFieldDescriptorImpl desc = null;
        XMLFieldHandler fieldHandler = null;
        FieldValidator fieldValidator = null;
        // -- Init element descriptors
        setCompositorAsSequence();
        //-- initialize element descriptors
        //-- _ID            
        desc = new XMLFieldDescriptorImpl    (String.class, "_ID", "ID", NodeType.Element);
        desc.setImmutable(true);
        // The handler is the only bridge between Castor and the ID property: getValue is used when
        // writing XML and setValue when reading it.
        fieldHandler = new XMLFieldHandler() {
                public Object getValue(Object object) throws IllegalStateException {
                        BuyerPartyTypeDef target = (BuyerPartyTypeDef) object;
                        return target.getID();
                } 
                public void setValue(Object object,
                                Object value) throws IllegalStateException, IllegalArgumentException
                 {
                    try {
            BuyerPartyTypeDef target = (BuyerPartyTypeDef) object;
                        target.setID( (String) value);
                    }
                    catch (Exception ex) {
                        // Any failure in setValue is rethrown as IllegalStateException carrying
                        // only the cause's toString text, such as a ClassCastException when the
                        // value is not a String.
                        throw new IllegalStateException(ex.toString());
                    }
                }
                // Returns null because a String field has no child object to create; setValue
                // receives the value built from the element's text.
                public Object newInstance(Object parent) {
                    return null;
            } 
            };
        desc.setHandler (fieldHandler);
        desc.setNameSpaceURI ("urn:kr:com:kepco:data:draft:AggregateBusinessInformationEntitySchemaModule:1:0");
        // Single-valued, so at most one ID element is bound and a later value would overwrite an
        // earlier one through setID.
        desc.setMultivalued(false);
        // The registration order is the sequence order the compositor enforces: ID, Name,
        // OrderDepartmentOrganization, InspectionDepartmentOrganization,
        // ShipToDepartmentOrganization, Contact, Address.
        addFieldDescriptor(desc);
        //-- validation code for: _ID            
        fieldValidator = new FieldValidator();
        StringValidator idValidator = new StringValidator();
        // An ID of 35 characters passes, while one of 36 characters makes validation fail.
        idValidator.setMaxLength( 35 );
        // With whitespace preserved, leading and trailing spaces count toward the 35-character
        // limit; for example, " ABC " is 5 characters long.
        idValidator.setWhiteSpace( "preserve" );
        fieldValidator.setValidator( idValidator );
        desc.setValidator( fieldValidator );
        //-- _name            
        desc = new XMLFieldDescriptorImpl    (String.class, "_name", "Name", NodeType.Element);
        desc.setImmutable(true);
        fieldHandler = new XMLFieldHandler() {
                public Object getValue(Object object) throws IllegalStateException {
                        BuyerPartyTypeDef target = (BuyerPartyTypeDef) object;
                        return target.getName();
                } 
                public void setValue(Object object,
                                Object value) throws IllegalStateException, IllegalArgumentException
                 {
                    try {
            BuyerPartyTypeDef target = (BuyerPartyTypeDef) object;
                        target.setName( (String) value);
                    }
                    catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                public Object newInstance(Object parent) {
                    return null;
            } 
            };
        desc.setHandler (fieldHandler);
        desc.setNameSpaceURI ("urn:kr:com:kepco:data:draft:AggregateBusinessInformationEntitySchemaModule:1:0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        //-- validation code for: _name            
        fieldValidator = new FieldValidator();
        StringValidator nameValidator = new StringValidator();
        // The Name limit is twice that of ID: a 70-character name passes and a 71-character one
        // fails.
        nameValidator.setMaxLength( 70 );
        nameValidator.setWhiteSpace( "preserve" );
        fieldValidator.setValidator( nameValidator );
        desc.setValidator( fieldValidator );
        //-- _orderDepartmentOrganization              
        desc = new XMLFieldDescriptorImpl    (OrderDepartmentOrganization.class, "_orderDepartmentOrganization", "OrderDepartmentOrganization", NodeType.Element);
        // Unlike the string fields, this field has no setImmutable call, and its newInstance
        // returns a fresh object.
        fieldHandler = new XMLFieldHandler() {
                public Object getValue(Object object) throws IllegalStateException {
                        BuyerPartyTypeDef target = (BuyerPartyTypeDef) object;
                        return target.getOrderDepartmentOrganization();
                } 
                public void setValue(Object object,
                                Object value) throws IllegalStateException, IllegalArgumentException
                 {
                    try {
                        BuyerPartyTypeDef target = (BuyerPartyTypeDef) object;
                        target.setOrderDepartmentOrganization( (OrderDepartmentOrganization) value);
                    }
                    catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                public Object newInstance(Object parent) {
                    // The unmarshaller fills this empty object from the nested element's content
                    // and then passes it to setValue on the parent.
                    return new OrderDepartmentOrganization();
            } 
            };
        desc.setHandler (fieldHandler);
        desc.setNameSpaceURI ("urn:kr:com:kepco:data:draft:AggregateBusinessInformationEntitySchemaModule:1:0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        //-- validation code for: _orderDepartmentOrganization              
        fieldValidator = new FieldValidator();
        // The FieldValidator has no type validator set, so no value constraint is applied to this
        // field at this level.
        desc.setValidator( fieldValidator );
        //-- _inspectionDepartmentOrganization              
        desc = new XMLFieldDescriptorImpl    (InspectionDepartmentOrganization.class, "_inspectionDepartmentOrganization", "InspectionDepartmentOrganization", NodeType.Element);
        fieldHandler = new XMLFieldHandler() {
                public Object getValue(Object object) throws IllegalStateException {
                        BuyerPartyTypeDef target = (BuyerPartyTypeDef) object;
                        return target.getInspectionDepartmentOrganization();
                } 
                public void setValue(Object object,
                                Object value) throws IllegalStateException, IllegalArgumentException
                 {
                    try {
                        BuyerPartyTypeDef target = (BuyerPartyTypeDef) object;
                        target.setInspectionDepartmentOrganization( (InspectionDepartmentOrganization) value);
                    }
                    catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                public Object newInstance(Object parent) {
                    // Creates the empty InspectionDepartmentOrganization that the unmarshaller
                    // fills before passing it to setInspectionDepartmentOrganization.
                    return new InspectionDepartmentOrganization();
            } 
            };
        desc.setHandler (fieldHandler);
        desc.setNameSpaceURI ("urn:kr:com:kepco:data:draft:AggregateBusinessInformationEntitySchemaModule:1:0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        //-- validation code for: _inspectionDepartmentOrganization              
        fieldValidator = new FieldValidator();
        desc.setValidator( fieldValidator );
        //-- _shipToDepartmentOrganization              
        desc = new XMLFieldDescriptorImpl    (ShipToDepartmentOrganization.class, "_shipToDepartmentOrganization", "ShipToDepartmentOrganization", NodeType.Element);
        fieldHandler = new XMLFieldHandler() {
                public Object getValue(Object object) throws IllegalStateException {
                        BuyerPartyTypeDef target = (BuyerPartyTypeDef) object;
                        return target.getShipToDepartmentOrganization();
                } 
                public void setValue(Object object,
                                Object value) throws IllegalStateException, IllegalArgumentException
                 {
                    try {
                        BuyerPartyTypeDef target = (BuyerPartyTypeDef) object;
                        target.setShipToDepartmentOrganization( (ShipToDepartmentOrganization) value);
                    }
                    catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                public Object newInstance(Object parent) {
                    // Creates the empty ShipToDepartmentOrganization that is filled from XML and
                    // then stored through setShipToDepartmentOrganization.
                    return new ShipToDepartmentOrganization();
            } 
            };
        desc.setHandler (fieldHandler);
        desc.setNameSpaceURI ("urn:kr:com:kepco:data:draft:AggregateBusinessInformationEntitySchemaModule:1:0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        //-- validation code for: _shipToDepartmentOrganization              
        fieldValidator = new FieldValidator();
        desc.setValidator( fieldValidator );
        //-- _contact              
        desc = new XMLFieldDescriptorImpl    (Contact.class, "_contact", "Contact", NodeType.Element);
        fieldHandler = new XMLFieldHandler() {
                public Object getValue(Object object) throws IllegalStateException {
                        BuyerPartyTypeDef target = (BuyerPartyTypeDef) object;
                        return target.getContact();
                } 
                public void setValue(Object object,
                                Object value) throws IllegalStateException, IllegalArgumentException
                 {
                    try {
                        BuyerPartyTypeDef target = (BuyerPartyTypeDef) object;
                        target.setContact( (Contact) value);
                    }
                    catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                public Object newInstance(Object parent) {
                    // Contact is created the same way as the other nested objects: an empty
                    // instance is filled from the element and then set on the parent.
                    return new Contact();
            } 
            };
        desc.setHandler (fieldHandler);
        desc.setNameSpaceURI ("urn:kr:com:kepco:data:draft:AggregateBusinessInformationEntitySchemaModule:1:0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        //-- validation code for: _contact              
        fieldValidator = new FieldValidator();
        desc.setValidator( fieldValidator );
        //-- _address              
        desc = new XMLFieldDescriptorImpl    (Address.class, "_address", "Address", NodeType.Element);
        fieldHandler = new XMLFieldHandler() {
                public Object getValue(Object object) throws IllegalStateException {
                        BuyerPartyTypeDef target = (BuyerPartyTypeDef) object;
                        return target.getAddress();
                } 
                public void setValue(Object object,
                                Object value) throws IllegalStateException, IllegalArgumentException
                 {
                    try {
                        BuyerPartyTypeDef target = (BuyerPartyTypeDef) object;
                        target.setAddress( (Address) value);
                    }
                    catch (Exception ex) {
                        throw new IllegalStateException(ex.toString());
                    }
                }
                public Object newInstance(Object parent) {
                    // Address is the last element in the sequence, so it must follow Contact in
                    // the XML.
                    return new Address();
            } 
            };
        desc.setHandler (fieldHandler);
        desc.setNameSpaceURI ("urn:kr:com:kepco:data:draft:AggregateBusinessInformationEntitySchemaModule:1:0");
        desc.setMultivalued(false);
        // After this call, all six fields are registered; the validator below is still attached to
        // the same desc object.
        addFieldDescriptor(desc);
        //-- validation code for: _address              
        fieldValidator = new FieldValidator();
        desc.setValidator( fieldValidator );
    }
    
    /**
     * Returns null, so no access mode is specified for this class.
     */
    public AccessMode getAccessMode() {
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 
    
    /**
     * Returns null, so no parent descriptor contributes fields; every element comes from the
     * constructor above.
     */
    public ClassDescriptor getExtends() {
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 
    
    public FieldDescriptor getIdentity() {
        return m_identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 
    
    /**
     * Links this descriptor to BuyerPartyTypeDef; every handler above casts its target to this
     * type, so a different class would fail with a ClassCastException.
     */
    public Class getJavaClass() {
        return BuyerPartyTypeDef.class;
    } //-- java.lang.Class getJavaClass() 
    
    /**
     * Returns the unassigned prefix field, which is null.
     */
    public java.lang.String getNameSpacePrefix() {
        return m_nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 
    
    /**
     * Returns the same URI that each field descriptor declares, keeping the parent element and its
     * children in one namespace.
     */
    public java.lang.String getNameSpaceURI() {
        return m_nsURI;
    } //-- java.lang.String getNameSpaceURI() 
    
    /**
     * Returns the descriptor itself as the type validator, so validation runs the field validators
     * that the constructor attached.
     */
    public TypeValidator getValidator() {
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 
    
    /**
     * Supplies the element name BuyerPartyTypeDef, which the framework uses when writing and
     * matching this element.
     */
    public java.lang.String getXMLName() {
        return m_xmlName;
    } //-- java.lang.String getXMLName() 
    
}
