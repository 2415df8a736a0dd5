package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * Base of a delivery.
 */
public abstract class DeliveryTypeDef implements java.io.Serializable {

    public DeliveryTypeDef() {
        super();
    }
}
