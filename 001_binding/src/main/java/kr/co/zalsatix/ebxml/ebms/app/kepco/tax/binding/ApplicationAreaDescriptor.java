package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds ApplicationArea to the ApplicationArea element.
 */
public class ApplicationAreaDescriptor extends BindingDescriptor {

    public ApplicationAreaDescriptor() {
        super(ApplicationArea.class, "http://www.kiec.or.kr/kis", "ApplicationArea");
    }
}
