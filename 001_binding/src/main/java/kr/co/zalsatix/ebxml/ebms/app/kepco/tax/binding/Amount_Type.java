package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Base of the leaf elements whose text is an amount.
 */
public abstract class Amount_Type extends SimpleContent {

    public Amount_Type() {
        super();
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Amount_Type()

}
