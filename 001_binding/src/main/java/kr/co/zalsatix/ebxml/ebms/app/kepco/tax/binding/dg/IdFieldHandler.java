/*
 * Connects Castor to the ID text of a DepositPartyTypeDef for the ID element. The descriptor
 * declares this field as an immutable String, limited to 35 characters with whitespace preserved,
 * and attaches this handler to it. Castor reads the value with getValue on marshal and stores the
 * element's text with setValue on unmarshal.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * Class IdFieldHandler.
 */
class IdFieldHandler extends org.exolab.castor.xml.XMLFieldHandler {

    @SuppressWarnings("unused")
    private final DepositPartyTypeDefDescriptor descriptor;

      //----------------/
     //- Constructors -/
    //----------------/

    IdFieldHandler(final DepositPartyTypeDefDescriptor descriptor) {
        super();
        this.descriptor = descriptor;
    } //-- IdFieldHandler(DepositPartyTypeDefDescriptor)


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getValue.
     * 
     * @param object
     */
    public java.lang.Object getValue(java.lang.Object object)
        throws IllegalStateException
    {
        kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg.DepositPartyTypeDef target = (kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg.DepositPartyTypeDef) object;
        return target.getID();
    } //-- java.lang.Object getValue(java.lang.Object) 

    /**
     * Method newInstance.
     * 
     * @param parent
     * @return null
     */
    public java.lang.Object newInstance(java.lang.Object parent) {
        // An immutable String field needs no holder object, so null is returned and the value
        // arrives directly in setValue.
        return null;
    } //-- java.lang.Object newInstance(java.lang.Object) 

    /**
     * Method setValue.
     * 
     * @param object
     * @param value
     */
    public void setValue(java.lang.Object object, java.lang.Object value)
        throws IllegalStateException, IllegalArgumentException
    {
        try {
            kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg.DepositPartyTypeDef target = (kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg.DepositPartyTypeDef) object;
            // No length check happens here. A 36-character ID is stored, and only the descriptor's
            // validator rejects it against the 35-character limit.
            target.setID((String) value);
        } catch (java.lang.Exception ex) {
            throw new IllegalStateException(ex.toString());
        }
    } //-- void setValue(java.lang.Object, java.lang.Object) 

}
