package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * The line item of a defect guarantee.
 */
public class LineItem implements java.io.Serializable {

    public LineItem() {
        super();
    }
}
