package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Base of the leaf elements whose text is a date and time.
 */
public abstract class DateTime_Type extends SimpleContent {

    public DateTime_Type() {
        super();
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.DateTime_Type()

}
