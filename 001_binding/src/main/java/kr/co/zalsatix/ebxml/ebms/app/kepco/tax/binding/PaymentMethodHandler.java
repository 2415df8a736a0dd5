/*
 * Links Castor to the repeating PaymentMethod children of a TaxInvoiceSummary. Unmarshalling
 * builds each PaymentMethod through newInstance and hands it to setValue, and marshalling reads
 * them back through getValue.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

class PaymentMethodHandler extends org.exolab.castor.xml.XMLFieldHandler {

    private final TaxInvoiceSummaryDescriptor descriptor;
    
    PaymentMethodHandler(TaxInvoiceSummaryDescriptor descriptor) {
        super();
        this.descriptor = descriptor;
    }

    public java.lang.Object getValue( java.lang.Object object ) 
        throws java.lang.IllegalStateException
    {
        TaxInvoiceSummary target = (TaxInvoiceSummary) object;
        return target.getPaymentMethod();
    }

    public void setValue( java.lang.Object object, java.lang.Object value) 
        throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
    {
        try {
            TaxInvoiceSummary target = (TaxInvoiceSummary) object;
            // This appends rather than replaces, so each call adds one more PaymentMethod. That
            // fits the field being declared multivalued in TaxInvoiceSummaryDescriptor.
            target.addPaymentMethod( (PaymentMethod)value);
        } catch (java.lang.Exception ex) {
            // A value of the wrong type, or any other failure, surfaces as an
            // IllegalStateException that carries only the original exception's text.
            throw new java.lang.IllegalStateException(ex.toString());
        }
    }

    public java.lang.Object newInstance( java.lang.Object parent ) {
        return new PaymentMethod();
    }

}
