package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * The tax invoice a defect guarantee refers to.
 */
public class TaxInvoiceReference implements java.io.Serializable {

    public TaxInvoiceReference() {
        super();
    }
}
