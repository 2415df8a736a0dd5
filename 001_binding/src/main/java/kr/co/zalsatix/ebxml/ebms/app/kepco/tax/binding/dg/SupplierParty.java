package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * A supplier party of a defect guarantee.
 */
public class SupplierParty implements java.io.Serializable {

    public SupplierParty() {
        super();
    }
}
