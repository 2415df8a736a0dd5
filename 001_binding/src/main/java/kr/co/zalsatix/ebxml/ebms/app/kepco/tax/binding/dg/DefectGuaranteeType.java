package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

import java.util.Vector;

/**
 * Class DefectGuaranteeType.
 */
public abstract class DefectGuaranteeType implements java.io.Serializable {

    //--------------------------/
    //- Class/Member Variables -/
    //--------------------------/

    /**
     * 문서 식별자
     */
    private String _ID;

    /**
     * Field _taxInvoiceReference.
     */
    private TaxInvoiceReference _taxInvoiceReference;

    /**
     * Field _specification.
     */
    private String _specification;

    /**
     * Field _document.
     */
    private Document _document;

    /**
     * Field _noteList.
     */
    private java.util.Vector _noteList;

    /**
     * Field _insuranceInfo.
     */
    private InsuranceInfo _insuranceInfo;

    /**
     * Field _purchaseOrderDocumentReference.
     */
    private PurchaseOrderDocumentReference _purchaseOrderDocumentReference;

    /**
     * Field _lineItem.
     */
    private LineItem _lineItem;

    /**
     * Field _buyerPartyList.
     */
    private java.util.Vector _buyerPartyList;

    /**
     * Field _associationPartyList.
     */
    private java.util.Vector _associationPartyList;

    /**
     * Field _supplierPartyList.
     */
    private java.util.Vector _supplierPartyList;

    /**
     * Field _performancePeriod.
     */
    private PerformancePeriod _performancePeriod;

    /**
     * Field _warrantyPeriod.
     */
    private WarrantyPeriod _warrantyPeriod;

    /**
     * Field _warrantyPenalty.
     */
    private WarrantyPenalty _warrantyPenalty;

    /**
     * Field _delayPenalty.
     */
    private DelayPenalty _delayPenalty;

    /**
     * Field _totalAmount.
     */
    private String _totalAmount;


      //----------------/
     //- Constructors -/
    //----------------/

    public DefectGuaranteeType() {
        // Creates the four list fields up front so the count, enumerate and array getters work on
        // a fresh object and return zero or empty results instead of failing on null. The
        // single-valued fields start as null until they are set. The class is abstract and has no
        // marshal methods of its own.
        super();
        _noteList = new Vector();
        _buyerPartyList = new Vector();
        _associationPartyList = new Vector();
        _supplierPartyList = new Vector();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * 
     * 
     * @param vAssociationParty
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addAssociationParty(
            final AssociationParty vAssociationParty)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end of the list. Vector accepts null, so a null party is stored and later
        // counted like any other entry.
        _associationPartyList.addElement(vAssociationParty);
    }

    /**
     * 
     * 
     * @param index
     * @param vAssociationParty
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addAssociationParty(
            final int index,
            final AssociationParty vAssociationParty)
    throws java.lang.IndexOutOfBoundsException {
        // Inserts at the given position and shifts the entry there and all later ones up by one.
        // Vector accepts positions from zero to the current size; the size itself appends, and
        // anything else makes insertElementAt throw ArrayIndexOutOfBoundsException.
        _associationPartyList.insertElementAt(vAssociationParty, index);
    }

    /**
     * 
     * 
     * @param vBuyerParty
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addBuyerParty(
            final BuyerParty vBuyerParty)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end; a null entry is stored and counted.
        _buyerPartyList.addElement(vBuyerParty);
    }

    /**
     * 
     * 
     * @param index
     * @param vBuyerParty
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addBuyerParty(
            final int index,
            final BuyerParty vBuyerParty)
    throws java.lang.IndexOutOfBoundsException {
        // Inserts and shifts later entries up by one; the position may range from zero to the
        // current size.
        _buyerPartyList.insertElementAt(vBuyerParty, index);
    }

    /**
     * 
     * 
     * @param vNote
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addNote(
            final Note vNote)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end; a null entry is stored and counted.
        _noteList.addElement(vNote);
    }

    /**
     * 
     * 
     * @param index
     * @param vNote
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addNote(
            final int index,
            final Note vNote)
    throws java.lang.IndexOutOfBoundsException {
        // Inserts and shifts later entries up by one; the position may range from zero to the
        // current size.
        _noteList.insertElementAt(vNote, index);
    }

    /**
     * 
     * 
     * @param vSupplierParty
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addSupplierParty(
            final SupplierParty vSupplierParty)
    throws java.lang.IndexOutOfBoundsException {
        // Appends at the end; a null entry is stored and counted.
        _supplierPartyList.addElement(vSupplierParty);
    }

    /**
     * 
     * 
     * @param index
     * @param vSupplierParty
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addSupplierParty(
            final int index,
            final SupplierParty vSupplierParty)
    throws java.lang.IndexOutOfBoundsException {
        // Inserts and shifts later entries up by one; the position may range from zero to the
        // current size.
        _supplierPartyList.insertElementAt(vSupplierParty, index);
    }

    /**
     * Method enumerateAssociationParty.
     * 
     * @return an Enumeration over all kr.co.zalsatix.ebxml.ebms.
     * app.kepco.tax.binding.dg.AssociationParty elements
     */
    public java.util.Enumeration enumerateAssociationParty(
    ) {
        // The enumeration walks the list itself, not a copy, so adding or removing parties while
        // walking changes what it returns.
        return _associationPartyList.elements();
    }

