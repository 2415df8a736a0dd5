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

/**
 * The eb:Manifest element. It is valid only with at least one Reference.
 */
public class Manifest implements Serializable {

	/** reference element list */
	ArrayList _references = new ArrayList();

	String _id = "Manifest";

	String _version = "2.0";

	/** creates an empty Manifest instance */
	public Manifest() {
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list show up here.
	 */
	public Manifest(ArrayList references) {
		_references = references;
	}

	public Manifest(Element element) throws SOAPException {
		try {
			// Matches Reference descendants at any depth, in document order, each verified by its
			// own constructor.
			NodeList referenceList = element.getElementsByTagNameNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
					"Reference");
			for (int i = 0; i < referenceList.getLength(); i++) {
				_references.add(new Reference((Element) referenceList.item(i)));
			}
			Attr idAttr = element.getAttributeNodeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", "id");
			if (idAttr != null) {
				_id = idAttr.getValue();
			}
			// A missing version becomes "". verify does not check version, so "" is written back
			// out.
			_version = element.getAttributeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", "version");
		} catch (DOMException dome) {
			throw new SOAPException("Manifest : " + dome.getMessage());
		}
		verify();
	}

	/**
	 * getReferences
	 * 
	 * @return Iterator
	 */
	public Iterator getReferences() {
		return _references.iterator();
	}

	/**
	 * getLength
	 * 
	 * @return int
	 */
	public int getLength() {
		return this._references.size();
	}

	/**
	 * addReference
	 * 
	 * @param reference
	 *            Reference
	 */
	public void addReference(Reference reference) {
		_references.add(reference);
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
	 * toElement Mapping to DOM Element instance from Manifest instance.
	 * 
	 * @return Element
	 */
	public Element toElement(Document document) throws MSHException {
		try {
			verify();
		} catch (SOAPException soape) {
			throw new MSHException(MSHException.MSH_PACKAGING_ERROR, soape.getMessage());
		}

		try {
			Element manifest = document.createElementNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", 
					"eb:Manifest");
			for (int i = 0; i < _references.size(); i++) {
				Reference ref = ((Reference) _references.get(i));
				// Overwrites every Reference id by position on each call, e.g. the third becomes
				// "Reference-2". The stored Reference objects are modified.
				ref.setId("Reference-" + i);
				manifest.appendChild(ref.toElement(document));
			}
			if (_id != null && _id.length() != 0) {
				manifest.setAttributeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
						"eb:id", _id);
			}
			manifest.setAttributeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
					"eb:version", _version);
			return manifest;
		} catch (DOMException dome) {
			throw new MSHException(MSHException.MSH_PACKAGING_ERROR, dome.getMessage());
		}
	}

	/**
	 * do verification Manifest element The puerpose of this method is to
	 * inspecting whether Manifest instance is Proper to the Manifest definition
	 * 
	 * @throws SOAPException
	 *             - thrown when the Manifest instance is not proper to its
	 *             definition
	 */
	public void verify() throws SOAPException {
		// Only the count is checked here; the references themselves are checked in verifyAll.
		if (_references.size() == 0)
			throw new SOAPException("Manifest: Reference element should occur one or more times.");
	}

	/**
	 * Each Reference is verified before the manifest itself.
	 */
	public void verifyAll() throws SOAPException {
		for (int i = 0; i < _references.size(); i++) {
			((Reference) _references.get(i)).verifyAll();
		}
		verify();
	}
}
