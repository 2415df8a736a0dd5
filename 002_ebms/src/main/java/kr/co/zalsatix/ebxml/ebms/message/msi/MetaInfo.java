package kr.co.zalsatix.ebxml.ebms.message.msi;

import java.io.Serializable;

/**
 * <code>MetaInfo</code> represents meta information of MSH instance.
 *
 */
public class MetaInfo implements Serializable {

	/**
	 * Fixed serialVersionUID keeps serialized instances readable after recompiling.
	 */
	static final long serialVersionUID = 4934546289587486113L;

	/**
	 * Unset numbers stay 0, so an unfilled instance reports version "0.0.0" and a null product
	 * name.
	 */
	String ebmsProductName;
	int ebmsMajorVersion;
	int ebmsMinorVersion;
	int ebmsPatchLevel;

	/**
	 * Returns the ebms product name.
	 * @return	Returns the ebms product name.
	 */
	public String getEbmsProductName() {
		return ebmsProductName;
	}

	/**
	 * Sets the ebms product name.
	 * @param name
	 */
	public void setEbmsProductName(String name) {
		this.ebmsProductName = name;
	}
	/**
	 * Returns the ebms major version.
	 * @return Returns the ebms major version.
	 */
	public int getEbmsMajorVersion() {
		return ebmsMajorVersion;
	}

	/**
	 * Sets the ebms major version.
	 * @param version
	 */
	public void setEbmsMajorVersion(int version) {
		this.ebmsMajorVersion = version;
	}

	/**
	 * Returns the ebms minor version.
	 * @return Returns the ebms minor version.
	 */
	public int getEbmsMinorVersion() {
		return ebmsMinorVersion;
	}

	/**
	 * Sets the ebms minor version.
	 * @param version
	 */
	public void setEbmsMinorVersion(int version) {
		this.ebmsMinorVersion = version;
	}

	/**
	 * Returns the ebms patch level.
	 * @return Returns the ebms patch level.
	 */
	public int getEbmsPatchLevel() {
		return ebmsPatchLevel;
	}

	/**
	 * Sets the ebms patch level.
	 * @param version
	 */
	public void setEbmsPatchLevel(int version) {
		this.ebmsPatchLevel = version;
	}

	/**
	 * Coverts meta information to string.
	 * @return returns meta information as a string format.
	 */
	public String toString() {
		// Each field goes on its own line, and the patch level line also ends with a newline.
		StringBuffer sb = new StringBuffer();
		sb.append("ebmsProductName = " + ebmsProductName + "\n");
		sb.append("ebmsMajorVersion = " + ebmsMajorVersion + "\n");
		sb.append("ebmsMinorVersion = " + ebmsMinorVersion + "\n");
		sb.append("ebmsPatchLevel = " + ebmsPatchLevel + "\n");
		return sb.toString();

	}//toString()

	/**
	 * Joins the numbers with dots and no padding: major 2, minor 0, patch 3 gives "2.0.3".
	 */
	public String getEbmsVersion() {
		return  Integer.toString(ebmsMajorVersion) + "."
				+ Integer.toString(ebmsMinorVersion) + "."
				+ Integer.toString(ebmsPatchLevel);
	}
}
