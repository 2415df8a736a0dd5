/*
 * Castor field handler for the single Party.Identifier child of a SupplierParty. getValue returns
 * the stored identifier for marshalling, newInstance creates a blank Party_Identifier for
 * unmarshalling to populate, and setValue stores it on the parent.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

class PartyIdentifierHandler extends org.exolab.castor.xml.XMLFieldHandler {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private final SupplierPartyDescriptor descriptor;


      //----------------/
     //- Constructors -/
    //----------------/

    PartyIdentifierHandler(SupplierPartyDescriptor descriptor) {
        super();
        this.descriptor = descriptor;
    } //-- PartyIdentifierHandler(SupplierPartyDescriptor)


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
         // The result may be null, because the SupplierParty constructor does not create an
         // identifier. A non-SupplierParty argument fails here with ClassCastException.
         SupplierParty target = (SupplierParty) object;
        return  target.getParty_Identifier();
        
    } //-- java.lang.Object getValue(java.lang.Object) 

    /**
     * Method newInstance
     * 
     * @param parent
     */
    public java.lang.Object newInstance(java.lang.Object parent) {
        return new kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Party_Identifier();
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
             // This replaces the previous identifier instead of collecting several. A wrong parent
             // or value type ends up as IllegalStateException whose message is the original
             // exception's text.
             target.setParty_Identifier( (Party_Identifier) value);
        } catch (Exception ex) {
            
            throw new IllegalStateException(ex.toString());
            
        }
    } //-- void setValue(java.lang.Object, java.lang.Object) 

}
