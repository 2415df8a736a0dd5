package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Class BrokerPartyNameHandler.
 */
class BrokerPartyNameHandler extends org.exolab.castor.xml.XMLFieldHandler {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private final BrokerPartyDescriptor descriptor;

      //----------------/
     //- Constructors -/
    //----------------/

    /**
     * Constructor BrokerPartyNameHandler
     * 
     * @param descriptor
     */
    BrokerPartyNameHandler(
            final BrokerPartyDescriptor descriptor) {
        super();
        this.descriptor = descriptor;
    } //-- void BrokerPartyNameHandler(BrokerPartyDescriptor) 

      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getValue
     * 
     * @param object
     * @throws IllegalStateException
     * @return Object
     */
    public java.lang.Object getValue(
            final java.lang.Object object)
    throws java.lang.IllegalStateException {
        BrokerParty target = (BrokerParty) object;
        // The cast throws ClassCastException for anything but a BrokerParty, and it is not wrapped
        // the way setValue wraps it.
        return target.getParty_Name();
    }

    /**
     * newInstance
     * 
     * @param parent
     * @return Object
     */
    public java.lang.Object newInstance(
            final java.lang.Object parent) {
        // Returns a fresh, empty Party_Name on every call, whatever the parent.
        return new Party_Name();
    }

    /**
     * Method setValue
     * 
     * @param object
     * @param value
     * @throws IllegalStateException
     * @throws IllegalArgumentException
     */
    public void setValue(
            final java.lang.Object object,
            final java.lang.Object value)
    throws java.lang.IllegalStateException, java.lang.IllegalArgumentException {
        // Any failure, including a cast error from a wrong-typed value, surfaces as
        // IllegalStateException that carries only the original exception's text.
        try {
            BrokerParty target = (BrokerParty) object;
            // Appends rather than replaces, so each call adds one more name to the list.
            target.addParty_Name( (Party_Name) value);
        } catch (java.lang.Exception ex) {
            throw new java.lang.IllegalStateException(ex.toString());
        }
    }

}
