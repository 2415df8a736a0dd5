package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Base of the leaf elements whose text is a quantity: it holds that text as written.
 */
public abstract class Quantity_Type implements java.io.Serializable {

    private java.lang.String _content;

    public Quantity_Type() {
        super();
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Quantity_Type()

    /**
     * Returns the element's text.
     */
    public java.lang.String getContent() {
        return this._content;
    } //-- java.lang.String getContent() 

    public void setContent(java.lang.String content) {
        this._content = content;
    } //-- void setContent(java.lang.String) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
