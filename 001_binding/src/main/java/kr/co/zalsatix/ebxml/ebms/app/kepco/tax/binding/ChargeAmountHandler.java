/*
 * Links Castor's XML binding to the Charge.Amount child of a TaxInvoiceSummary. When reading XML,
 * Castor calls newInstance for an empty Charge_Amount and then setValue to attach it. When
 * writing, it calls getValue to fetch it.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

class ChargeAmountHandler extends org.exolab.castor.xml.XMLFieldHandler {

    private final TaxInvoiceSummaryDescriptor descriptor;
    
    ChargeAmountHandler(TaxInvoiceSummaryDescriptor descriptor) {
        super();
        this.descriptor = descriptor;
    }

    /**
     * If the object is not a TaxInvoiceSummary, the cast throws a ClassCastException that is not
     * wrapped.
     */
    public java.lang.Object getValue( java.lang.Object object ) 
        throws java.lang.IllegalStateException
    {
        TaxInvoiceSummary target = (TaxInvoiceSummary) object;
        return target.getCharge_Amount();
    }

    public void setValue( java.lang.Object object, java.lang.Object value) 
        throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
    {
        try {
            TaxInvoiceSummary target = (TaxInvoiceSummary) object;
            target.setCharge_Amount( (Charge_Amount) value);
        } catch (java.lang.Exception ex) {
            // Any failure, such as a value of another type, becomes an IllegalStateException whose
            // message is only the original exception's toString text.
            throw new java.lang.IllegalStateException(ex.toString());
        }
    }

    public java.lang.Object newInstance( java.lang.Object parent ) {
        return new Charge_Amount();
    }

}
