package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds Definition_Text to the Definition.Text element and its text.
 */
public class Definition_TextDescriptor extends BindingDescriptor {

    public Definition_TextDescriptor() {
        super(Definition_Text.class, "http://www.kiec.or.kr/kis", "Definition.Text");
        addText();
    }
}
