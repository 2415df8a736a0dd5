package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds Contacts to the Contacts element.
 */
public class ContactsDescriptor extends BindingDescriptor {

    public ContactsDescriptor() {
        super(Contacts.class, "http://www.kiec.or.kr/kis", "Contacts");
    }
}
