package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds Summary to the Summary element with the fields of TaxInvoiceSummaryDescriptor.
 */
public class SummaryDescriptor extends TaxInvoiceSummaryDescriptor {

    public SummaryDescriptor() {
        super();
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.SummaryDescriptor()

    public java.lang.Class getJavaClass() {
        return Summary.class;
    }

    public java.lang.String getXMLName() {
        return "Summary";
    }

}
