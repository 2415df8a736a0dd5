/*
 * Defines a closed set of five shared instances with codes "01" to "05", each paired with an int
 * index. A static table resolves a code string to its single instance, and readResolve keeps that
 * identity across serialization.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class TaxInvoice_Type implements Serializable {
	
	public static final int VALUE_0_TYPE = 0;
	public static final TaxInvoice_Type VALUE_0 = new TaxInvoice_Type(VALUE_0_TYPE, "01");
	public static final int VALUE_1_TYPE = 1;
	public static final TaxInvoice_Type VALUE_1 = new TaxInvoice_Type(VALUE_1_TYPE, "02");
	public static final int VALUE_2_TYPE = 2;
	public static final TaxInvoice_Type VALUE_2 = new TaxInvoice_Type(VALUE_2_TYPE, "03");
	public static final int VALUE_3_TYPE = 3;
	public static final TaxInvoice_Type VALUE_3 = new TaxInvoice_Type(VALUE_3_TYPE, "04");
	public static final int VALUE_4_TYPE = 4;
	public static final TaxInvoice_Type VALUE_4 = new TaxInvoice_Type(VALUE_4_TYPE, "05");
	
	/**
	 * This is declared after the constants on purpose: init() reads the VALUE_ fields, which are
	 * still null until their initializers have run.
	 */
	private static Hashtable _memberTable = init();

	private int type = -1;
	private String stringValue = null;

	private TaxInvoice_Type(int type, String value) {
		this.type = type;
		stringValue = value;
	}

	/**
	 * This returns the table's values in Hashtable order, which need not follow the index order.
	 */
	public static Enumeration enumerate() {
		return _memberTable.elements();
	}

	/**
	 * The index is zero-based and differs from the code; for example, VALUE_2 has type 2 but
	 * toString gives "03".
	 */
	public int getType() {
		return type;
	}

	private static Hashtable init() {
		Hashtable members = new Hashtable();
		members.put("01", VALUE_0);
		members.put("02", VALUE_1);
		members.put("03", VALUE_2);
		members.put("04", VALUE_3);
		members.put("05", VALUE_4);
		return members;
	}

	public String toString() {
        return stringValue;
	}

	// a deserialized value is the shared constant, not a copy of it
	private Object readResolve() {
		// If the stored code is not in the table, deserialization fails with
		// IllegalArgumentException from valueOf.
		return valueOf(stringValue);
	}

	/**
	 * The leading zero is part of the key: "01" resolves to VALUE_0, while "1" or null throws
	 * IllegalArgumentException.
	 */
	public static TaxInvoice_Type valueOf(String value) {
		Object member = null;
		if (value != null){
			member = _memberTable.get(value);
		}
		if (member == null) {
			String message = "'" + value + "' is not a valid TaxInvoice_Type";
			throw new IllegalArgumentException(message);
		}
		return (TaxInvoice_Type) member;
	}

}
