package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * Base of the penalties.
 */
public abstract class PenaltyTypeDef implements java.io.Serializable {

    public PenaltyTypeDef() {
        super();
    }
}
