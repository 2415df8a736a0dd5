/*
 * Reads one SimplePart element into fields. The id and mimetype attributes in the cpp-cpa-2_0
 * namespace are required, and a CPAException is thrown when either is empty. mimeparameters and
 * the xlink role are optional. Each NamespaceSupported descendant becomes a NamespaceSupported
 * object, kept in document order for getNamespaces.
 */
package kr.co.zalsatix.ebxml.ebms.message.cpa;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SimplePart {
	private ArrayList namespaces = new ArrayList();

	private String role;
	private String id;
	private String mimetype;
	private String mimeparameters;

	public SimplePart(Element simplePart)  throws CPAException {
		id = simplePart.getAttributeNS("http://www.oasis-open.org/committees/ebxml-cppa/schema/cpp-cpa-2_0.xsd", "id");
		// DOM getAttributeNS returns an empty string for an absent attribute, so a missing id and
		// an empty id are rejected the same way.
		if (id.equals("")) {
			throw new CPAException("id@SimplePart is REQUIRED.");
		}
		mimetype = simplePart.getAttributeNS("http://www.oasis-open.org/committees/ebxml-cppa/schema/cpp-cpa-2_0.xsd", "mimetype"); 
		if (mimetype.equals("")) {
			throw new CPAException("mimetype@SimplePart is REQUIRED.");
		}
		// Optional attributes are kept as returned, so absence shows up as an empty string, not
		// null.
		mimeparameters = simplePart.getAttributeNS("http://www.oasis-open.org/committees/ebxml-cppa/schema/cpp-cpa-2_0.xsd", "mimeparameters");
		role = simplePart.getAttributeNS("http://www.w3.org/1999/xlink", "role");
		// getElementsByTagNameNS matches descendants at any depth, not only direct children.
		NodeList nl = simplePart.getElementsByTagNameNS("http://www.oasis-open.org/committees/ebxml-cppa/schema/cpp-cpa-2_0.xsd", "NamespaceSupported");
		for (int i = 0; i < nl.getLength(); i++) {
			Element namespace = (Element)nl.item(i);
			namespaces.add(new NamespaceSupported(namespace));
		}
	}

	public Iterator getNamespaces() {
		return namespaces.iterator();
	}

	public String getRole() {
		return role;
	}

	public String getId() {
		return id;
	}

	public String getMimetype() {
		return mimetype;
	}

	public String getMimeparameters() {
		return mimeparameters;
	}
}
