/*
 * Links Castor to the Total.Amount child of a TaxInvoiceSummary. During unmarshalling, newInstance
 * supplies an empty Total_Amount that setValue then stores. During marshalling, getValue reads the
 * stored value back.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

class TotalAmountHandler extends org.exolab.castor.xml.XMLFieldHandler {

    private final TaxInvoiceSummaryDescriptor descriptor;
    
    TotalAmountHandler(TaxInvoiceSummaryDescriptor descriptor) {
        super();
        this.descriptor = descriptor;
    }

    public java.lang.Object getValue( java.lang.Object object ) 
        throws java.lang.IllegalStateException
    {
        // If the object is not a TaxInvoiceSummary, this throws a ClassCastException that is not
        // wrapped.
        TaxInvoiceSummary target = (TaxInvoiceSummary) object;
        return target.getTotal_Amount();
    }

    public void setValue( java.lang.Object object, java.lang.Object value) 
        throws java.lang.IllegalStateException, java.lang.IllegalArgumentException
    {
        try {
            TaxInvoiceSummary target = (TaxInvoiceSummary) object;
            target.setTotal_Amount( (Total_Amount) value);
        } catch (java.lang.Exception ex) {
            // A value that is not a Total_Amount, or any setter failure, is rethrown as an
            // IllegalStateException holding only the original exception's text.
            throw new java.lang.IllegalStateException(ex.toString());
        }
    }

    public java.lang.Object newInstance( java.lang.Object parent ) {
        return new Total_Amount();
    }

}
