package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * Binds BuyerParty to the BuyerParty element with the fields of BuyerPartyTypeDefDescriptor.
 */
public class BuyerPartyDescriptor extends BuyerPartyTypeDefDescriptor {

    public BuyerPartyDescriptor() {
        super();
    }

    public java.lang.Class getJavaClass() {
        return BuyerParty.class;
    }

    public java.lang.String getXMLName() {
        return "BuyerParty";
    }
}
