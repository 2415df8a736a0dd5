package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Base of the leaf elements whose text is an identifier.
 */
public abstract class Identifier_Type extends SimpleContent {

    public Identifier_Type() {
        super();
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Identifier_Type()

}
