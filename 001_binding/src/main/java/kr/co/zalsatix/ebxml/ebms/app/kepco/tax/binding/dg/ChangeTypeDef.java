package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

import java.io.Serializable;

import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;

/**
 * Class ChangeTypeDef.
 */
public abstract class ChangeTypeDef implements Serializable {


      //----------------------------------/
     //- Private Instance Member Fields -/
    //----------------------------------/
   private String   _sourceStatus;
   /**
    * All fields may be null. None of the setters check their argument.
    */
   private String   _changeStatus;
   /**
    * The date and time are held as plain text. Nothing in this class parses the value or checks
    * its format.
    */
   private String   _dateTime;
   private String   _reasonID;
   private String   _reasonText;
   /**
    * Serializing a ChangeTypeDef also serializes this reference, so it needs a serializable
    * Contact object.
    */
   private Contact   _contact;

      //----------------/
     //- Constructors -/
    //----------------/

    public ChangeTypeDef() {
        super();
    }

      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'ChangeStatus'.
     * 
     * @return the value of field 'ChangeStatus'.
     */
    public String getChangeStatus() {
        return this._changeStatus;
    }

    /**
     * Returns the value of field 'Contact'.
     * 
     * @return the value of field 'Contact'.
     */
    public Contact getContact() {
        return this._contact;
    }

    /**
     * Returns the value of field 'DateTime'.
     * 
     * @return the value of field 'DateTime'.
     */
    public String getDateTime() {
        return this._dateTime;
    }

    /**
     * Returns the value of field 'ReasonID'.
     * 
     * @return the value of field 'ReasonID'.
     */
    public String getReasonID() {
        return this._reasonID;
    }

    /**
     * Returns the value of field 'ReasonText'.
     * 
     * @return the value of field 'ReasonText'.
     */
    public String getReasonText() {
        return this._reasonText;
    }

    /**
     * Returns the value of field 'SourceStatus'.
     * 
     * @return the value of field 'SourceStatus'.
     */
    public String getSourceStatus() {
        return this._sourceStatus;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid() {
        // Only ValidationException is turned into false. Its message is dropped, and any other
        // runtime exception still propagates.
        try {
            validate();
        } catch (ValidationException vex) {
            return false;
        }
        return true;
    } //--> boolean isValid() 

    /**
     * Sets the value of field 'ChangeStatus'.
     * 
     * @param changeStatus the value of field 'ChangeStatus'.
     */
    public void setChangeStatus(final String changeStatus) {
        this._changeStatus = changeStatus;
    } //--> void setChangeStatus(java.lang.String) 

    /**
     * Sets the value of field 'Contact'.
     * 
     * @param contact the value of field 'Contact'.
     */
    public void setContact(final Contact contact) {
        // Stores the caller's object itself, not a copy, so later changes to it show through
        // getContact.
        this._contact = contact;
    }

    /**
     * Sets the value of field 'DateTime'.
     * 
     * @param dateTime the value of field 'DateTime'.
     */
    public void setDateTime(final String dateTime) {
        this._dateTime = dateTime;
    } //--> void setDateTime(java.lang.String) 

    /**
     * Sets the value of field 'ReasonID'.
     * 
     * @param reasonID the value of field 'ReasonID'.
     */
    public void setReasonID(final String reasonID) {
        this._reasonID = reasonID;
    } //--> void setReasonID(java.lang.String) 

    /**
     * Sets the value of field 'ReasonText'.
     * 
     * @param reasonText the value of field 'ReasonText'.
     */
    public void setReasonText(final String reasonText) {
        this._reasonText = reasonText;
    } //--> void setReasonText(java.lang.String) 

    /**
     * Sets the value of field 'SourceStatus'.
     * 
     * @param sourceStatus the value of field 'SourceStatus'.
     */
    public void setSourceStatus(final String sourceStatus) {
        this._sourceStatus = sourceStatus;
    } //--> void setSourceStatus(java.lang.String) 

    /**
     * Method validate.
     */
    public void validate()
        throws ValidationException {
        // A new Validator on each call checks the object against the descriptor of its runtime
        // class, meaning the concrete subclass, since this class is abstract.
        Validator validator = new Validator();
        validator.validate(this);
    } //--> void validate() 


}
