/*
 * Serializable class with no state; its only member is the public constructor.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * The warranty period.
 */
public class WarrantyPeriod implements java.io.Serializable {

    public WarrantyPeriod() {
        super();
    }
}
