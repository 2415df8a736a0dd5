/*
 * Castor field handler that links the repeated Address child elements of a SupplierParty to that
 * object's address list. During unmarshalling, newInstance supplies a blank Address and setValue
 * appends each filled one, so addresses keep their document order. For marshalling, getValue
 * returns the whole list as an array.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

class AddressHandler extends org.exolab.castor.xml.XMLFieldHandler {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private final SupplierPartyDescriptor descriptor;


      //----------------/
     //- Constructors -/
    //----------------/

    AddressHandler(SupplierPartyDescriptor descriptor) {
        super();
        this.descriptor = descriptor;
    } //-- AddressHandler(SupplierPartyDescriptor)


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
         // The cast is outside any try block, so an argument that is not a SupplierParty throws
         // ClassCastException directly. The no-argument getAddress returns a new array, which is
         // empty when no address was added.
         SupplierParty target = (SupplierParty) object;
        return  target.getAddress();
        
    } //-- java.lang.Object getValue(java.lang.Object) 

    /**
     * Method newInstance
     * 
     * @param parent
     */
    public java.lang.Object newInstance(java.lang.Object parent) {
        return new kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Address();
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
             // This appends rather than replaces, one call per Address element. Any failure, such
             // as a value of the wrong type, is rethrown as IllegalStateException carrying only
             // the original exception's text.
             target.addAddress( (Address) value);
        } catch (Exception ex) {
            
            throw new IllegalStateException(ex.toString());
            
        }
    } //-- void setValue(java.lang.Object, java.lang.Object) 

}
