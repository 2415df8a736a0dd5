/*
 * Serializable type holding no state; its only member is the constructor.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * Insurance information.
 */
public class InsuranceInfo implements java.io.Serializable {

    public InsuranceInfo() {
        super();
    }
}
