/*
 * Defines two shared instances with codes "1" and "18", each with an int index. A static table
 * maps codes back to instances through valueOf, and deserialization resolves to the same objects.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class Tax_Demand_Type implements Serializable  {

	public static final int VALUE_0_TYPE = 0;
	public static final Tax_Demand_Type VALUE_0 = new Tax_Demand_Type(VALUE_0_TYPE, "1");
	public static final int VALUE_1_TYPE = 1;
	public static final Tax_Demand_Type VALUE_1 = new Tax_Demand_Type(VALUE_1_TYPE, "18");
	
	/**
	 * This is filled by init() from the constants above, so it must keep its place after them.
	 */
	private static Hashtable _memberTable = init();

	private int type = -1;
	private String stringValue = null;

	private Tax_Demand_Type(int type, String value) {
		this.type = type;
		stringValue = value;
	}

	public static Enumeration enumerate() {
		return _memberTable.elements();
	}

	/**
	 * The index is not the code: VALUE_1 has type 1 but code "18", so a switch on getType() uses 0
	 * and 1.
	 */
	public int getType() {
		return type;
	}

	private static Hashtable init() {
		Hashtable members = new Hashtable();
		members.put("1", VALUE_0);
		members.put("18", VALUE_1);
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
	 * Only the exact strings "1" and "18" resolve; "01", " 1" or null throw
	 * IllegalArgumentException.
	 */
	public static Tax_Demand_Type valueOf(String value) {
		Object member = null;
		if (value != null){
			member = _memberTable.get(value);
		}
		if (member == null) {
			String message = "'" + value + "' is not a valid Tax_Demand_Type";
			throw new IllegalArgumentException(message);
		}
		return (Tax_Demand_Type) member;
	}

}
