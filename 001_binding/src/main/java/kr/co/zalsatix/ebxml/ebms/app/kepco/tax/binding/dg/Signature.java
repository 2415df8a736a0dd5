package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * The signature of a document.
 */
public class Signature implements java.io.Serializable {

    public Signature() {
        super();
    }
}
