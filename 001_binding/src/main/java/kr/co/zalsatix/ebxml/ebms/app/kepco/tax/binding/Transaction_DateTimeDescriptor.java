package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds Transaction_DateTime to the Transaction.DateTime element and its text.
 */
public class Transaction_DateTimeDescriptor extends BindingDescriptor {

    public Transaction_DateTimeDescriptor() {
        super(Transaction_DateTime.class, "http://www.kiec.or.kr/kis", "Transaction.DateTime");
        addText();
    }
}
