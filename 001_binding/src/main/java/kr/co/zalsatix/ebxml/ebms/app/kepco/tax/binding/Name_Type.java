package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Base of the leaf elements whose text is a name.
 */
public abstract class Name_Type extends SimpleContent {

    public Name_Type() {
        super();
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Name_Type()

}
