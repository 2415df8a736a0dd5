package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * The representative of an organization.
 */
public class Representitive implements java.io.Serializable {

    public Representitive() {
        super();
    }
}
