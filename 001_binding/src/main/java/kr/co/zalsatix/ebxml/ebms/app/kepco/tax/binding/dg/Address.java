/*
 * Field-less serializable type, held as PartyTypeDef's address; only a no-argument constructor.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * An address.
 */
public class Address implements java.io.Serializable {

    public Address() {
        super();
    }
}
