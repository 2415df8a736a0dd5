package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Base of the leaf elements whose text is a number.
 */
public abstract class Numeric_Type extends SimpleContent {

    public Numeric_Type() {
        super();
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Numeric_Type()

}
