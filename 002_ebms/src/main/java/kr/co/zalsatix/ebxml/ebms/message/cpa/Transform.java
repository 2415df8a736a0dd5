/*
 * Parses an xmldsig Transform element. The unqualified Algorithm attribute must form a URI, or a
 * CPAException is thrown. The text of the first XPath descendant is kept when one exists.
 */
package kr.co.zalsatix.ebxml.ebms.message.cpa;

import kr.co.zalsatix.ebxml.ebms.common.util.XMLUtil;

import org.apache.xerces.util.URI;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Transform {
	private String xpath;
	private URI algorithm;

	public Transform(Element transform) throws CPAException {
		try {
			// ds:Transform carries its Algorithm attribute without a namespace
			algorithm = new URI(transform.getAttributeNS(null, "Algorithm"));
		} catch (URI.MalformedURIException e) {
			String err = "Algorithm@Transform should be URI.";
			throw new CPAException(err);
		}
		NodeList nl = transform.getElementsByTagNameNS("http://www.w3.org/2000/09/xmldsig#", "XPath");
		// Only the first XPath element is used. Without one, xpath stays null and getXPath returns
		// null.
		if (nl.getLength() > 0) {
			xpath = XMLUtil.getText((Element)nl.item(0));
		}
	}

	public String getXPath() {
		return xpath;
	}

	public URI getAlgorithm() {
		return algorithm;
	}
}
