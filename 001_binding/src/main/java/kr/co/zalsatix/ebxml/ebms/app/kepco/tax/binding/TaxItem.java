package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

/**
 * Class TaxItem.
 */
public class TaxItem implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private ItemIds _itemIds;

    /**
     * Both lists start empty and are never null, so counts, arrays and enumerations work before
     * anything is added.
     */
    private java.util.Vector _item_NameList = new java.util.Vector();

    private ClassIds _classIds;

    private java.util.Vector _definition_TextList = new java.util.Vector();

      //----------------/
     //- Constructors -/
    //----------------/

    public TaxItem() {
        super();
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.TaxItem()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addDefinition_Text.
     * 
     * @param vDefinition_Text
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addDefinition_Text(
            final Definition_Text vDefinition_Text)
    throws java.lang.IndexOutOfBoundsException {
        // No null check; a null element is stored and counted like any other.
        _definition_TextList.addElement(vDefinition_Text);
    } //-- void addDefinition_Text(Definition_Text) 

    /**
     * Method addDefinition_Text.
     * 
     * @param index
     * @param vDefinition_Text
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addDefinition_Text(
            final int index,
            final Definition_Text vDefinition_Text)
    throws java.lang.IndexOutOfBoundsException {
        // An index equal to the size appends. A negative index or one past the size makes Vector
        // throw ArrayIndexOutOfBoundsException, which is an IndexOutOfBoundsException.
        _definition_TextList.insertElementAt(vDefinition_Text, index);
    } //-- void addDefinition_Text(int, Definition_Text) 

    /**
     * Method addItem_Name.
     * 
     * @param vItem_Name
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addItem_Name(
            final Item_Name vItem_Name)
    throws java.lang.IndexOutOfBoundsException {
        // No null check; a null element is stored and counted like any other.
        _item_NameList.addElement(vItem_Name);
    } //-- void addItem_Name(Item_Name) 

    /**
     * Method addItem_Name.
     * 
     * @param index
     * @param vItem_Name
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void addItem_Name(
            final int index,
            final Item_Name vItem_Name)
    throws java.lang.IndexOutOfBoundsException {
        // An index equal to the size appends. A negative index or one past the size makes Vector
        // throw ArrayIndexOutOfBoundsException.
        _item_NameList.insertElementAt(vItem_Name, index);
    } //-- void addItem_Name(int, Item_Name) 

    /**
     * Method enumerateDefinition_Text.
     * 
     * @return an Enumeration over all kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Definition_Text
     * elements
     */
    public java.util.Enumeration enumerateDefinition_Text(
    ) {
        // Enumerates the live list, not a copy, so changes made while iterating show through.
        return _definition_TextList.elements();
    } //-- java.util.Enumeration enumerateDefinition_Text() 

    /**
     * Method enumerateItem_Name.
     * 
     * @return an Enumeration over all kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Item_Name
     * elements
     */
    public java.util.Enumeration enumerateItem_Name(
    ) {
        return _item_NameList.elements();
    } //-- java.util.Enumeration enumerateItem_Name() 

    /**
     * Returns the value of field 'classIds'.
     * 
     * @return the value of field 'classIds'.
     */
    public ClassIds getClassIds(
    ) {
        return this._classIds;
    } //-- ClassIds getClassIds() 

    /**
     * Method getDefinition_Text.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Definition_Text
     * at the given index
     */
    public Definition_Text getDefinition_Text(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index > _definition_TextList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (Definition_Text) _definition_TextList.elementAt(index);
    } //-- Definition_Text getDefinition_Text(int) 

    /**
     * Method getDefinition_Text.Returns the contents of the
     * collection in an Array.
     * 
     * @return this collection as an Array
     */
    public Definition_Text[] getDefinition_Text(
    ) {
        // The zero-length array only supplies the element type. toArray allocates an array of the
        // list's size, so 3 entries give a new Definition_Text[3]. For an empty list this
        // zero-length array itself is returned.
        Definition_Text[] array = new Definition_Text[0];
        return (Definition_Text[]) this._definition_TextList.toArray(array);
    } //-- Definition_Text[] getDefinition_Text() 

    /**
     * Method getDefinition_TextCount.
     * 
     * @return the size of this collection
     */
    public int getDefinition_TextCount(
    ) {
        return this._definition_TextList.size();
    } //-- int getDefinition_TextCount() 

    /**
     * Returns the value of field 'itemIds'.
     * 
     * @return the value of field 'itemIds'.
     */
    public ItemIds getItemIds(
    ) {
        return this._itemIds;
    } //-- ItemIds getItemIds() 

    /**
     * Method getItem_Name.
     * 
     * @param index
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     * @return the value of the kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.Item_Name at
     * the given index
     */
    public Item_Name getItem_Name(
            final int index)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index > _item_NameList.size()) {
            throw new IndexOutOfBoundsException();
        }
        
        return (Item_Name) _item_NameList.elementAt(index);
    } //-- Item_Name getItem_Name(int) 

    /**
     * Method getItem_Name.Returns the contents of the collection
     * in an Array.
     * 
     * @return this collection as an Array
     */
    public Item_Name[] getItem_Name(
    ) {
        // Same as for Definition_Text: 2 names give a new Item_Name[2], and an empty list returns
        // this zero-length array.
        Item_Name[] array = new Item_Name[0];
        return (Item_Name[]) this._item_NameList.toArray(array);
    } //-- Item_Name[] getItem_Name() 

    /**
     * Method getItem_NameCount.
     * 
     * @return the size of this collection
     */
    public int getItem_NameCount(
    ) {
        return this._item_NameList.size();
    } //-- int getItem_NameCount() 

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the
     * schema
     */
    public boolean isValid(
    ) {
        // Only ValidationException maps to false; any other exception thrown during validation
        // propagates.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal.
     * 
     * @param out
     */
    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Marshalling goes through the Castor descriptors and throws ValidationException when this
        // object breaks the schema rules.
        Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal.
     * 
     * @param handler
     */
    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Method removeAllDefinition_Text.
     */
    public void removeAllDefinition_Text(
    ) {
        _definition_TextList.removeAllElements();
    } //-- void removeAllDefinition_Text() 

    /**
     * Method removeAllItem_Name.
     */
    public void removeAllItem_Name(
    ) {
        _item_NameList.removeAllElements();
    } //-- void removeAllItem_Name() 

    /**
     * Method removeDefinition_Text.
     * 
     * @param index
     */
    public Definition_Text removeDefinition_Text(
            final int index) {
        // elementAt runs first, so a bad index throws before the list is changed.
        final java.lang.Object obj = _definition_TextList.elementAt(index);
        _definition_TextList.removeElementAt(index);
        return (Definition_Text) obj;
    } //-- Definition_Text removeDefinition_Text(int) 

    /**
     * Method removeItem_Name.
     * 
     * @param index
     */
    public Item_Name removeItem_Name(
            final int index) {
        // elementAt runs first, so a bad index throws before the list is changed.
        final java.lang.Object obj = _item_NameList.elementAt(index);
        _item_NameList.removeElementAt(index);
        return (Item_Name) obj;
    } //-- Item_Name removeItem_Name(int) 

    /**
     * Sets the value of field 'classIds'.
     * 
     * @param classIds the value of field 'classIds'.
     */
    public void setClassIds(
            final ClassIds classIds) {
        this._classIds = classIds;
    } //-- void setClassIds(ClassIds) 

    /**
     * Method setDefinition_Text.
     * 
     * @param index
     * @param vDefinition_Text
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setDefinition_Text(
            final int index,
            final Definition_Text vDefinition_Text)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index > _definition_TextList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _definition_TextList.setElementAt(vDefinition_Text, index);
    } //-- void setDefinition_Text(int, Definition_Text) 

    /**
     * Method setDefinition_Text.
     * 
     * @param definition_TextArray
     */
    public void setDefinition_Text(
            final Definition_Text[] definition_TextArray) {
        //-- copy array
        _definition_TextList.removeAllElements();
        // The list is cleared before the loop, so a null array leaves it empty and then throws
        // NullPointerException. Elements are copied one by one, and the caller's array is not
        // kept.
        for (int i = 0; i < definition_TextArray.length; i++) {
            _definition_TextList.addElement(definition_TextArray[i]);
        }
    } //-- void setDefinition_Text(Definition_Text[]) 

    /**
     * Sets the value of field 'itemIds'.
     * 
     * @param itemIds the value of field 'itemIds'.
     */
    public void setItemIds(
            final ItemIds itemIds) {
        this._itemIds = itemIds;
    } //-- void setItemIds(ItemIds) 

    /**
     * Method setItem_Name.
     * 
     * @param index
     * @param vItem_Name
     * @throws java.lang.IndexOutOfBoundsException if the index
     * given is outside the bounds of the collection
     */
    public void setItem_Name(
            final int index,
            final Item_Name vItem_Name)
    throws java.lang.IndexOutOfBoundsException {
        //-- check bounds for index
        if (index < 0 || index > _item_NameList.size()) {
            throw new IndexOutOfBoundsException();
        }
        _item_NameList.setElementAt(vItem_Name, index);
    } //-- void setItem_Name(int, Item_Name) 

    /**
     * Method setItem_Name.
     * 
     * @param item_NameArray
     */
    public void setItem_Name(
            final Item_Name[] item_NameArray) {
        //-- copy array
        _item_NameList.removeAllElements();
        // The list is cleared before the loop, so a null array leaves it empty and then throws
        // NullPointerException. Null entries are copied as they are.
        for (int i = 0; i < item_NameArray.length; i++) {
            _item_NameList.addElement(item_NameArray[i]);
        }
    } //-- void setItem_Name(Item_Name[]) 

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled
     * kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.TaxItem
     */
    public static TaxItem unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        return (TaxItem) Unmarshaller.unmarshal(TaxItem.class, reader);
    } //-- kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.TaxItem unmarshal(java.io.Reader) 

    /**
     * Method validate.
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        // A new Validator is created on every call, so no validation state is shared between
        // calls.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 
}
