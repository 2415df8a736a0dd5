package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds Party_Name to the Party.Name element and its text.
 */
public class Party_NameDescriptor extends BindingDescriptor {

    public Party_NameDescriptor() {
        super(Party_Name.class, "http://www.kiec.or.kr/kis", "Party.Name");
        addText();
    }
}
