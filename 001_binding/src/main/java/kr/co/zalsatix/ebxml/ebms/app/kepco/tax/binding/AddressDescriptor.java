package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds Address to the Address element.
 */
public class AddressDescriptor extends BindingDescriptor {

    public AddressDescriptor() {
        super(Address.class, "http://www.kiec.or.kr/kis", "Address");
    }
}
