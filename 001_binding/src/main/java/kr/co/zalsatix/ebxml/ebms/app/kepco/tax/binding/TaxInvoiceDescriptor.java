package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds TaxInvoice to the TaxInvoice element with the fields of TaxInvoice_DetailsDescriptor.
 */
public class TaxInvoiceDescriptor extends TaxInvoice_DetailsDescriptor {

    public TaxInvoiceDescriptor() {
        super();
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.TaxInvoiceDescriptor()

    public java.lang.Class getJavaClass() {
        return TaxInvoice.class;
    }

    public java.lang.String getXMLName() {
        return "TaxInvoice";
    }

}
