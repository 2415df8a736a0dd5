package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds Line_Number to the Line.Number element and its text.
 */
public class Line_NumberDescriptor extends BindingDescriptor {

    public Line_NumberDescriptor() {
        super(Line_Number.class, "http://www.kiec.or.kr/kis", "Line.Number");
        addText();
    }
}
