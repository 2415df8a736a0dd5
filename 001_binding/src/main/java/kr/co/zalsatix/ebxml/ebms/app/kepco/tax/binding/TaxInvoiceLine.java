package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Class TaxInvoiceLine.
 * 
 */
public abstract class TaxInvoiceLine implements Serializable
{


      //------------------------------------/
     //- Instance Variables -----------------/
    //------------------------------------/

    private Line_Number _line_Number;

    private TaxItem _taxItem;

    private Transaction_DateTime _transaction_DateTime;

    private Item_Quantity _item_Quantity;

    private SubTotalItem_Quantity _subTotalItem_Quantity;

    private Item_Basis_Amount _item_Basis_Amount;

    private Item_Amount _item_Amount;

    private SubTotalItem_Amount _subTotalItem_Amount;

    private Tax_Amount _tax_Amount;

    private SubTotalTax_Amount _subTotalTax_Amount;

    private ForeignCharge_Amount _foreignCharge_Amount;

    private SubTotalForeignCharge_Amount _subTotalForeignCharge_Amount;

    private ExchangeCurrency_Rate_Numeric _exchangeCurrency_Rate_Numeric;

    /**
     * Raw Vector holding Description_Text entries in insertion order. Only the typed add and set
     * methods put entries in, so the casts on read hold. Null entries are accepted and come back
     * as null.
     */
    private Vector _description_TextList;


      //----------------/
     //- Constructors -/
    //----------------/

    public TaxInvoiceLine() {
        super();
        // Created here so every collection method can use the list without a null check. A new
        // line starts with a count of 0.
        _description_TextList = new Vector();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vDescription_Text
     * @throws java.lang.IndexOutOfBoundsException if index
     * out of bounds
     */
    public void addDescription_Text(
            final Description_Text vDescription_Text)
    throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end. Vector accepts null, and nothing is thrown here despite the declared
        // exception.
        _description_TextList.addElement(vDescription_Text);
    } //-- void addDescription_Text(Description_Text) 

    /**
     * 
     * 
     * @param index
     * @param vDescription_Text
     * @throws java.lang.IndexOutOfBoundsException if index
     * out of bounds
     */
    public void addDescription_Text(
            final int index,
            final Description_Text vDescription_Text)
    throws java.lang.IndexOutOfBoundsException
    {
        // Inserting shifts the entry at index and all later ones up by one. An index equal to the
        // count appends. A negative index, or one past the count, throws
        // ArrayIndexOutOfBoundsException, a subclass of the declared exception.
        _description_TextList.insertElementAt(vDescription_Text, index);
    } //-- void addDescription_Text(int, Description_Text) 

    /**
     * Method enumerateDescription_Text.
     * 
     * @return an Enumeration over all Description_Text element
     */
    public Enumeration enumerateDescription_Text(
    ) {
        // The Enumeration walks the live list, not a copy, so adds or removals made while it is in
        // use show up in what it returns.
        return _description_TextList.elements();
    } //-- java.util.Enumeration enumerateDescription_Text() 

    /**
     * Returns the value of field 'exchangeCurrency_Rate_Numeric'.
     * 
     * @return the value of field 'ExchangeCurrency_Rate_Numeric'.
     */
    public ExchangeCurrency_Rate_Numeric getExchangeCurrency_Rate_Numeric(
    ) {
        // Each single-valued field is null until its setter is called, and these getters return
        // the stored reference, so callers must handle null.
        return this._exchangeCurrency_Rate_Numeric;
    } //-- ExchangeCurrency_Rate_Numeric getExchangeCurrency_Rate_Numeric() 

    /**
     * Returns the value of field 'foreignCharge_Amount'.
     * 
     * @return the value of field 'ForeignCharge_Amount'.
     */
    public ForeignCharge_Amount getForeignCharge_Amount(
    ) {
        return this._foreignCharge_Amount;
    } //-- ForeignCharge_Amount getForeignCharge_Amount() 

