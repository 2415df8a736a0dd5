/*
 * Models the ebXML eb:SyncReply header element as a serializable value holding an optional id, the
 * version, SOAP mustUnderstand and SOAP actor. The Element constructor reads these attributes from
 * a parsed DOM element and then runs verify, so an invalid element never yields an object.
 * toElement runs verify again and then writes the same attributes onto a new element created in
 * the given Document. Failures inside toElement surface as MSHException with MSH_PACKAGING_ERROR,
 * while parse-side failures surface as SOAPException.
 */
package kr.co.zalsatix.ebxml.ebms.message.packaging;

import java.io.Serializable;

import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;

import org.apache.xerces.util.URI;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * SyncReply Element.<br>
 * <p>
 * SyncReply Sample
 * <pre>
 *     &lt;eb:SyncReply 
 *             SOAP:mustUnderstand="1" 
 *             eb:version="2.0"
 *             SOAP:actor=${ACTOR}
 * </pre>
 */
public class SyncReply implements Serializable {

	private String _id;
	/**
	 * Defaults kept by the no-argument constructor; verify accepts only version "2.0" and
	 * mustUnderstand "1", so these values pass as they stand.
	 */
	private String _version = "2.0";
	private String _soapMustUnderstand = "1";
	/**
	 * Kept when the parsed element has no SOAP actor attribute; toElement writes the actor in
	 * every case.
	 */
	private String _soapActor = "http://schemas.xmlsoap.org/soap/actor/next";

	/**
	 * constructor
	 */
	public SyncReply() {
	}

	/**
	 * constructor
	 *
	 * @param element  SyncReply Element
	 */
	public SyncReply(Element element) throws SOAPException {

		// Unlike the optional id and actor, version and mustUnderstand are read with
		// getAttributeNS, which by DOM returns an empty string for an absent attribute; that value
		// then fails the equality checks in verify.
		try {
			// id attribute(Option)
			Attr idAttr = element.getAttributeNodeNS(
									"http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd"
									,"id");
			if (idAttr != null) _id = idAttr.getValue();

			// version attribute(Required)
			_version = element.getAttributeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd"
			                           ,"version");

			// SOAPmustUnderstand attribute(Required)
			_soapMustUnderstand = element.getAttributeNS(
			                    "http://schemas.xmlsoap.org/soap/envelope/"
			                    ,"mustUnderstand");
			// SOAPactor attribute(Option)
			Attr soapActorAttr = element.getAttributeNodeNS(
								"http://schemas.xmlsoap.org/soap/envelope/"
								,"actor");
			if (soapActorAttr != null) 
									_soapActor = soapActorAttr.getValue();

		} catch (DOMException dome) {
			// DOM failures are rethrown as SOAPException, the same type verify throws, so callers
			// of this constructor handle one exception type.
			throw new SOAPException("SyncReply: " + dome.getMessage());
		}

		// Runs only after all fields are set, so a missing or wrong required attribute makes the
		// constructor itself throw.
		verify();

	}

	public String getId() {
		return _id;
	}

	public void setId(String id) {
		_id = id;
	}

	public String getActor() {
		return _soapActor;
	}

	/**
	 * Convert SyncReply Object to SyncReply Element.<br>
	 *
	 * @return SyncReply element
	 */
	public Element toElement(Document document) throws MSHException {

		// Check
		try {
			verify();
		} catch (SOAPException soape) {
			throw new MSHException(MSHException.MSH_PACKAGING_ERROR
			                      ,soape.getMessage());
		}

		// Element 생성
		try {
			Element syncReply = document.createElementNS(
			                        "http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd"
									,"eb:SyncReply");

			// id attribute(Option)
			if (_id != null && _id.length() != 0) {
				// The id is written only when it is neither null nor empty, so an empty id set
				// through setId produces no attribute.
				syncReply.setAttributeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
			                      "eb:id", _id);
			}

			// version attribute(Required)
			syncReply.setAttributeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
			                      "eb:version", _version);
			// SOAPmustUnderstand attribute(Required)
			syncReply.setAttributeNS("http://schemas.xmlsoap.org/soap/envelope/"
			                      ,"SOAP:mustUnderstand"
								  ,_soapMustUnderstand);
			// SOAPactor属性(Option)
			syncReply.setAttributeNS("http://schemas.xmlsoap.org/soap/envelope/"
	                      ,"SOAP:actor", _soapActor);

			return syncReply;

		} catch (DOMException dome) {
			String err = "DOMException occured : " + dome.getMessage();
			throw new MSHException(MSHException.MSH_PACKAGING_ERROR
			                      ,err);
		}
	}

	/**
	 * Verify Object is valiid.<br>
	 * <ul>
	 * <li>Verify Required Element and Attribute Contained?</li>
	 * <li>Verify Element Contained are illegal?</li>
	 * </ul>
	 *
	 * @throws SOAPException if the message is illegal
	 */
	public void verify() throws SOAPException {
		// vesion
		if (_version.equals("2.0") == false)
			throw new SOAPException("SyncReply: This software recognizes only "
			                      + "the version attribute \"2.0\"");

		// soapMustUnderstand
		if (_soapMustUnderstand.equals("1") == false) 
			throw new SOAPException("SyncReply: the SOAP mustUnderstand "
			                      + "attribute should be 1");

		if (_soapActor == null)
			throw new SOAPException("soap:actor@SyncReply is required.");

		// The URI object is built only for its parsing check; a MalformedURIException becomes a
		// SOAPException that names the rejected actor value.
		try {
			new URI(_soapActor);
		} catch (URI.MalformedURIException e) {
			throw new SOAPException("soap:actor@SyncReply must be URI "
					              + "(soap:actor = " + _soapActor + ")");
		}
           
	}
	/**
	 * Delegates to verify, so both methods accept and reject the same objects.
	 */
	public void verifyAll() throws SOAPException {
		verify();
	}

}
