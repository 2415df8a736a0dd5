/*
 * Castor field handler through which the BrokerParty descriptor reaches the single Contacts child
 * of a BrokerParty. getValue reads it for marshalling, newInstance supplies an empty Contacts for
 * the unmarshaller to populate, and setValue hands the populated object to the parent.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Class BrokerPartyContactsHandler.
 */
class BrokerPartyContactsHandler extends org.exolab.castor.xml.XMLFieldHandler {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private final BrokerPartyDescriptor descriptor;

      //----------------/
     //- Constructors -/
    //----------------/

    /**
     * Constructor BrokerPartyContactsHandler
     * 
     * @param descriptor
     */
    BrokerPartyContactsHandler(
            final BrokerPartyDescriptor descriptor) {
        super();
        this.descriptor = descriptor;
    } //-- void BrokerPartyContactsHandler(BrokerPartyDescriptor) 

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
        // A non-BrokerParty argument fails here with ClassCastException, because this cast, unlike
        // the one in setValue, is not wrapped in a try block.
        BrokerParty target = (BrokerParty) object;
        return target.getContacts();
    }

    /**
     * newInstance
     * 
     * @param parent
     * @return Object
     */
    public java.lang.Object newInstance(
            final java.lang.Object parent) {
        // The parent argument is unused, and every call returns a new Contacts with nothing set.
        return new Contacts();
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
        try {
            BrokerParty target = (BrokerParty) object;
            // setContacts is used instead of an add method, which matches the descriptor
            // registering Contacts as not multivalued.
            target.setContacts( (Contacts) value);
        } catch (java.lang.Exception ex) {
            // Errors from either cast or from the setter all surface as IllegalStateException
            // built from the original exception's toString text, so its stack trace is not kept.
            throw new java.lang.IllegalStateException(ex.toString());
        }
    }

}
