package kr.co.zalsatix.ebxml.ebms.common.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * DOM helpers shared by the packaging, CPA and MSI classes.
 */
public class XMLUtil {

	/**
	 * The trimmed text and CDATA content of the element's children, "" when there is none.
	 */
	public static String getText(Element element) {
		StringBuffer sb = new StringBuffer();
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE)
				sb.append(n.getNodeValue());
		}
		return sb.toString().trim();
	}

	/**
	 * Appends the value as a text node; a null value leaves the element empty.
	 */
	public static void setText(Element element, String value) {
		if (value != null)
			element.appendChild(element.getOwnerDocument().createTextNode(value));
	}

	public static Document toDocument(byte[] content, boolean validating)
			throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		dbf.setValidating(validating);
		return dbf.newDocumentBuilder().parse(new ByteArrayInputStream(content));
	}

	public static byte[] toByteArray(Document document) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		OutputFormat format = new OutputFormat(document, "UTF-8", false);
		new XMLSerializer(out, format).serialize(document);
		return out.toByteArray();
	}

	/**
	 * Parses an xsd:dateTime; null when it is not one.
	 */
	public static Date parseDateTimeType(String dateTime) {
		try {
			return UTC.toDate(dateTime);
		} catch (ParseException e) {
			return null;
		}
	}
}
