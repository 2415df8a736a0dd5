/*
 * Carries no state: a serializable class with just a public constructor.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * The performance period.
 */
public class PerformancePeriod implements java.io.Serializable {

    public PerformancePeriod() {
        super();
    }
}
