/*
 * Castor field handler for the single Contacts child of a SupplierParty. Reading returns the
 * current Contacts object, newInstance gives unmarshalling an empty Contacts to fill, and setValue
 * assigns the result to the parent.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

class ContactsHandler extends org.exolab.castor.xml.XMLFieldHandler {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private final SupplierPartyDescriptor descriptor;


      //----------------/
     //- Constructors -/
    //----------------/

    ContactsHandler(SupplierPartyDescriptor descriptor) {
        super();
        this.descriptor = descriptor;
    } //-- ContactsHandler(SupplierPartyDescriptor)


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
         // Null is returned when no Contacts was ever set, since SupplierParty starts with this
         // field empty. The unguarded cast lets ClassCastException escape as is.
         SupplierParty target = (SupplierParty) object;
        return  target.getContacts();
        
    } //-- java.lang.Object getValue(java.lang.Object) 

    /**
     * Method newInstance
     * 
     * @param parent
     */
    public java.lang.Object newInstance(java.lang.Object parent) {
        return new kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Contacts();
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
             // Plain assignment, so the last Contacts element read wins. Exceptions from the casts
             // are converted to IllegalStateException, keeping only their toString text.
             target.setContacts( (Contacts) value);
        } catch (Exception ex) {
            
            throw new IllegalStateException(ex.toString());
            
        }
    } //-- void setValue(java.lang.Object, java.lang.Object) 

}
