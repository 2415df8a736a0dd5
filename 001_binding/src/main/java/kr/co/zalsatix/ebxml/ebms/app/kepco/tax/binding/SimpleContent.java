package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * What the base types of the leaf elements share: the element's text, held as written.
 */
abstract class SimpleContent implements java.io.Serializable {

    private java.lang.String _content;

    public SimpleContent() {
        super();
    } //-- SimpleContent()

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
