/*
 * Builds Castor class descriptors by hand for the binding classes. A subclass passes the Java
 * class, the namespace URI and the element name to the constructor, then calls addText for a
 * text-only element, or addElement once for each child in document order. PropertyHandler reads
 * and writes every field by reflection from the property name, so a renamed getter, setter or
 * adder fails only at run time.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Class descriptor for the binding classes that are not generated: the element's name and
 * namespace, its text (through getContent/setContent) and its child elements in sequence (through
 * get/set, or get and add when a child repeats).
 */
public class BindingDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

    private java.lang.Class javaClass;
    private java.lang.String nsURI;
    private java.lang.String xmlName;

    public BindingDescriptor(java.lang.Class javaClass, java.lang.String nsURI, java.lang.String xmlName) {
        super();
        this.javaClass = javaClass;
        this.nsURI = nsURI;
        this.xmlName = xmlName;
        // Children are expected in the order addElement is called, so the order of calls in each
        // subclass fixes the element order.
        setCompositorAsSequence();
    }

    /**
     * The element's text.
     */
    protected void addText() {
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                java.lang.String.class, "_content", "PCDATA", org.exolab.castor.xml.NodeType.Text);
        desc.setImmutable(true);
        // The bound class must offer public getContent() and setContent(String), because the
        // element's text is read and written only through them.
        desc.setHandler(new PropertyHandler("Content", java.lang.String.class, false));
        desc.setValidator(new org.exolab.castor.xml.FieldValidator());
        addFieldDescriptor(desc);
    }

    /**
     * A child element in the namespace of this one, optional.
     */
    protected void addElement(java.lang.String property, java.lang.Class type, java.lang.String name, boolean multivalued) {
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                type, "_" + property, name, org.exolab.castor.xml.NodeType.Element);
        desc.setHandler(new PropertyHandler(property, type, multivalued));
        // Children share the parent's namespace URI, so this method cannot declare a child in
        // another namespace.
        desc.setNameSpaceURI(nsURI);
        desc.setMultivalued(multivalued);
        org.exolab.castor.xml.FieldValidator fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of 0 makes every declared child optional, so a null property passes
        // validation; no maximum is set.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        addFieldDescriptor(desc);
    }

    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        // No parent descriptor is reported, so the element's fields are only those this descriptor
        // adds.
        return null;
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return null;
    }

    public java.lang.Class getJavaClass() {
        return javaClass;
    }

    public java.lang.String getNameSpacePrefix() {
        return null;
    }

    public java.lang.String getNameSpaceURI() {
        return nsURI;
    }

    public org.exolab.castor.xml.TypeValidator getValidator() {
        // XMLClassDescriptorImpl is itself a type validator, so checking an object runs the field
        // validators added here.
        return this;
    }

    public java.lang.String getXMLName() {
        return xmlName;
    }

    /**
     * Reads a property with its getter and writes it with its setter, or its adder when it
     * repeats.
     */
    static class PropertyHandler extends org.exolab.castor.xml.XMLFieldHandler {
        private java.lang.String property;
        private java.lang.Class type;
        private boolean multivalued;

        PropertyHandler(java.lang.String property, java.lang.Class type, boolean multivalued) {
            this.property = property;
            this.type = type;
            this.multivalued = multivalued;
        }

        public java.lang.Object getValue(java.lang.Object object) throws java.lang.IllegalStateException {
            try {
                // getMethod finds public methods only, inherited ones included. Any failure, such
                // as a missing getter, an exception inside it or a null object, becomes an
                // IllegalStateException that keeps only the original exception's text.
                return object.getClass().getMethod("get" + property).invoke(object);
            } catch (java.lang.Exception ex) {
                throw new java.lang.IllegalStateException(ex.toString());
            }
        }

        public void setValue(java.lang.Object object, java.lang.Object value)
                throws java.lang.IllegalStateException, java.lang.IllegalArgumentException {
            try {
                // getMethod needs a parameter type exactly equal to type, so a setter or adder
                // declared with a supertype or subtype is not found.
                object.getClass().getMethod((multivalued ? "add" : "set") + property, type).invoke(object, value);
            } catch (java.lang.Exception ex) {
                throw new java.lang.IllegalStateException(ex.toString());
            }
        }

        public java.lang.Object newInstance(java.lang.Object parent) {
            try {
                // String values arrive as ready text, so no object is made for them; any other
                // type needs a public no-argument constructor.
                return type == java.lang.String.class ? null : type.newInstance();
            } catch (java.lang.Exception ex) {
                throw new java.lang.IllegalStateException(ex.toString());
            }
        }
    }
}
