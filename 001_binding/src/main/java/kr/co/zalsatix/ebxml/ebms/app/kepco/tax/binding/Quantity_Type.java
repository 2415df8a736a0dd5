package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Base of the leaf elements whose text is a quantity.
 */
public abstract class Quantity_Type extends SimpleContent {

    public Quantity_Type() {
        super();
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Quantity_Type()

}
