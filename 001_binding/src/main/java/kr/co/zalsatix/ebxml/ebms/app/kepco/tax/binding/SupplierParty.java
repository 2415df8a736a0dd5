package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

import java.util.Vector;

/**
 * Castor binding for the SupplierParty element. It has single Party_Identifier, Business and
 * Contacts children, which stay null until set, and ordered lists of Party_Name and Address. The
 * two list fields are assigned only here, so they are never null.
 */
public class SupplierParty implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private Party_Identifier _party_Identifier;

    private java.util.Vector _party_NameList;

    private Business _business;

    private java.util.Vector _addressList;

    private Contacts _contacts;


      //----------------/
     //- Constructors -/
    //----------------/

    public SupplierParty() {
        super();
        // Creating the lists up front lets add, count and array getters work on a new object
        // without null checks.
        _party_NameList = new Vector();
        _addressList = new Vector();
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.SupplierParty()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addAddress
     * 
     * @param vAddress
     */
    public void addAddress(kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Address vAddress)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end. Vector accepts null, so a null entry is stored and counted.
        _addressList.addElement(vAddress);
    } //-- void addAddress(kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Address) 

    /**
     * Method addAddress
     * 
     * @param index
     * @param vAddress
     */
    public void addAddress(int index, kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Address vAddress)
        throws java.lang.IndexOutOfBoundsException
    {
        // Inserts before the element now at index and shifts later ones up. An index equal to the
        // size appends; anything outside 0..size makes Vector throw
        // ArrayIndexOutOfBoundsException.
        _addressList.insertElementAt(vAddress, index);
    } //-- void addAddress(int, kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Address) 

    /**
     * Method addParty_Name
     * 
     * @param vParty_Name
     */
    public void addParty_Name(kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Party_Name vParty_Name)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end. Castor's PartyNameHandler calls this once per Party.Name element
        // read.
        _party_NameList.addElement(vParty_Name);
    } //-- void addParty_Name(kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Party_Name) 

    /**
     * Method addParty_Name
     * 
     * @param index
     * @param vParty_Name
     */
    public void addParty_Name(int index, kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Party_Name vParty_Name)
        throws java.lang.IndexOutOfBoundsException
    {
        // Same insertion rule as addAddress(int, Address): index may be 0..size, and later names
        // shift up.
        _party_NameList.insertElementAt(vParty_Name, index);
    } //-- void addParty_Name(int, kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Party_Name) 

    /**
     * Method enumerateAddress
     */
    public java.util.Enumeration enumerateAddress()
    {
        // The Enumeration is backed by the live list, so adding or removing entries while
        // iterating changes what it yields.
        return _addressList.elements();
    } //-- java.util.Enumeration enumerateAddress() 

    /**
     * Method enumerateParty_Name
     */
    public java.util.Enumeration enumerateParty_Name()
    {
        return _party_NameList.elements();
    } //-- java.util.Enumeration enumerateParty_Name() 

    /**
     * Method getAddress
     * 
     * @param index
     */
    public kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Address getAddress(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _addressList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (Address) _addressList.elementAt(index);
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Address getAddress(int) 

    /**
     * Method getAddress
     */
    public kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Address[] getAddress()
    {
        // Builds a new array of the current entries. Changing the array leaves the list alone, but
        // the Address objects are shared. An empty list gives a zero-length array, never null.
        int size = _addressList.size();
        Address[] mArray = new Address[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Address) _addressList.elementAt(index);
        }
        return mArray;
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Address[] getAddress() 

    /**
     * Method getAddressCount
     */
    public int getAddressCount()
    {
        return _addressList.size();
    } //-- int getAddressCount() 

    /**
     * Returns the value of field 'business'.
     * 
     * @return the value of field 'business'.
     */
    public kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Business getBusiness()
    {
        return this._business;
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Business getBusiness() 

    /**
     * Returns the value of field 'contacts'.
     * 
     * @return the value of field 'contacts'.
     */
    public kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Contacts getContacts()
    {
        return this._contacts;
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Contacts getContacts() 

    /**
     * Returns the value of field 'party_Identifier'.
     * 
     * @return the value of field 'party_Identifier'.
     */
    public kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Party_Identifier getParty_Identifier()
    {
        return this._party_Identifier;
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Party_Identifier getParty_Identifier() 

    /**
     * Method getParty_Name
     * 
     * @param index
     */
    public kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Party_Name getParty_Name(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _party_NameList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (Party_Name) _party_NameList.elementAt(index);
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Party_Name getParty_Name(int) 

    /**
     * Method getParty_Name
     */
    public kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Party_Name[] getParty_Name()
    {
        // New array on every call, same as getAddress(): the array is a copy, the Party_Name
        // objects are not.
        int size = _party_NameList.size();
        Party_Name[] mArray = new Party_Name[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Party_Name) _party_NameList.elementAt(index);
        }
        return mArray;
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Party_Name[] getParty_Name() 

    /**
     * Method getParty_NameCount
     */
    public int getParty_NameCount()
    {
        return _party_NameList.size();
    } //-- int getParty_NameCount() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Any validation failure becomes false and the reason is lost.
            this.validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal
     * 
     * @param out
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal
     * 
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Method removeAddress
     * 
     * @param index
     */
    public kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Address removeAddress(int index)
    {
        // There is no bounds check of its own. An index outside 0..size-1 makes Vector throw
        // ArrayIndexOutOfBoundsException before anything is removed.
        Object obj = _addressList.elementAt(index);
        _addressList.removeElementAt(index);
        return (Address) obj;
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Address removeAddress(int) 

    /**
     * Method removeAllAddress
     */
    public void removeAllAddress()
    {
        _addressList.removeAllElements();
    } //-- void removeAllAddress() 

    /**
     * Method removeAllParty_Name
     */
    public void removeAllParty_Name()
    {
        _party_NameList.removeAllElements();
    } //-- void removeAllParty_Name() 

    /**
     * Method removeParty_Name
     * 
     * @param index
     */
    public kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Party_Name removeParty_Name(int index)
    {
        // Reads the element before removing it so it can be returned. A bad index throws from
        // Vector and leaves the list unchanged.
        Object obj = _party_NameList.elementAt(index);
        _party_NameList.removeElementAt(index);
        return (Party_Name) obj;
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Party_Name removeParty_Name(int) 

    /**
     * Method setAddress
     * 
     * @param index
     * @param vAddress
     */
    public void setAddress(int index, kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Address vAddress)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _addressList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces in place, so the count does not change.
        _addressList.setElementAt(vAddress, index);
    } //-- void setAddress(int, kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Address) 

    /**
     * Method setAddress
     * 
     * @param addressArray
     */
    public void setAddress(kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Address[] addressArray)
    {
        //-- copy array
        _addressList.removeAllElements();
        // The list was cleared first, so the array replaces the current entries instead of adding
        // to them. Elements are copied by reference.
        for (int i = 0; i < addressArray.length; i++) {
            _addressList.addElement(addressArray[i]);
        }
    } //-- void setAddress(kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Address[]) 

    /**
     * Sets the value of field 'business'.
     * 
     * @param business the value of field 'business'.
     */
    public void setBusiness(kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Business business)
    {
        // Passing null clears the Business child.
        this._business = business;
    } //-- void setBusiness(kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Business) 

    /**
     * Sets the value of field 'contacts'.
     * 
     * @param contacts the value of field 'contacts'.
     */
    public void setContacts(kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Contacts contacts)
    {
        this._contacts = contacts;
    } //-- void setContacts(kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Contacts) 

    /**
     * Sets the value of field 'party_Identifier'.
     * 
     * @param party_Identifier the value of field 'party_Identifier'
     */
    public void setParty_Identifier(kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Party_Identifier party_Identifier)
    {
        this._party_Identifier = party_Identifier;
    } //-- void setParty_Identifier(kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Party_Identifier) 

    /**
     * Method setParty_Name
     * 
     * @param index
     * @param vParty_Name
     */
    public void setParty_Name(int index, kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Party_Name vParty_Name)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _party_NameList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _party_NameList.setElementAt(vParty_Name, index);
    } //-- void setParty_Name(int, kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Party_Name) 

    /**
     * Method setParty_Name
     * 
     * @param party_NameArray
     */
    public void setParty_Name(kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Party_Name[] party_NameArray)
    {
        //-- copy array
        _party_NameList.removeAllElements();
        // Clears before copying, so the list ends up holding exactly the array's entries, in array
        // order.
        for (int i = 0; i < party_NameArray.length; i++) {
            _party_NameList.addElement(party_NameArray[i]);
        }
    } //-- void setParty_Name(kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Party_Name[]) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.SupplierParty unmarshal
        (java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor builds the object from the given class, so the cast matches. Malformed XML
        // surfaces as MarshalException.
        return (kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.SupplierParty) org.exolab.castor.xml.Unmarshaller.unmarshal(kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.SupplierParty.class, reader);
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.SupplierParty unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // Validation runs against the rules Castor finds for SupplierParty, including the
        // per-field validators set in SupplierPartyDescriptor.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