    /**
     * Returns the value of field 'item_Amount'.
     * 
     * @return the value of field 'Item_Amount'.
     */
    public Item_Amount getItem_Amount(
    ) {
        return this._item_Amount;
    } //-- Item_Amount getItem_Amount() 

    /**
     * Returns the value of field 'item_Basis_Amount'.
     * 
     * @return the value of field 'Item_Basis_Amount'.
     */
    public Item_Basis_Amount getItem_Basis_Amount(
    ) {
        return this._item_Basis_Amount;
    } //-- Item_Basis_Amount getItem_Basis_Amount() 

    /**
     * Returns the value of field 'item_Quantity'.
     * 
     * @return the value of field 'Item_Quantity'.
     */
    public Item_Quantity getItem_Quantity(
    ) {
        return this._item_Quantity;
    } //-- Item_Quantity getItem_Quantity() 

    /**
     * Returns the value of field 'line_Number'.
     * 
     * @return the value of field 'Line_Number'.
     */
    public Line_Number getLine_Number(
    ) {
        return this._line_Number;
    } //-- Line_Number getLine_Number() 

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if index
     * out of bounds
     */
    public Description_Text getDescription_Text(
            final int index)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _description_TextList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // The cast holds because only Description_Text values are ever stored.
        return (Description_Text) _description_TextList.elementAt(index);
    } //-- Description_Text getDescription_Text(int) 

    /**
     * Method getDescription_Text.Returns the contents of the
     * collection in an Array.
     * 
     * @return this collection as an Array
     */
    public Description_Text[] getDescription_Text(
    ) {
        // The array is sized from the count at this moment, so an empty list yields a zero-length
        // array, never null. The array is new, but its elements are the same objects held in the
        // list.
        final Description_Text[] mArray = new Description_Text[_description_TextList.size()];
        for (int index = 0; index < mArray.length; index++) {
            mArray[index] = (Description_Text) _description_TextList.elementAt(index);
        }
        return mArray;
    } //-- Description_Text[] getDescription_Text() 

    /**
     * Method getDescription_TextCount.
     * 
     * @return the size of this collection
     */
    public int getDescription_TextCount(
    ) {
        // Counts every entry, including any null ones.
        return _description_TextList.size();
    } //-- int getDescription_TextCount() 

    /**
     * Returns the value of field 'subTotalForeignCharge_Amount'.
     * 
     * @return the value of field 'SubTotalForeignCharge_Amount'.
     */
    public SubTotalForeignCharge_Amount getSubTotalForeignCharge_Amount(
    ) {
        return this._subTotalForeignCharge_Amount;
    } //-- SubTotalForeignCharge_Amount getSubTotalForeignCharge_Amount() 

    /**
     * Returns the value of field 'subTotalItem_Amount'.
     * 
     * @return the value of field 'SubTotalItem_Amount'.
     */
    public SubTotalItem_Amount getSubTotalItem_Amount(
    ) {
        return this._subTotalItem_Amount;
    } //-- SubTotalItem_Amount getSubTotalItem_Amount() 

    /**
     * Returns the value of field 'subTotalItem_Quantity'.
     * 
     * @return the value of field 'SubTotalItem_Quantity'.
     */
    public SubTotalItem_Quantity getSubTotalItem_Quantity(
    ) {
        return this._subTotalItem_Quantity;
    } //-- SubTotalItem_Quantity getSubTotalItem_Quantity() 

    /**
     * Returns the value of field 'subTotalTax_Amount'.
     * 
     * @return the value of field 'SubTotalTax_Amount'.
     */
    public SubTotalTax_Amount getSubTotalTax_Amount(
    ) {
        return this._subTotalTax_Amount;
    } //-- SubTotalTax_Amount getSubTotalTax_Amount() 

    /**
     * Returns the value of field 'taxItem'.
     * 
     * @return the value of field 'TaxItem'.
     */
    public TaxItem getTaxItem(
    ) {
        return this._taxItem;
    } //-- TaxItem getTaxItem() 

    /**
     * Returns the value of field 'tax_Amount'.
     * 
     * @return the value of field 'Tax_Amount'.
     */
    public Tax_Amount getTax_Amount(
    ) {
        return this._tax_Amount;
    } //-- Tax_Amount getTax_Amount() 

    /**
     * Returns the value of field 'transaction_DateTime'.
     * 
     * @return the value of field 'Transaction_DateTime'.
     */
    public Transaction_DateTime getTransaction_DateTime(
    ) {
        return this._transaction_DateTime;
    } //-- Transaction_DateTime getTransaction_DateTime() 

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the
     * schema
     */
    public boolean isValid(
    ) {
        try {
            // Any ValidationException becomes false. Other runtime exceptions from validate still
            // propagate to the caller.
            validate();
        } catch (final org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    public void removeAllDescription_Text(
    ) {
        // Clears the entries but keeps the same Vector, so the list never becomes null.
        _description_TextList.removeAllElements();
    } //-- void removeAllDescription_Text() 

    /**
     * 
     * 
     * @param index
     */
    public Description_Text removeDescription_Text(
            final int index) {
        final Object obj = _description_TextList.elementAt(index);
        // The entry is read before removal so the returned value is the one taken out, and later
        // entries shift down by one index. An index outside the list throws from elementAt before
        // anything is removed.
        _description_TextList.removeElementAt(index);
        return (Description_Text) obj;
    } //-- Description_Text removeDescription_Text(int) 

    /**
     * 
     * 
     * @param index
     * @param vDescription_Text
     * @throws java.lang.IndexOutOfBoundsException if index
     * out of bounds
     */
    public void setDescription_Text(
            final int index,
            final Description_Text vDescription_Text)
    throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if (index < 0 || index > _description_TextList.size()) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces in place without shifting, so the count is unchanged.
        _description_TextList.setElementAt(vDescription_Text, index);
    } //-- void setDescription_Text(int, Description_Text) 

    /**
     * 
     * 
     * @param description_TextArray
     */
    public void setDescription_Text(
            final Description_Text[] description_TextArray) {
        //-- copy array
        _description_TextList.removeAllElements();
        // The list is cleared before the array is read, so a null array leaves the list empty and
        // then throws NullPointerException. Array elements are stored as they are, not copied.
        for (int i = 0; i < description_TextArray.length; i++) {
            _description_TextList.addElement(description_TextArray[i]);
        }
    } //-- void setDescription_Text(Description_Text[]) 

    /**
     * Sets the value of field 'exchangeCurrency_Rate_Numeric'.
     * 
     * @param exchangeCurrency_Rate_Numeric the value of field
     * 'ExchangeCurrency_Rate_Numeric'.
     */
    public void setExchangeCurrency_Rate_Numeric(
            final ExchangeCurrency_Rate_Numeric exchangeCurrency_Rate_Numeric) {
        // Setters store the given reference, and passing null clears the field.
        this._exchangeCurrency_Rate_Numeric = exchangeCurrency_Rate_Numeric;
    } //-- void setExchangeCurrency_Rate_Numeric(ExchangeCurrency_Rate_Numeric) 

    /**
     * Sets the value of field 'foreignCharge_Amount'.
     * 
     * @param foreignCharge_Amount the value of field
     * 'ForeignCharge_Amount'.
     */
    public void setForeignCharge_Amount(
            final ForeignCharge_Amount foreignCharge_Amount) {
        this._foreignCharge_Amount = foreignCharge_Amount;
    } //-- void setForeignCharge_Amount(ForeignCharge_Amount) 

    /**
     * Sets the value of field 'item_Amount'.
     * 
     * @param item_Amount the value of field 'Item_Amount'.
     */
    public void setItem_Amount(
            final Item_Amount item_Amount) {
        this._item_Amount = item_Amount;
    } //-- void setItem_Amount(Item_Amount) 

    /**
     * Sets the value of field 'item_Basis_Amount'.
     * 
     * @param item_Basis_Amount the value of field
     * 'Item_Basis_Amount'.
     */
    public void setItem_Basis_Amount(
            final Item_Basis_Amount item_Basis_Amount) {
        this._item_Basis_Amount = item_Basis_Amount;
    } //-- void setItem_Basis_Amount(Item_Basis_Amount) 

    /**
     * Sets the value of field 'item_Quantity'.
     * 
     * @param item_Quantity the value of field 'Item_Quantity'.
     */
    public void setItem_Quantity(
            final Item_Quantity item_Quantity) {
        this._item_Quantity = item_Quantity;
    } //-- void setItem_Quantity(Item_Quantity) 

    /**
     * Sets the value of field 'line_Number'.
     * 
     * @param line_Number the value of field 'Line_Number'.
     */
    public void setLine_Number(
            final Line_Number line_Number) {
        this._line_Number = line_Number;
    } //-- void setLine_Number(Line_Number) 

    /**
     * Sets the value of field 'subTotalForeignCharge_Amount'.
     * 
     * @param subTotalForeignCharge_Amount the value of field
     * 'SubTotalForeignCharge_Amount'.
     */
    public void setSubTotalForeignCharge_Amount(
            final SubTotalForeignCharge_Amount subTotalForeignCharge_Amount) {
        this._subTotalForeignCharge_Amount = subTotalForeignCharge_Amount;
    } //-- void setSubTotalForeignCharge_Amount(SubTotalForeignCharge_Amount) 

    /**
     * Sets the value of field 'subTotalItem_Amount'.
     * 
     * @param subTotalItem_Amount the value of field
     * 'SubTotalItem_Amount'.
     */
    public void setSubTotalItem_Amount(
            final SubTotalItem_Amount subTotalItem_Amount) {
        this._subTotalItem_Amount = subTotalItem_Amount;
    } //-- void setSubTotalItem_Amount(SubTotalItem_Amount) 

    /**
     * Sets the value of field 'subTotalItem_Quantity'.
     * 
     * @param subTotalItem_Quantity the value of field
     * 'SubTotalItem_Quantity'.
     */
    public void setSubTotalItem_Quantity(
            final SubTotalItem_Quantity subTotalItem_Quantity) {
        this._subTotalItem_Quantity = subTotalItem_Quantity;
    } //-- void setSubTotalItem_Quantity(SubTotalItem_Quantity) 

    /**
     * Sets the value of field 'subTotalTax_Amount'.
     * 
     * @param subTotalTax_Amount the value of field
     * 'SubTotalTax_Amount'.
     */
    public void setSubTotalTax_Amount(
            final SubTotalTax_Amount subTotalTax_Amount) {
        this._subTotalTax_Amount = subTotalTax_Amount;
    } //-- void setSubTotalTax_Amount(SubTotalTax_Amount) 

    /**
     * Sets the value of field 'taxItem'.
     * 
     * @param taxItem the value of field 'TaxItem'.
     */
    public void setTaxItem(
            final TaxItem taxItem) {
        this._taxItem = taxItem;
    } //-- void setTaxItem(TaxItem) 

    /**
     * Sets the value of field 'tax_Amount'.
     * 
     * @param tax_Amount the value of field 'Tax_Amount'.
     */
    public void setTax_Amount(
            final Tax_Amount tax_Amount) {
        this._tax_Amount = tax_Amount;
    } //-- void setTax_Amount(Tax_Amount) 

    /**
     * Sets the value of field 'transaction_DateTime'.
     * 
     * @param transaction_DateTime the value of field
     * 'Transaction_DateTime'.
     */
    public void setTransaction_DateTime(
            final Transaction_DateTime transaction_DateTime) {
        this._transaction_DateTime = transaction_DateTime;
    } //-- void setTransaction_DateTime(Transaction_DateTime) 

    /**
     * Method validate.
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        // A new Validator is made per call, so no validation state carries over between calls or
        // threads.
        final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