    /**
     * Method enumerateBuyerParty.
     * 
     * @return an Enumeration over all kr.co.zalsatix.ebxml.ebms.
     * app.kepco.tax.binding.dg.BuyerParty elements
     */
    public java.util.Enumeration enumerateBuyerParty(
    ) {
        // Walks the live list, not a copy.
        return _buyerPartyList.elements();
    }

    /**
     * Method enumerateNote.
     * 
     * @return an Enumeration over all kr.co.zalsatix.ebxml.ebms.
     * app.kepco.tax.binding.dg.Note elements
     */
    public java.util.Enumeration enumerateNote(
    ) {
        // Walks the live list, not a copy.
        return _noteList.elements();
    }

    /**
     * Method enumerateSupplierParty.
     * 
     * @return an Enumeration over all kr.co.zalsatix.ebxml.ebms.
     * app.kepco.tax.binding.dg.SupplierParty elements
     */
    public java.util.Enumeration enumerateSupplierParty(
    ) {
        // Walks the live list, not a copy.
        return _supplierPartyList.elements();
    }

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public AssociationParty getAssociationParty(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _associationPartyList.size())) {
            throw new IndexOutOfBoundsException();
        }

        return (AssociationParty) _associationPartyList.elementAt(index);
    }

    /**
     * Method getAssociationParty.Returns the contents of the
     * collection in an Array.
     * 
     * @return this collection as an Array
     */
    public AssociationParty[] getAssociationParty(
    ) {
        Vector v = _associationPartyList;
        // A new array sized to the list is built on every call, so an empty list yields a
        // zero-length array, never null. Only references are copied: changing the array leaves the
        // list alone, but changes made to a party object are shared with the list.
        AssociationParty[] mArray = new AssociationParty[v.size()];
        for (int i = 0; i < mArray.length; i++) {
            mArray[i] = (AssociationParty) v.elementAt(i);
        }
        return mArray;
    }

    /**
     * Method getAssociationPartyCount.
     * 
     * @return the size of this collection
     */
    public int getAssociationPartyCount(
    ) {
        // The count includes any null entries that were added.
        return _associationPartyList.size();
    }

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public BuyerParty getBuyerParty(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _buyerPartyList.size())) {
            throw new IndexOutOfBoundsException();
        }

        return (BuyerParty) _buyerPartyList.elementAt(index);
    }

    /**
     * Method getBuyerParty.Returns the contents of the collection
     * in an Array.
     * 
     * @return this collection as an Array
     */
    public BuyerParty[] getBuyerParty(
    ) {
        Vector v = _buyerPartyList;
        // New array on each call; an empty list gives a zero-length array, and the party objects
        // are shared, not copied.
        BuyerParty[] mArray = new BuyerParty[v.size()];
        for (int i = 0; i < mArray.length; i++) {
            mArray[i] = (BuyerParty) v.elementAt(i);
        }
        return mArray;
    }

    /**
     * Method getBuyerPartyCount.
     * 
     * @return the size of this collection
     */
    public int getBuyerPartyCount(
    ) {
        return _buyerPartyList.size();
    }

    /**
     * Returns the value of field 'delayPenalty'.
     * 
     * @return the value of field 'DelayPenalty'.
     */
    public DelayPenalty getDelayPenalty(
    ) {
        return _delayPenalty;
    }

    /**
     * Returns the value of field 'document'.
     * 
     * @return the value of field 'Document'.
     */
    public Document getDocument(
    ) {
        return _document;
    }

    /**
     * Returns the value of field 'ID'. The field 'ID' has the
     * following description: 문서 식별자
     * 
     * @return the value of field 'ID'.
     */
    public String getID(
    ) {
        return _ID;
    }

    /**
     * Returns the value of field 'insuranceInfo'.
     * 
     * @return the value of field 'InsuranceInfo'.
     */
    public InsuranceInfo getInsuranceInfo(
    ) {
        return _insuranceInfo;
    }

    /**
     * Returns the value of field 'lineItem'.
     * 
     * @return the value of field 'LineItem'.
     */
    public LineItem getLineItem(
    ) {
        return _lineItem;
    }

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public Note getNote(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _noteList.size())) {
            throw new IndexOutOfBoundsException();
        }

        return (Note) _noteList.elementAt(index);
    }

    /**
     * Method getNote.Returns the contents of the collection in an
     * Array.
     * 
     * @return this collection as an Array
     */
    public Note[] getNote(
    ) {
        Vector v = _noteList;
        // New array on each call; an empty list gives a zero-length array, and the note objects
        // are shared, not copied.
        Note[] mArray = new Note[v.size()];
        for (int i = 0; i < mArray.length; i++) {
            mArray[i] = (Note) v.elementAt(i);
        }
        return mArray;
    }

    /**
     * Method getNoteCount.
     * 
     * @return the size of this collection
     */
    public int getNoteCount(
    ) {
        return _noteList.size();
    }

    /**
     * Returns the value of field 'performancePeriod'.
     * 
     * @return the value of field 'PerformancePeriod'.
     */
    public PerformancePeriod getPerformancePeriod(
    ) {
        return _performancePeriod;
    }

    /**
     * Returns the value of field 'purchaseOrderDocumentReference'.
     * 
     * @return the value of field 'PurchaseOrderDocumentReference'.
     */
    public PurchaseOrderDocumentReference getPurchaseOrderDocumentReference(
    ) {
        return _purchaseOrderDocumentReference;
    }

    /**
     * Returns the value of field 'specification'.
     * 
     * @return the value of field 'Specification'.
     */
    public String getSpecification(
    ) {
        return _specification;
    }

    /**
     * 
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public SupplierParty getSupplierParty(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _supplierPartyList.size())) {
            throw new IndexOutOfBoundsException();
        }

        return (SupplierParty) _supplierPartyList.elementAt(index);
    }

    /**
     * Method getSupplierParty.Returns the contents of the
     * collection in an Array.
     * 
     * @return this collection as an Array
     */
    public SupplierParty[] getSupplierParty(
    ) {
        Vector v = _supplierPartyList;
        // New array on each call; an empty list gives a zero-length array, and the party objects
        // are shared, not copied.
        SupplierParty[] mArray = new SupplierParty[v.size()];
        for (int i = 0; i < mArray.length; i++) {
            mArray[i] = (SupplierParty) v.elementAt(i);
        }
        return mArray;
    }

    /**
     * Method getSupplierPartyCount.
     * 
     * @return the size of this collection
     */
    public int getSupplierPartyCount(
    ) {
        return _supplierPartyList.size();
    }

    /**
     * Returns the value of field 'taxInvoiceReference'.
     * 
     * @return the value of field 'TaxInvoiceReference'.
     */
    public TaxInvoiceReference getTaxInvoiceReference(
    ) {
        return _taxInvoiceReference;
    }

    /**
     * Returns the value of field 'totalAmount'.
     * 
     * @return the value of field 'TotalAmount'.
     */
    public String getTotalAmount(
    ) {
        return _totalAmount;
    }

    /**
     * Returns the value of field 'warrantyPenalty'.
     * 
     * @return the value of field 'WarrantyPenalty'.
     */
    public WarrantyPenalty getWarrantyPenalty(
    ) {
        return _warrantyPenalty;
    }

    /**
     * Returns the value of field 'warrantyPeriod'.
     * 
     * @return the value of field 'WarrantyPeriod'.
     */
    public WarrantyPeriod getWarrantyPeriod(
    ) {
        return _warrantyPeriod;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the
     * schema
     */
    public boolean isValid(
    ) {
        try {
            // Only a ValidationException turns into false; any other exception thrown while
            // validating still propagates to the caller.
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    public void removeAllAssociationParty(
    ) {
        // Empties the list but keeps the list object, so later adds, counts and enumerations keep
        // working.
        _associationPartyList.removeAllElements();
    }

    public void removeAllBuyerParty(
    ) {
        _buyerPartyList.removeAllElements();
    }

    public void removeAllNote(
    ) {
        _noteList.removeAllElements();
    }

    public void removeAllSupplierParty(
    ) {
        _supplierPartyList.removeAllElements();
    }

    /**
     * 
     * 
     * @param index
     */
    public AssociationParty removeAssociationParty(
            final int index) {
        // The entry is read before removal because removeElementAt returns nothing and shifts
        // later entries down by one. A position outside zero to size minus one throws from
        // elementAt and leaves the list unchanged.
        Object obj = _associationPartyList.elementAt(index);
        _associationPartyList.removeElementAt(index);
        return (AssociationParty) obj;
    }

    /**
     * 
     * 
     * @param index
     */
    public BuyerParty removeBuyerParty(
            final int index) {
        // Read first, then removed; later entries shift down by one.
        Object obj = _buyerPartyList.elementAt(index);
        _buyerPartyList.removeElementAt(index);
        return (BuyerParty) obj;
    }

    /**
     * 
     * 
     * @param index
     */
    public Note removeNote(
            final int index) {
        // Read first, then removed; later entries shift down by one.
        Object obj = _noteList.elementAt(index);
        _noteList.removeElementAt(index);
        return (Note) obj;
    }

    /**
     * 
     * 
     * @param index
     */
    public SupplierParty removeSupplierParty(
            final int index) {
        // Read first, then removed; later entries shift down by one.
        Object obj = _supplierPartyList.elementAt(index);
        _supplierPartyList.removeElementAt(index);
        return (SupplierParty) obj;
    }

    /**
     * 
     * 
     * @param index
     * @param vAssociationParty
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setAssociationParty(
            final int index,
            final AssociationParty vAssociationParty)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _associationPartyList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces the entry in place; the list size stays the same.
        _associationPartyList.setElementAt(vAssociationParty, index);
    }

    /**
     * 
     * 
     * @param associationPartyArray
     */
    public void setAssociationParty(
            final AssociationParty[] associationPartyArray) {
        //-- copy array
        _associationPartyList.removeAllElements();
        // The list was emptied just before this loop, so this replaces the contents rather than
        // merging with them. Entries are added in array order, and later changes to the array do
        // not reach the list. A null array throws NullPointerException here, after the old entries
        // are already gone.
        for (int i = 0; i < associationPartyArray.length; i++) {
            _associationPartyList.addElement(associationPartyArray[i]);
        }
    }

    /**
     * 
     * 
     * @param index
     * @param vBuyerParty
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setBuyerParty(
            final int index,
            final BuyerParty vBuyerParty)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _buyerPartyList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces the entry in place; the list size stays the same.
        _buyerPartyList.setElementAt(vBuyerParty, index);
    }

    /**
     * 
     * 
     * @param buyerPartyArray
     */
    public void setBuyerParty(
            final BuyerParty[] buyerPartyArray) {
        //-- copy array
        _buyerPartyList.removeAllElements();
        // Replaces rather than merges, keeping array order; a null array fails here after the list
        // is already empty.
        for (int i = 0; i < buyerPartyArray.length; i++) {
            _buyerPartyList.addElement(buyerPartyArray[i]);
        }
    }

    /**
     * Sets the value of field 'delayPenalty'.
     * 
     * @param delayPenalty the value of field 'delayPenalty'.
     */
    public void setDelayPenalty(
            final DelayPenalty delayPenalty) {
        _delayPenalty = delayPenalty;
    }

    /**
     * Sets the value of field 'document'.
     * 
     * @param document the value of field 'document'.
     */
    public void setDocument(
            final Document document) {
        _document = document;
    }

    /**
     * Sets the value of field 'ID'. The field 'ID' has the
     * following description: 문서 식별자
     * 
     * @param ID the value of field 'ID'.
     */
    public void setID(
            final String ID) {
        _ID = ID;
    }

    /**
     * Sets the value of field 'insuranceInfo'.
     * 
     * @param insuranceInfo the value of field 'insuranceInfo'.
     */
    public void setInsuranceInfo(
            final InsuranceInfo insuranceInfo) {
        _insuranceInfo = insuranceInfo;
    }

    /**
     * Sets the value of field 'lineItem'.
     * 
     * @param lineItem the value of field 'lineItem'.
     */
    public void setLineItem(
            final LineItem lineItem) {
        _lineItem = lineItem;
    }

    /**
     * 
     * 
     * @param index
     * @param vNote
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setNote(
            final int index,
            final Note vNote)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _noteList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces the entry in place; the list size stays the same.
        _noteList.setElementAt(vNote, index);
    }

    /**
     * 
     * 
     * @param noteArray
     */
    public void setNote(
            final Note[] noteArray) {
        //-- copy array
        _noteList.removeAllElements();
        // Replaces rather than merges, keeping array order; a null array fails here after the list
        // is already empty.
        for (int i = 0; i < noteArray.length; i++) {
            _noteList.addElement(noteArray[i]);
        }
    }

    /**
     * Sets the value of field 'performancePeriod'.
     * 
     * @param performancePeriod the value of field
     * 'performancePeriod'.
     */
    public void setPerformancePeriod(
            final PerformancePeriod performancePeriod) {
        _performancePeriod = performancePeriod;
    }

    /**
     * Sets the value of field 'purchaseOrderDocumentReference'.
     * 
     * @param purchaseOrderDocumentReference the value of field
     * 'purchaseOrderDocumentReference'.
     */
    public void setPurchaseOrderDocumentReference(
            final PurchaseOrderDocumentReference purchaseOrderDocumentReference) {
        _purchaseOrderDocumentReference = purchaseOrderDocumentReference;
    }

    /**
     * Sets the value of field 'specification'.
     * 
     * @param specification the value of field 'specification'.
     */
    public void setSpecification(
            final String specification) {
        _specification = specification;
    }

    /**
     * 
     * 
     * @param index
     * @param vSupplierParty
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setSupplierParty(
            final int index,
            final SupplierParty vSupplierParty)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if ((index < 0) || (index > _supplierPartyList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces the entry in place; the list size stays the same.
        _supplierPartyList.setElementAt(vSupplierParty, index);
    }

    /**
     * 
     * 
     * @param supplierPartyArray
     */
    public void setSupplierParty(
            final SupplierParty[] supplierPartyArray) {
        //-- copy array
        _supplierPartyList.removeAllElements();
        // Replaces rather than merges, keeping array order; a null array fails here after the list
        // is already empty.
        for (int i = 0; i < supplierPartyArray.length; i++) {
            _supplierPartyList.addElement(supplierPartyArray[i]);
        }
    }

    /**
     * Sets the value of field 'taxInvoiceReference'.
     * 
     * @param taxInvoiceReference the value of field
     * 'taxInvoiceReference'.
     */
    public void setTaxInvoiceReference(
            final TaxInvoiceReference taxInvoiceReference) {
        _taxInvoiceReference = taxInvoiceReference;
    }

    /**
     * Sets the value of field 'totalAmount'.
     * 
     * @param totalAmount the value of field 'totalAmount'.
     */
    public void setTotalAmount(
            final String totalAmount) {
        // The amount is held as text. No parsing or rounding happens here, so the value is stored
        // exactly as given, and a malformed amount is only caught by validation, if at all.
        _totalAmount = totalAmount;
    }

    /**
     * Sets the value of field 'warrantyPenalty'.
     * 
     * @param warrantyPenalty the value of field 'warrantyPenalty'.
     */
    public void setWarrantyPenalty(
            final WarrantyPenalty warrantyPenalty) {
        _warrantyPenalty = warrantyPenalty;
    }

    /**
     * Sets the value of field 'warrantyPeriod'.
     * 
     * @param warrantyPeriod the value of field 'warrantyPeriod'.
     */
    public void setWarrantyPeriod(
            final WarrantyPeriod warrantyPeriod) {
        _warrantyPeriod = warrantyPeriod;
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        // A new Validator is made on each call. It checks this object against the schema rules
        // Castor holds for its class and throws ValidationException when a rule fails.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
