/*
 * Links Castor to the TotalTax.Amount child of a TaxInvoiceSummary. Unmarshalling takes an empty
 * TotalTax_Amount from newInstance and stores it through setValue, and marshalling reads it back
 * through getValue.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

class TotalTaxAmountHandler extends org.exolab.castor.xml.XMLFieldHandler {

    private final TaxInvoiceSummaryDescriptor descriptor;
    
    TotalTaxAmountHandler(TaxInvoiceSummaryDescriptor descriptor) {
        super();
        this.descriptor = descriptor;
    }

    public java.lang.Object getValue( java.lang.Object object ) 
        throws java.lang.IllegalStateException
    {
        // If the object is not a TaxInvoiceSummary, this throws a ClassCastException that is not
        // wrapped.
        TaxInvoiceSummary target = (TaxInvoiceSummary) object;
        return target.getTotalTax_Amount();
    }

    public void setValue( java.lang.Object object, java.lang.Object value) 
        throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
    {
        try {
            TaxInvoiceSummary target = (TaxInvoiceSummary) object;
            target.setTotalTax_Amount( (TotalTax_Amount) value);
        } catch (java.lang.Exception ex) {
            // A value that is not a TotalTax_Amount, or any other failure, is rethrown as an
            // IllegalStateException holding only the original exception's text.
            throw new java.lang.IllegalStateException(ex.toString());
        }
    }

    public java.lang.Object newInstance( java.lang.Object parent ) {
        return new TotalTax_Amount();
    }

}
