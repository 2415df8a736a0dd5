package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Class BrokerPartyAddressHandler.
 */
class BrokerPartyAddressHandler extends org.exolab.castor.xml.XMLFieldHandler {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private final BrokerPartyDescriptor descriptor;

      //----------------/
     //- Constructors -/
    //----------------/

    /**
     * Constructor BrokerPartyAddressHandler
     * 
     * @param descriptor
     */
    BrokerPartyAddressHandler(
            final BrokerPartyDescriptor descriptor) {
        super();
        this.descriptor = descriptor;
    } //-- void BrokerPartyAddressHandler(BrokerPartyDescriptor) 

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
        return target.getAddress();
    }

    /**
     * newInstance
     * 
     * @param parent
     * @return Object
     */
    public java.lang.Object newInstance(
            final java.lang.Object parent) {
        // Returns a fresh, empty Address on every call, whatever the parent.
        return new Address();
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
            // Appends rather than replaces, so each call adds one more address to the list.
            target.addAddress( (Address) value);
        } catch (java.lang.Exception ex) {
            throw new java.lang.IllegalStateException(ex.toString());
        }
    }

}
