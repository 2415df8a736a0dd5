/*
 * Serializable type with no fields and only a no-argument constructor.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * An association party.
 */
public class AssociationParty implements java.io.Serializable {

    public AssociationParty() {
        super();
    }
}
