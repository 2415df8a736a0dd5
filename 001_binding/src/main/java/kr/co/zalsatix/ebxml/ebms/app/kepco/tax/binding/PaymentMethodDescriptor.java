package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds PaymentMethod to the PaymentMethod element.
 */
public class PaymentMethodDescriptor extends BindingDescriptor {

    public PaymentMethodDescriptor() {
        super(PaymentMethod.class, "http://www.kiec.or.kr/kis", "PaymentMethod");
    }
}
