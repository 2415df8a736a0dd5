package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Binds DataArea to the DataArea element: SupplierParty, BrokerParty and Summary, in that order.
 */
public class DataAreaDescriptor extends BindingDescriptor {

    public DataAreaDescriptor() {
        super(DataArea.class, "http://www.kiec.or.kr/kis", "DataArea");
        addElement("SupplierParty", SupplierParty.class, "SupplierParty", false);
        addElement("BrokerParty", BrokerParty.class, "BrokerParty", false);
        addElement("Summary", Summary.class, "Summary", false);
    }
}
