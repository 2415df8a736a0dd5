/*
 * Links Castor to the TotalForeignCharge.Amount child of a TaxInvoiceSummary, the last element in
 * its sequence. Unmarshalling creates an empty TotalForeignCharge_Amount via newInstance and
 * stores it with setValue. Marshalling reads it through getValue.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

class TotalForeignChargeAmountHandler extends org.exolab.castor.xml.XMLFieldHandler {

    private final TaxInvoiceSummaryDescriptor descriptor;
    
    TotalForeignChargeAmountHandler(TaxInvoiceSummaryDescriptor descriptor) {
        super();
        this.descriptor = descriptor;
    }

    public java.lang.Object getValue( java.lang.Object object ) 
        throws java.lang.IllegalStateException
    {
        // If the object is not a TaxInvoiceSummary, this throws a ClassCastException that is not
        // wrapped.
        TaxInvoiceSummary target = (TaxInvoiceSummary) object;
        return target.getTotalForeignCharge_Amount();
    }

    public void setValue( java.lang.Object object, java.lang.Object value) 
        throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
    {
        try {
            TaxInvoiceSummary target = (TaxInvoiceSummary) object;
            target.setTotalForeignCharge_Amount( (TotalForeignCharge_Amount) value);
        } catch (java.lang.Exception ex) {
            // Any failure while casting or storing the value is rethrown as an
            // IllegalStateException whose message is the original exception's toString text.
            throw new java.lang.IllegalStateException(ex.toString());
        }
    }

    public java.lang.Object newInstance( java.lang.Object parent ) {
        return new TotalForeignCharge_Amount();
    }

}
