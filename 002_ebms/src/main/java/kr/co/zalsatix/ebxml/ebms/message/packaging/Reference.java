/*
 * Represents an ebXML manifest Reference with a required xlink:href, an optional xlink:role and
 * id, any number of Schema entries, and descriptions keyed by language. It is parsed from a DOM
 * element or built from an href, then serialized by toElement. toElement first runs verify(),
 * which checks that href and role parse as URIs. Schema entries handle their own output and their
 * own verifyAll.
 */
package kr.co.zalsatix.ebxml.ebms.message.packaging;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import kr.co.zalsatix.ebxml.ebms.common.util.XMLUtil;
import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;

import org.apache.xerces.util.URI;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Reference implements Serializable {

  private ArrayList _schemas;
  /**
   * Maps an xml:lang value to description text. A key can be null when a parsed Description has no
   * lang attribute, and a repeated language keeps only the last text stored.
   */
  private HashMap _descriptions;
  private String _id;
  private String _xlinkType;
  private String _xlinkHref;
  private String _xlinkRole;

  public Reference(String href) {
    _schemas = new ArrayList();
    _descriptions = new HashMap();
    _xlinkType = "simple";
    _xlinkHref = href;
  }

  public Reference(Element elem) throws SOAPException {
    _schemas = new ArrayList();
    _descriptions = new HashMap();
    _xlinkType = "simple";
    try {
      // getElementsByTagNameNS returns matching descendants at any depth in document order, so
      // every Schema and Description below the element is collected.
      NodeList schemaList = elem.getElementsByTagNameNS(
        "http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
        "Schema");
      for(int i = 0; i < schemaList.getLength(); i++)
        _schemas.add(new Schema((Element)schemaList.item(i)));
      NodeList descList = elem.getElementsByTagNameNS(
        "http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
        "Description");
      for(int i = 0; i < descList.getLength(); i++) {
        Element desc = (Element)descList.item(i);
        String lang = null;
        Attr attr = desc.getAttributeNodeNS(
          "http://www.w3.org/XML/1998/namespace",
          "lang");
        if(attr != null)
          lang = attr.getValue();
        String text = XMLUtil.getText(desc);
        _descriptions.put(lang, text);
      }
      Attr attr = elem.getAttributeNodeNS(
        "http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
        "id");
      if(attr != null)
        _id = attr.getValue();
      // Unlike id and role, href is read with getAttributeNS rather than as an attribute node, so
      // after parsing it is an empty string rather than null when absent.
      _xlinkHref = elem.getAttributeNS(
        "http://www.w3.org/1999/xlink",
        "href");
      attr = elem.getAttributeNodeNS(
        "http://www.w3.org/1999/xlink",
        "role");
      if(attr != null)
        _xlinkRole = attr.getValue();
    }
    catch(DOMException dome) {
      throw new SOAPException(dome.getMessage());
    }
    verify();
  }

  public Iterator getSchemas() {
    return _schemas.iterator();
  }

  public void addSchema(Schema schema) {
    _schemas.add(schema);
  }

  public Iterator getDescriptionLangs() {
    return _descriptions.keySet().iterator();
  }

  public String getDescription(String lang) {
    return (String)_descriptions.get(lang);
  }

  /**
   * Stores under the fixed key "en-US", replacing any description already held for that language.
   */
  public void addDescription(String desc) {
    _descriptions.put("en-US", desc);
  }

  public void addDescription(String lang, String desc) {
    _descriptions.put(lang, desc);
  }

  public String getId() {
    return _id;
  }

  public void setId(String id) {
    _id = id;
  }

  public String getXlinkHref() {
    return _xlinkHref;
  }

  public String getXlinkRole() {
    return _xlinkRole;
  }

  public void setXlinkRole(String xlinkRole) {
    _xlinkRole = xlinkRole;
  }

  /**
   * Writes Schema children first, then one eb:Description per entry, then the attributes.
   * Descriptions follow HashMap iteration order, not insertion order, so their sequence in the
   * output can vary. An entry with null or empty text is skipped rather than written as an empty
   * element.
   */
  public Element toElement(Document doc) throws MSHException {
    Element elem;
    try {
      verify();
    }
    catch(SOAPException soape) {
      throw new MSHException(MSHException.MSH_PACKAGING_ERROR,
                             soape.getMessage());
    }
    try {
      elem = doc.createElementNS(
        "http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
        "eb:Reference");
      for(int i = 0; i < _schemas.size(); i++)
        elem.appendChild(((Schema)_schemas.get(i)).toElement(doc));
      Iterator iter = _descriptions.keySet().iterator();
      while(iter.hasNext()) {
        String lang = (String)iter.next();
        String value = (String)_descriptions.get(lang);
        if(value != null && !value.equals("")) {
          Element desc = doc.createElementNS(
            "http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
            "eb:Description");
          desc.setAttributeNS(
            "http://www.w3.org/XML/1998/namespace",
            "xml:lang", lang);
          XMLUtil.setText(desc, value);
          elem.appendChild(desc);
        }
      }

      // Optional id and role are omitted when null or empty. The type is always "simple", and href
      // is always written.
      if(_id != null && _id.length() != 0)
        elem.setAttributeNS(
          "http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
          "eb:id", _id);
      elem.setAttributeNS(
        "http://www.w3.org/1999/xlink",
        "xlink:type", _xlinkType);
      elem.setAttributeNS(
        "http://www.w3.org/1999/xlink",
        "xlink:href", _xlinkHref);
      if(_xlinkRole != null && _xlinkRole.length() != 0)
        elem.setAttributeNS(
          "http://www.w3.org/1999/xlink",
          "xlink:role", _xlinkRole);
    }
    catch(DOMException dome) {
      throw new MSHException(MSHException.MSH_PACKAGING_ERROR,
                             dome.getMessage());
    }
    return elem;
  }

  /**
   * Builds a Xerces URI only to test the syntax and then discards it; a parse failure becomes a
   * SOAPException. Role is checked only when set, so a Reference without a role passes.
   */
  public void verify() throws SOAPException {
    if(_xlinkHref == null)
      throw new SOAPException("xlink:href@Reference is required.");
    try {
      new URI(_xlinkHref);
    }
    catch(URI.MalformedURIException urie) {
      throw new SOAPException("Reference: " +
                              "the xlink:href attribute is not URI");
    }
    if(_xlinkRole != null)
      try {
        new URI(_xlinkRole);
      }
      catch(URI.MalformedURIException urie) {
        throw new SOAPException("Reference: " +
                                "the xlink:role attribute is not URI");
      }
  }

  /**
   * Adds the per-Schema checks to verify(). Descriptions and id are not validated at any level.
   */
  public void verifyAll() throws SOAPException {
    verify();
    for(int i = 0; i < _schemas.size(); i++) {
      ((Schema)_schemas.get(i)).verifyAll();
    }
  }
}
