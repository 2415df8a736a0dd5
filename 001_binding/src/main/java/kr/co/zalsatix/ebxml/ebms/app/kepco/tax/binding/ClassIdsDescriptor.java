package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds ClassIds to the ClassIds element.
 */
public class ClassIdsDescriptor extends BindingDescriptor {

    public ClassIdsDescriptor() {
        super(ClassIds.class, "http://www.kiec.or.kr/kis", "ClassIds");
    }
}
