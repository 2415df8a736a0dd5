/*
 * Models one ebXML eb:Error entry, built either from integer indexes into the CODE and SEVERITY
 * tables or by parsing a DOM element, and written back to DOM by toElement. The fields hold the
 * textual attribute values, not the indexes. The parsing constructor and toElement both run
 * verify. A verified instance therefore has a URI codeContext, a non-empty errorCode, a severity
 * that matches a SEVERITY name ignoring case, and either no location or a non-empty one. Among the
 * setters only setCodeContext checks its input; the others rely on the later verify.
 */
package kr.co.zalsatix.ebxml.ebms.message.packaging;

import java.io.Serializable;

import kr.co.zalsatix.ebxml.ebms.common.util.XMLUtil;
import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;

import org.apache.xerces.util.URI;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Error implements Serializable {

	/**
	 * SEVERITY_* values are indexes into SEVERITY, and CODE_* values are indexes into CODE.
	 */
	public static final int SEVERITY_WARNING = 0;
	public static final int SEVERITY_ERROR = 1;
	/**
	 * Each position must match its constant; for example SEVERITY_ERROR = 1 selects "Error".
	 */
	public static final String[] SEVERITY = new String[] { "Warning", "Error" };

	public static final int CODE_VALUE_NOT_RECOGNIZED = 0;
	public static final int CODE_NOTSUPPORTED = 1;
	public static final int CODE_INCONSISTENT = 2;
	public static final int CODE_OTHER_XML = 3;
	public static final int CODE_DELIVERY_FAILURE = 4;
	public static final int CODE_TIME_TO_LIVE_EXPIRED = 5;
	public static final int CODE_SECURITY_FAILURE = 6;
	public static final int CODE_MIME_PROBLEM = 7;
	public static final int CODE_UNKNOWN = 8;
	/**
	 * The order must stay aligned with the CODE_* constants; for example CODE_MIME_PROBLEM = 7
	 * selects "MimeProblem".
	 */
	public static final String[] CODE = new String[] { "ValueNotRecognized", "NotSupported", "Inconsistent", "OtherXml", "DeliveryFailure", "TimeToLiveExpired",
			"SecurityFailure", "MimeProblem", "Unknown" };

	String _description;
	String _id;
	/**
	 * This is the default; the parsing constructor replaces it only when a codeContext attribute
	 * is present.
	 */
	String _codeContext = "urn:oasis:names:tc:ebxml-msg:service:errors";
	String _errorCode;
	String _severity;
	String _location;

	public Error(int errorCode, int severity) {
		this(errorCode, severity, null, null);
	}

	public Error(int errorCode, int severity, String desc) {
		this(errorCode, severity, desc, null);
	}

	public Error(int errorCode, int severity, String desc, String location) {
		// An index outside the table throws ArrayIndexOutOfBoundsException; this constructor does
		// not call verify.
		this._severity = SEVERITY[severity];
		this._errorCode = CODE[errorCode];
		this._description = desc;
		this._location = location;
	}

	public Error(Element element) throws SOAPException {
		try {
			// Attributes are looked up only in the ebXML header namespace. An attribute in any
			// other namespace is not found and its field stays null, or keeps the default for
			// codeContext.
			Attr idAttr = element.getAttributeNodeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", "id");
			if (idAttr != null) {
				_id = idAttr.getValue();
			}
			Attr codeContextAttr = element.getAttributeNodeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", "codeContext");
			if (codeContextAttr != null) {
				_codeContext = codeContextAttr.getValue();
			}
			Attr errorCodeAttr = element.getAttributeNodeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", "errorCode");
			if (errorCodeAttr != null) {
				_errorCode = errorCodeAttr.getValue();
			}
			Attr severityAttr = element.getAttributeNodeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", "severity");
			if (severityAttr != null) {
				_severity = severityAttr.getValue();
			}
			Attr location = element.getAttributeNodeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", "location");
			if (location != null) {
				_location = location.getValue();
			}

			NodeList descriptions = element.getElementsByTagNameNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", "Description");
			// getElementsByTagNameNS searches all descendants, so two eb:Description elements
			// anywhere below this one are rejected.
			if (descriptions.getLength() > 1) {
				throw new SOAPException("Error: duplicate eb:Descriptions");
			}
			if (descriptions.getLength() > 0) {
				_description = XMLUtil.getText((Element)descriptions.item(0));
			}
		} catch (DOMException dome) {
			// DOM failures are turned into SOAPException, keeping only the message text.
			throw new SOAPException("Error: " + dome.getMessage());
		}
		// verify runs after every field is read, so a missing errorCode or severity attribute
		// makes construction fail.
		verify();
	}

	/**
	 * getId
	 * 
	 * @return String
	 */
	public String getId() {
		return _id;
	}

	/**
	 * setId
	 * 
	 * @param id
	 *            String
	 */
	public void setId(String id) {
		_id = id;
	}

	/**
	 * @return String
	 */
	public String getCodeContext() {
		return _codeContext;
	}

	/**
	 * @param codeContext
	 *            String, must be a URI
	 */
	public void setCodeContext(String codeContext) throws MSHException {
		try {
			// The URI is built only to validate the value and is then discarded; on failure the
			// old codeContext is kept.
			new URI(codeContext);
		} catch (URI.MalformedURIException e) {
			throw new MSHException(MSHException.MSH_PACKAGING_ERROR, "ErrorElement: the codeContext attribute MUST be a URI");
		}
		_codeContext = codeContext;
	}

	/**
	 * getErrorCode
	 * 
	 * @return String
	 */
	public String getErrorCode() {
		return _errorCode;
	}

	/**
	 * getSeverity
	 * 
	 * @return String
	 */
	public String getSeverity() {
		return _severity;
	}

	/**
	 * getLocation
	 * 
	 * @return String
	 */
	public String getLocation() {
		return _location;
	}

	/**
	 * setLocation
	 * 
	 * @param location
	 *            String
	 */
	public void setLocation(String location) {
		_location = location;
	}

	/**
	 * getDescription
	 * 
	 * @return String
	 */
	public String getDescription() {
		return _description;
	}

	public void setDescription(String description) {
		this._description = description;
	}

	public Element toElement(Document document) throws MSHException {
		try {
			// A failed check is rethrown as MSHException with the packaging error code.
			verify();
		} catch (SOAPException soape) {
			throw new MSHException(MSHException.MSH_PACKAGING_ERROR, soape.getMessage());
		}

		try {
			Element element = document.createElementNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", "eb:Error");
			if (_description != null) {
				Element description = document
						.createElementNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", "eb:Description");
				// Every written Description is tagged xml:lang en-US, whatever its text.
				description.setAttributeNS("http://www.w3.org/XML/1998/namespace", "xml:lang", "en-US");
				XMLUtil.setText(description, _description);
				element.appendChild(description);
			}
			// id and location are omitted when null or empty. codeContext, errorCode and severity
			// are always written because verify has guaranteed them.
			if (_id != null && _id.length() > 0) {
				element.setAttributeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", "eb:id", _id);
			}
			element.setAttributeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", "eb:codeContext", _codeContext);
			element.setAttributeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", "eb:errorCode", _errorCode);
			element.setAttributeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", "eb:severity", _severity);
			if (_location != null && _location.length() > 0) {
				element.setAttributeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", "eb:location", _location);
			}
			return element;
		} catch (DOMException dome) {
			String err = "DOMException occured : " + dome.getMessage();
			throw new MSHException(MSHException.MSH_PACKAGING_ERROR, err);
		}
	}

	public void verify() throws SOAPException {
		if (_codeContext == null) {
			// verify fills a null codeContext with the default instead of failing, so it can
			// change the object's state.
			_codeContext = "urn:oasis:names:tc:ebxml-msg:service:errors";
		} else {
			try {
				new URI(_codeContext);
			} catch (URI.MalformedURIException e) {
				throw new SOAPException("codeContext@Error should be URI.");
			}
		}
		if (_errorCode == null) {
			throw new SOAPException("errorCode@Error is required.");
		} else if (_errorCode.length() == 0) {
			throw new SOAPException("errorCode@Error should be non-empty-string.");
		}
		if (_severity == null) {
			throw new SOAPException("severity@Error is required.");
		} else {
			boolean findflag = false;
			for (int i = 0; i < SEVERITY.length; i++) {
				// Matching ignores case, so a parsed "warning" passes here.
				if (SEVERITY[i].equalsIgnoreCase(_severity)) {
					findflag = true;
					break;
				}
			}
			if (!findflag)
				throw new SOAPException("severity@Error is not resolvable (severity = " + _severity + ").");
		}
		// A null location is allowed, but an empty one is rejected.
		if (_location != null && _location.length() == 0) {
			throw new SOAPException("location@Error should be non-empty-string.");
		}
	}

	public void verifyAll() throws SOAPException {
		// Error has no nested elements of its own to check, so this only runs verify.
		verify();
	}

	public String toString() {
		// For example, "[Error] DeliveryFailure : timeout"; with a null description the text ends
		// after " : ".
		return "[" + _severity + "] " + _errorCode + " : " + (_description == null ? "" : _description);
	}
}
