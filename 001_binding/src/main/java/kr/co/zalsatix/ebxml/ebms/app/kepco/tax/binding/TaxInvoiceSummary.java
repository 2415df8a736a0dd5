package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Class TaxInvoiceSummary.
 * 
 */
public abstract class TaxInvoiceSummary implements Serializable
{


      //------------------------------------/
     //- Instance Variables -----------------/
    //------------------------------------/

    private Charge_Amount _charge_Amount;

    private TotalTax_Amount _totalTax_Amount;

    private Total_Quantity _total_Quantity;

    private Total_Amount _total_Amount;

    /**
     * Raw Vector of PaymentMethod entries in insertion order. It is filled only through the typed
     * methods, so reads can cast without checking.
     */
    private Vector _paymentMethodList;

    private TotalForeignCharge_Amount _totalForeignCharge_Amount;


      //----------------/
     //- Constructors -/
    //----------------/

    public TaxInvoiceSummary() {
        super();
        // Created here, so the payment method list is never null and starts empty.
        _paymentMethodList = new Vector();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vPaymentMethod
     * @throws java.lang.IndexOutOfBoundsException if index
     * out of bounds
     */
    public void addPaymentMethod(
            final PaymentMethod vPaymentMethod)
    throws java.lang.IndexOutOfBoundsException
    {
        _paymentMethodList.addElement(vPaymentMethod);
    } //-- void addPaymentMethod(PaymentMethod) 

    /**
     * 
     * 
     * @param index
     * @param vPaymentMethod
     * @throws java.lang.IndexOutOfBoundsException if index
     * out of bounds
     */
    public void addPaymentMethod(
            final int index,
            final PaymentMethod vPaymentMethod)
    throws java.lang.IndexOutOfBoundsException
    {
        // Shifts the entry at index and later ones up by one. An index equal to the count appends;
        // anything outside 0..count throws ArrayIndexOutOfBoundsException.
        _paymentMethodList.insertElementAt(vPaymentMethod, index);
    } //-- void addPaymentMethod(int, PaymentMethod) 

    /**
     * Method enumeratePaymentMethod.
     * 
     * @return an Enumeration over all PaymentMethod element
     */
    public Enumeration enumeratePaymentMethod(
    ) {
        // Enumerates the live list, so changes made during enumeration are visible to it.
        return _paymentMethodList.elements();
    } //-- java.util.Enumeration enumeratePaymentMethod() 

    /**
     * Returns the value of field 'charge_Amount'.
     * 
     * @return the value of field 'Charge_Amount'.
     */
    public Charge_Amount getCharge_Amount(
    ) {
        // Single-valued fields stay null until set, and getters return the stored reference.
        return this._charge_Amount;
    } //-- Charge_Amount getCharge_Amount() 

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if index
     * out of bounds
     */
    public PaymentMethod getPaymentMethod(
            final int index)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _paymentMethodList.size()) {
            throw new IndexOutOfBoundsException();
        }
        return (PaymentMethod) _paymentMethodList.elementAt(index);
    } //-- PaymentMethod getPaymentMethod(int) 

    /**
     * Method getPaymentMethod.Returns the contents of the
     * collection in an Array.
     * 
     * @return this collection as an Array
     */
    public PaymentMethod[] getPaymentMethod(
    ) {
        // A fresh array sized from the current count, zero-length when empty. The PaymentMethod
        // objects themselves are shared with the list.
        final PaymentMethod[] mArray = new PaymentMethod[_paymentMethodList.size()];
        for (int index = 0; index < mArray.length; index++) {
            mArray[index] = (PaymentMethod) _paymentMethodList.elementAt(index);
        }
        return mArray;
    } //-- PaymentMethod[] getPaymentMethod() 

    /**
     * Method getPaymentMethodCount.
     * 
     * @return the size of this collection
     */
    public int getPaymentMethodCount(
    ) {
        return _paymentMethodList.size();
    } //-- int getPaymentMethodCount() 

    /**
     * Returns the value of field 'totalForeignCharge_Amount'.
     * 
     * @return the value of field 'TotalForeignCharge_Amount'.
     */
    public TotalForeignCharge_Amount getTotalForeignCharge_Amount(
    ) {
        return this._totalForeignCharge_Amount;
    } //-- TotalForeignCharge_Amount getTotalForeignCharge_Amount() 

    /**
     * Returns the value of field 'totalTax_Amount'.
     * 
     * @return the value of field 'TotalTax_Amount'.
     */
    public TotalTax_Amount getTotalTax_Amount(
    ) {
        return this._totalTax_Amount;
    } //-- TotalTax_Amount getTotalTax_Amount() 

    /**
     * Returns the value of field 'total_Amount'.
     * 
     * @return the value of field 'Total_Amount'.
     */
    public Total_Amount getTotal_Amount(
    ) {
        return this._total_Amount;
    } //-- Total_Amount getTotal_Amount() 

    /**
     * Returns the value of field 'total_Quantity'.
     * 
     * @return the value of field 'Total_Quantity'.
     */
    public Total_Quantity getTotal_Quantity(
    ) {
        return this._total_Quantity;
    } //-- Total_Quantity getTotal_Quantity() 

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the
     * schema
     */
    public boolean isValid(
    ) {
        try {
            // Only ValidationException is turned into false. Anything else thrown by validate
            // reaches the caller.
            validate();
        } catch (final org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    public void removeAllPaymentMethod(
    ) {
        _paymentMethodList.removeAllElements();
    } //-- void removeAllPaymentMethod() 

    /**
     * 
     * 
     * @param index
     */
    public PaymentMethod removePaymentMethod(
            final int index) {
        // Read before removal so the removed entry is returned, and later entries move down one
        // index. An out-of-range index throws before the list changes.
        final Object obj = _paymentMethodList.elementAt(index);
        _paymentMethodList.removeElementAt(index);
        return (PaymentMethod) obj;
    } //-- PaymentMethod removePaymentMethod(int) 

    /**
     * Sets the value of field 'charge_Amount'.
     * 
     * @param charge_Amount the value of field 'Charge_Amount'.
     */
    public void setCharge_Amount(
            final Charge_Amount charge_Amount) {
        this._charge_Amount = charge_Amount;
    } //-- void setCharge_Amount(Charge_Amount) 

    /**
     * 
     * 
     * @param index
     * @param vPaymentMethod
     * @throws java.lang.IndexOutOfBoundsException if index
     * out of bounds
     */
    public void setPaymentMethod(
            final int index,
            final PaymentMethod vPaymentMethod)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _paymentMethodList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Replacement in place, so the count and other positions stay the same.
        _paymentMethodList.setElementAt(vPaymentMethod, index);
    } //-- void setPaymentMethod(int, PaymentMethod) 

    /**
     * 
     * 
     * @param paymentMethodArray
     */
    public void setPaymentMethod(
            final PaymentMethod[] paymentMethodArray) {
        //-- copy array
		_paymentMethodList.removeAllElements();
        // Clearing happens first, so a null array empties the list and then throws
        // NullPointerException. Entries are stored by reference.
        for (int i = 0; i < paymentMethodArray.length; i++) {
            _paymentMethodList.addElement(paymentMethodArray[i]);
        }
    } //-- void setPaymentMethod(PaymentMethod[]) 

    /**
     * Sets the value of field 'totalForeignCharge_Amount'.
     * 
     * @param totalForeignCharge_Amount the value of field
     * 'TotalForeignCharge_Amount'.
     */
    public void setTotalForeignCharge_Amount(
            final TotalForeignCharge_Amount totalForeignCharge_Amount) {
        this._totalForeignCharge_Amount = totalForeignCharge_Amount;
    } //-- void setTotalForeignCharge_Amount(TotalForeignCharge_Amount) 

    /**
     * Sets the value of field 'totalTax_Amount'.
     * 
     * @param totalTax_Amount the value of field 'TotalTax_Amount'.
     */
    public void setTotalTax_Amount(
            final TotalTax_Amount totalTax_Amount) {
        this._totalTax_Amount = totalTax_Amount;
    } //-- void setTotalTax_Amount(TotalTax_Amount) 

    /**
     * Sets the value of field 'total_Amount'.
     * 
     * @param total_Amount the value of field 'Total_Amount'.
     */
    public void setTotal_Amount(
            final Total_Amount total_Amount) {
        this._total_Amount = total_Amount;
    } //-- void setTotal_Amount(Total_Amount) 

    /**
     * Sets the value of field 'total_Quantity'.
     * 
     * @param total_Quantity the value of field 'Total_Quantity'.
     */
    public void setTotal_Quantity(
            final Total_Quantity total_Quantity) {
        this._total_Quantity = total_Quantity;
    } //-- void setTotal_Quantity(Total_Quantity) 

    /**
     * Method validate.
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        // A new Validator each call, so nothing is kept between calls.
        final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
