package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds Party_Identifier to the Party.Identifier element and its text.
 */
public class Party_IdentifierDescriptor extends BindingDescriptor {

    public Party_IdentifierDescriptor() {
        super(Party_Identifier.class, "http://www.kiec.or.kr/kis", "Party.Identifier");
        addText();
    }
}
