/*
 * Castor field handler for the single Business child of a SupplierParty. getValue reads the field
 * when marshalling, newInstance supplies a blank Business when unmarshalling, and setValue stores
 * the filled object back on the parent.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

class BusinessHandler extends org.exolab.castor.xml.XMLFieldHandler {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private final SupplierPartyDescriptor descriptor;


      //----------------/
     //- Constructors -/
    //----------------/

    BusinessHandler(SupplierPartyDescriptor descriptor) {
        super();
        this.descriptor = descriptor;
    } //-- BusinessHandler(SupplierPartyDescriptor)


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getValue
     * 
     * @param object
     */
    public java.lang.Object getValue(java.lang.Object object)
        throws java.lang.IllegalStateException
    {
         // Returns null until setBusiness is called, because the SupplierParty constructor leaves
         // this field unset. A wrong argument type throws ClassCastException unwrapped.
         SupplierParty target = (SupplierParty) object;
        return  target.getBusiness();
        
    } //-- java.lang.Object getValue(java.lang.Object) 

    /**
     * Method newInstance
     * 
     * @param parent
     */
    public java.lang.Object newInstance(java.lang.Object parent) {
        return new kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Business();
    } //-- java.lang.Object newInstance(java.lang.Object) 

    /**
     * Method setValue
     * 
     * @param object
     * @param value
     */
    public void setValue(java.lang.Object object, java.lang.Object value)
        throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
    {
        try {
            SupplierParty target = (SupplierParty) object;
             // This overwrites any earlier value, so if a second Business element is read, it
             // replaces the first. A cast failure is rethrown as IllegalStateException with only
             // the original message text.
             target.setBusiness( (Business) value);
        } catch (Exception ex) {
            
            throw new IllegalStateException(ex.toString());
            
        }
    } //-- void setValue(java.lang.Object, java.lang.Object) 

}
