/*
 * Links Castor to the Total.Quantity child of a TaxInvoiceSummary. Unmarshalling obtains a fresh
 * Total_Quantity from newInstance and passes it to setValue, and marshalling fetches it with
 * getValue.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

class TotalQuantityHandler extends org.exolab.castor.xml.XMLFieldHandler {

    private final TaxInvoiceSummaryDescriptor descriptor;
    
    TotalQuantityHandler(TaxInvoiceSummaryDescriptor descriptor) {
        super();
        this.descriptor = descriptor;
    }

    public java.lang.Object getValue( java.lang.Object object ) 
        throws java.lang.IllegalStateException
    {
        // If the object is not a TaxInvoiceSummary, this throws a ClassCastException that is not
        // wrapped.
        TaxInvoiceSummary target = (TaxInvoiceSummary) object;
        return target.getTotal_Quantity();
    }

    public void setValue( java.lang.Object object, java.lang.Object value) 
        throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
    {
        try {
            TaxInvoiceSummary target = (TaxInvoiceSummary) object;
            target.setTotal_Quantity( (Total_Quantity) value);
        } catch (java.lang.Exception ex) {
            // A value of another type, or any setter failure, becomes an IllegalStateException
            // carrying only the original exception's text.
            throw new java.lang.IllegalStateException(ex.toString());
        }
    }

    public java.lang.Object newInstance( java.lang.Object parent ) {
        return new Total_Quantity();
    }

}
