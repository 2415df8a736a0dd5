package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * The purchase order a defect guarantee refers to.
 */
public class PurchaseOrderDocumentReference implements java.io.Serializable {

    public PurchaseOrderDocumentReference() {
        super();
    }
}
