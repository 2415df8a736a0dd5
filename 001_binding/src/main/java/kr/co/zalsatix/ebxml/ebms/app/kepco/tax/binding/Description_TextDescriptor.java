package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds Description_Text to the Description.Text element and its text.
 */
public class Description_TextDescriptor extends BindingDescriptor {

    public Description_TextDescriptor() {
        super(Description_Text.class, "http://www.kiec.or.kr/kis", "Description.Text");
        addText();
    }
}
