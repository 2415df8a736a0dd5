/*
 * Serializable data holder for a business: an ordered, growable list of Organization_Identifier
 * plus three single name objects. The list is a Vector created in the constructor and is reached
 * only through the add, get, set, remove and enumerate methods, which hide the raw list. marshal
 * and unmarshal pass the object to Castor's static Marshaller and Unmarshaller, and validate runs
 * Castor's Validator over it. isValid turns a validation failure into false.
 * BrokerPartyBusinessHandler creates Business objects with newInstance and attaches them with
 * setBusiness.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

import java.util.Vector;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class Business.
 */
public class Business implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.util.Vector _organization_IdentifierList;
    /**
     * The three single-valued children are null until their setters are called.
     */
    private Organization_Name _organization_Name;
    private BusinessType_Name _businessType_Name;
    private BusinessClassification_Name _businessClassification_Name;
    
      //----------------/
     //- Constructors -/
    //----------------/

    public Business() {
        super();
        // The list is created here, so the list methods never see null, and the count starts at 0.
        _organization_IdentifierList = new Vector();
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Business()

      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addOrganization_Identifier
     * 
     * @param vOrganization_Identifier
     */
    public void addOrganization_Identifier(
            final Organization_Identifier vOrganization_Identifier)
    throws java.lang.IndexOutOfBoundsException {
        _organization_IdentifierList.addElement(vOrganization_Identifier);
    } //-- void addOrganization_Identifier(Organization_Identifier) 

    /**
     * Method addOrganization_Identifier
     * 
     * @param index
     * @param vOrganization_Identifier
     */
    public void addOrganization_Identifier(
            final int index,
            final Organization_Identifier vOrganization_Identifier)
    throws java.lang.IndexOutOfBoundsException {
        // Existing elements from index onward shift up by one. For example, with two identifiers,
        // index 1 puts the new one between them and index 2 appends it. An index below 0 or above
        // size makes Vector throw ArrayIndexOutOfBoundsException.
        _organization_IdentifierList.insertElementAt(vOrganization_Identifier, index);
    } //-- void addOrganization_Identifier(int, Organization_Identifier) 

    /**
     * Method enumerateOrganization_Identifier
     */
    public java.util.Enumeration enumerateOrganization_Identifier(
    ) {
        // The enumeration walks the live Vector rather than a copy.
        return _organization_IdentifierList.elements();
    } //-- java.util.Enumeration enumerateOrganization_Identifier() 

    /**
     * Method getBusinessClassification_Name
     * 
     * @return BusinessClassification_Name
     */
    public BusinessClassification_Name getBusinessClassification_Name(
    ) {
        return _businessClassification_Name;
    } //-- BusinessClassification_Name getBusinessClassification_Name() 

    /**
     * Method getBusinessType_Name
     * 
     * @return BusinessType_Name
     */
    public BusinessType_Name getBusinessType_Name(
    ) {
        return _businessType_Name;
    } //-- BusinessType_Name getBusinessType_Name() 

    /**
     * Method getOrganization_Identifier
     * 
     * @param index
     * @return Organization_Identifier
     */
    public Organization_Identifier getOrganization_Identifier(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _organization_IdentifierList.size())) {
            // Negative indexes and those greater than size are rejected here. An index equal to
            // size passes this check, but elementAt then throws ArrayIndexOutOfBoundsException, a
            // subclass, so callers get an IndexOutOfBoundsException either way.
            throw new IndexOutOfBoundsException();
        }
        
        return (Organization_Identifier) _organization_IdentifierList.elementAt(index);
    } //-- Organization_Identifier getOrganization_Identifier(int) 

    /**
     * Method getOrganization_Identifier
     */
    public Organization_Identifier[] getOrganization_Identifier(
    ) {
        int size = _organization_IdentifierList.size();
        // The new array is a snapshot: resizing or reassigning its slots leaves the list
        // untouched, though both hold the same element objects. An empty list gives a zero-length
        // array, not null.
        Organization_Identifier[] mArray = new Organization_Identifier[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (Organization_Identifier) _organization_IdentifierList.elementAt(index);
        }
        return mArray;
    } //-- Organization_Identifier[] getOrganization_Identifier() 

    /**
     * Method getOrganization_IdentifierCount
     */
    public int getOrganization_IdentifierCount(
    ) {
        return _organization_IdentifierList.size();
    } //-- int getOrganization_IdentifierCount() 

    /**
     * Method getOrganization_Name
     * 
     * @return Organization_Name
     */
    public Organization_Name getOrganization_Name(
    ) {
        return _organization_Name;
    } //-- Organization_Name getOrganization_Name() 

    /**
     * Method isValid
     */
    public boolean isValid(
    ) {
        try {
            // isValid returns false only for ValidationException; any other runtime exception
            // still propagates.
            validate();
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
    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The signature lets Castor report a ValidationException as well as a MarshalException, so
        // an object that fails validation may not be written.
        Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal
     * 
     * @param handler
     */
    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Method removeAllOrganization_Identifier
     */
    public void removeAllOrganization_Identifier(
    ) {
        _organization_IdentifierList.removeAllElements();
    } //-- void removeAllOrganization_Identifier() 

    /**
     * Method removeOrganization_Identifier
     * 
     * @param index
     * @return Organization_Identifier
     */
    public Organization_Identifier removeOrganization_Identifier(
            final int index) {
        // The element is read before removal so it can be returned. Later elements shift down by
        // one, and a bad index makes Vector throw ArrayIndexOutOfBoundsException.
        java.lang.Object obj = _organization_IdentifierList.elementAt(index);
        _organization_IdentifierList.removeElementAt(index);
        
        return (Organization_Identifier) obj;
    } //-- Organization_Identifier removeOrganization_Identifier(int) 

    /**
     * Method setBusinessClassification_Name
     * 
     * @param businessClassification_Name
     */
    public void setBusinessClassification_Name(
            final BusinessClassification_Name businessClassification_Name) {
        _businessClassification_Name = businessClassification_Name;
    } //-- void setBusinessClassification_Name(BusinessClassification_Name) 

    /**
     * Method setBusinessType_Name
     * 
     * @param businessType_Name
     */
    public void setBusinessType_Name(
            final BusinessType_Name businessType_Name) {
        _businessType_Name = businessType_Name;
    } //-- void setBusinessType_Name(BusinessType_Name) 

    /**
     * Method setOrganization_Identifier
     * 
     * @param index
     * @param vOrganization_Identifier
     */
    public void setOrganization_Identifier(
            final int index,
            final Organization_Identifier vOrganization_Identifier)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _organization_IdentifierList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // The element at index is overwritten without shifting any others.
        _organization_IdentifierList.setElementAt(vOrganization_Identifier, index);
    } //-- void setOrganization_Identifier(int, Organization_Identifier) 

    /**
     * Method setOrganization_Identifier
     * 
     * @param organization_IdentifierArray
     */
    public void setOrganization_Identifier(
            final Organization_Identifier[] organization_IdentifierArray) {
        //-- copy array
        _organization_IdentifierList.removeAllElements();
        // The list is emptied first, so afterwards it holds exactly the array's entries in array
        // order. A null array throws NullPointerException here, after the old entries are already
        // gone.
        for (int i = 0; i < organization_IdentifierArray.length; i++) {
            _organization_IdentifierList.addElement(organization_IdentifierArray[i]);
        }
    } //-- void setOrganization_Identifier(Organization_Identifier[]) 

    /**
     * Method setOrganization_Name
     * 
     * @param organization_Name
     */
    public void setOrganization_Name(
            final Organization_Name organization_Name) {
        // Passing null clears the organization name.
        _organization_Name = organization_Name;
    } //-- void setOrganization_Name(Organization_Name) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Business unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor builds a new Business from the reader's XML by class, so the cast always matches.
        // Malformed input raises MarshalException.
        return (kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Business) Unmarshaller.unmarshal(kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Business.class, reader);
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Business unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // Each call uses a fresh Validator, so no validation state carries over between calls.
        validator.validate(this);
    } //-- void validate() 

}
