/*
 * Castor field handler for the repeated Party.Name children of a SupplierParty. Each unmarshalled
 * element gets a fresh Party_Name from newInstance and is then appended by setValue, while
 * getValue hands back every stored name as an array.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

class PartyNameHandler extends org.exolab.castor.xml.XMLFieldHandler {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private final SupplierPartyDescriptor descriptor;


      //----------------/
     //- Constructors -/
    //----------------/

    PartyNameHandler(SupplierPartyDescriptor descriptor) {
        super();
        this.descriptor = descriptor;
    } //-- PartyNameHandler(SupplierPartyDescriptor)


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
         // This calls the no-argument overload, which copies the list into a new array. The array
         // has length zero when no names were added.
         SupplierParty target = (SupplierParty) object;
        return  target.getParty_Name();
        
    } //-- java.lang.Object getValue(java.lang.Object) 

    /**
     * Method newInstance
     * 
     * @param parent
     */
    public java.lang.Object newInstance(java.lang.Object parent) {
        return new kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Party_Name();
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
             // Each call adds one more name to the end of the list, so three Party.Name elements
             // produce a list of size 3 in the same order. Failures become IllegalStateException
             // with only the message text kept.
             target.addParty_Name( (Party_Name) value);
        } catch (Exception ex) {
            
            throw new IllegalStateException(ex.toString());
            
        }
    } //-- void setValue(java.lang.Object, java.lang.Object) 

}
