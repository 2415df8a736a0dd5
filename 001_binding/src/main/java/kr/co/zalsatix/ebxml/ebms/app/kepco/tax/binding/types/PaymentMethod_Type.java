/*
 * Defines a closed set of four shared instances, each pairing an int index with a string code. A
 * static table maps each code back to its instance, so callers can compare values with ==.
 * Deserialization goes through the same valueOf lookup.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class PaymentMethod_Type
    implements Serializable {

	public static final int VALUE_0_TYPE = 0;
	public static final PaymentMethod_Type VALUE_0 = new PaymentMethod_Type(VALUE_0_TYPE, "10");
	public static final int VALUE_1_TYPE = 1;
	public static final PaymentMethod_Type VALUE_1 = new PaymentMethod_Type(VALUE_1_TYPE, "20");
	public static final int VALUE_2_TYPE = 2;
	public static final PaymentMethod_Type VALUE_2 = new PaymentMethod_Type(VALUE_2_TYPE, "2AA");
	public static final int VALUE_3_TYPE = 3;
	public static final PaymentMethod_Type VALUE_3 = new PaymentMethod_Type(VALUE_3_TYPE, "30");
	/**
	 * This must stay below the VALUE_ constants: static initializers run in textual order, so an
	 * earlier init() would store nulls.
	 */
	private static Hashtable _memberTable = init();

	private int type = -1;
	private String stringValue = null;

	private PaymentMethod_Type(int type, String value) {
		this.type = type;
		stringValue = value;
	}

	/**
	 * Hashtable enumeration order is unspecified, so callers must not rely on VALUE_0 coming
	 * first.
	 */
	public static Enumeration enumerate() {
		return _memberTable.elements();
	}

	public int getType() {
		return type;
	}

	private static Hashtable init() {
		Hashtable members = new Hashtable();
		members.put("10", VALUE_0);
		members.put("20", VALUE_1);
		members.put("2AA", VALUE_2);
		members.put("30", VALUE_3);
		return members;
	}

	public String toString() {
		return stringValue;
	}

	// a deserialized value is the shared constant, not a copy of it
	private Object readResolve() {
		return valueOf(stringValue);
	}

	/**
	 * A null or unlisted code, such as "40", throws IllegalArgumentException instead of returning
	 * null; matching is exact and case-sensitive, so "2aa" also fails.
	 */
	public static PaymentMethod_Type valueOf(String value) {
		Object member = null;
		if (value != null){
			member = _memberTable.get(value);
		}
		if (member == null) {
			String message = "'" + value + "' is not a valid PaymentMethod_Type";
			throw new IllegalArgumentException(message);
		}
		return (PaymentMethod_Type) member;
	}

}
