package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * The penalty of a warranty.
 */
public class WarrantyPenalty extends PenaltyTypeDef implements java.io.Serializable {

    public WarrantyPenalty() {
        super();
    }
}
