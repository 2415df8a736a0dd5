/*
 * Holds an eb:ErrorList header block: a list of Error entries plus id, version, SOAP
 * mustUnderstand and highestSeverity. It is either parsed from DOM or filled through addError,
 * then serialized by toElement. Parsing and toElement both call verify. verify requires at least
 * one Error, version "2.0", mustUnderstand "1" and a highestSeverity equal to an Error.SEVERITY
 * name. highestSeverity starts as "Warning" and addError can only raise it to "Error". verifyAll
 * additionally checks every contained Error.
 */
package kr.co.zalsatix.ebxml.ebms.message.packaging;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ErrorList implements Serializable {

	private static final String LINE_SEPARATOR = System.getProperty("line.separator");

	/**
	 * Raw list of Error objects; toElement writes them in insertion order.
	 */
	ArrayList _errors = new ArrayList();

	String _id;

	String _version = "2.0";

	String _mustUnderstand = "1";

	/**
	 * Starts at "Warning" so that a list of warnings only reports Warning.
	 */
	String _highestSeverity = Error.SEVERITY[Error.SEVERITY_WARNING];

	/** creates empty ErrorList instance */
	public ErrorList() {
	}

	/**
	 * creates ErrorList instance using Element Element will be generated from
	 * SOAP Message
	 * 
	 * @param element
	 *            Element
	 * @throws SOAPException
	 *             - thrown when the element is not proper to ErrorList
	 */
	public ErrorList(Element element) throws SOAPException {
		try {
			// Each matching descendant is parsed and verified by the Error constructor, so one bad
			// entry fails the whole list.
			NodeList errorList = element.getElementsByTagNameNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", "Error");
			for (int i = 0; i < errorList.getLength(); i++) {
				_errors.add(new Error((Element) errorList.item(i)));
			}
			Attr idAttr = element.getAttributeNodeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", "id");
			if (idAttr != null) {
				_id = idAttr.getValue();
			}

			// getAttributeNS returns an empty string for an absent attribute. A missing version,
			// mustUnderstand or highestSeverity therefore fails verify instead of keeping the
			// defaults.
			_version = element.getAttributeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", "version");
			_mustUnderstand = element.getAttributeNS("http://schemas.xmlsoap.org/soap/envelope/", "mustUnderstand");
			// The parsed highestSeverity is taken as given and is not recomputed from the parsed
			// entries.
			_highestSeverity = element.getAttributeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", "highestSeverity");
		} catch (DOMException dome) {
			throw new SOAPException(dome.getMessage());
		}
		verify();
	}

	/**
	 * getErrors
	 * 
	 * @return Iterator
	 */
	public Iterator getErrors() {
		return _errors.iterator();
	}

	/**
	 * addError
	 * 
	 * @param error
	 *            Error
	 */
	public void addError(Error error) {
		_errors.add(error);
		// The comparison is exact and case-sensitive. An Error whose severity is null throws
		// NullPointerException here.
		if (error.getSeverity().equals(Error.SEVERITY[Error.SEVERITY_ERROR])) {
			this._highestSeverity = Error.SEVERITY[Error.SEVERITY_ERROR];
		}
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
	 * getHighestSeverity
	 * 
	 * @return String
	 */
	public String getHighestSeverity() {
		return _highestSeverity;
	}

	/**
	 * toElement Mapping to Element from ErrorList instance.
	 * 
	 * @return Element
	 */
	public Element toElement(Document document) throws MSHException {
		try {
			// A failed check is rethrown as MSHException with the packaging error code.
			verify();
		} catch (SOAPException soape) {
			throw new MSHException(MSHException.MSH_PACKAGING_ERROR, soape.getMessage());
		}

		try {
			Element errorList = document.createElementNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
					"eb:ErrorList");
			for (int i = 0; i < _errors.size(); i++) {
				// Each Error's toElement verifies that entry, and its MSHException propagates from
				// here.
				errorList.appendChild(((Error) _errors.get(i)).toElement(document));
			}

			if (_id != null && _id.length() != 0) {
				errorList.setAttributeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
						"eb:id", _id);
			}
			errorList.setAttributeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
					"eb:version", _version);
			// mustUnderstand is written in the SOAP 1.1 envelope namespace with the SOAP prefix.
			errorList.setAttributeNS("http://schemas.xmlsoap.org/soap/envelope/",
					"SOAP:mustUnderstand", _mustUnderstand);
			errorList.setAttributeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
					"eb:highestSeverity", _highestSeverity);
			return errorList;
		} catch (DOMException dome) {
			String err = "DOMException occured : " + dome.getMessage();
			throw new MSHException(MSHException.MSH_PACKAGING_ERROR, err);
		}
	}

	/**
	 * do verification about Error element The puerpose of this method is to
	 * inspecting whether ErrorList instance is Proper to the ErrorList
	 * definition
	 * 
	 * @throws SOAPException
	 *             - thrown when the ErrorList instance is not proper to its
	 *             definition
	 */
	public void verify() throws SOAPException {
		// A list with no entries fails, so toElement on a new ErrorList throws until addError has
		// been called.
		if (_errors.size() == 0) {
			throw new SOAPException("Error element is required.");
		}
		if (!_version.equals("2.0")) {
			throw new SOAPException("ErrorList: This software recognizes only the version attribute \"2.0\"");
		}
		if (!_mustUnderstand.equals("1")) {
			throw new SOAPException("ErrorList: the soap:mustUnderstand attribute should be 1");
		}
		boolean findFlag = false;
		for (int i = 0; i < Error.SEVERITY.length; i++) {
			// Matching here is exact, unlike Error.verify; for example "error" passes in Error but
			// fails here.
			if (_highestSeverity.equals(Error.SEVERITY[i])) {
				findFlag = true;
				break;
			}
		}
		if (!findFlag) {
			throw new SOAPException("ErrorList: cannot resolve highestSeverity attribute (value = " + _highestSeverity + ")");
		}
	}

	public void verifyAll() throws SOAPException {
		// Entries are checked first and the list's own attributes last.
		for (int i = 0; i < _errors.size(); i++) {
			((Error) _errors.get(i)).verifyAll();
		}
		verify();
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < _errors.size(); i++) {
			Error err = (Error) _errors.get(i);
			// Writes one line per Error, each ended by the platform line separator; an empty list
			// yields an empty string.
			sb.append(err.toString() + LINE_SEPARATOR);
		}
		return sb.toString();
	}
}
