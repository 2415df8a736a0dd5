/*
 * Field-less serializable type used as PartyTypeDef's contact and extended by JudgmentContact.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * A contact.
 */
public class Contact implements java.io.Serializable {

    public Contact() {
        super();
    }
}
