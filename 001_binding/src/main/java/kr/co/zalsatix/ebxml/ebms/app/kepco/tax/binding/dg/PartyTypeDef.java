/*
 * Abstract base for the party types: it holds an ID, a name, a contact and an address as plain
 * fields with getters and setters, and the buyer and forwarder shapes inherit them. Nothing is
 * checked or defaulted here, so each field stays null until its setter stores a value.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * What the party types share: id, name, contact and address.
 */
public abstract class PartyTypeDef implements java.io.Serializable {

    public PartyTypeDef() {
        super();
    }

    private java.lang.String _ID;

    public java.lang.String getID() {
        return this._ID;
    }

    public void setID(java.lang.String ID) {
        this._ID = ID;
    }

    private java.lang.String _name;

    public java.lang.String getName() {
        return this._name;
    }

    public void setName(java.lang.String name) {
        this._name = name;
    }

    private Contact _contact;

    public Contact getContact() {
        return this._contact;
    }

    public void setContact(Contact contact) {
        this._contact = contact;
    }

    private Address _address;

    public Address getAddress() {
        return this._address;
    }

    public void setAddress(Address address) {
        this._address = address;
    }
}
