/*
 * Holds an ebXML party identifier made of required text content and an optional type attribute. It
 * can be copied from the CPA's PartyId, parsed from a DOM element, or built from two strings.
 * toElement writes it back as eb:PartyId, and toString yields the content. verify() applies the
 * same rules whichever way the object was made.
 */
package kr.co.zalsatix.ebxml.ebms.message.packaging;

import java.io.Serializable;

import kr.co.zalsatix.ebxml.ebms.common.util.XMLUtil;
import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PartyId implements Serializable {

  private String _type;
  private String _content;

  public PartyId(String content, String type) {
    _type = type;
    _content = content;
  }

  /**
   * Creates a message PartyId from a CPA PartyId.
   * @param pid
   */
  public PartyId(kr.co.zalsatix.ebxml.ebms.message.cpa.PartyId pid){
    _type = pid.getType();
    _content = pid.getValue();
  }

  /**
   * An absent type attribute leaves the type null, which is allowed and means no eb:type is
   * written later. A type attribute that is present but empty is rejected here, and so is empty
   * element text.
   */
  public PartyId(Element elem) throws SOAPException {
    try {
      Attr attr = elem.getAttributeNodeNS(
        "http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
        "type");
      if(attr != null) {
        _type = attr.getValue();
        if(_type.length() == 0)
          throw new SOAPException("type@PartyId should be non-empty-string.");
      }
      _content = XMLUtil.getText(elem);
      if(_content.length() == 0)
        throw new SOAPException("content of PartyId should be non-empty-string.");
    }
    catch(DOMException dome) {
      throw new SOAPException("PartyId: " + dome.getMessage());
    }
    verify();
  }

  public Element toElement(Document doc) throws MSHException {
    try {
      verify();
    }
    catch(SOAPException soape) {
      throw new MSHException(MSHException.MSH_PACKAGING_ERROR,
                             soape.getMessage());
    }
    try {
      Element elem = doc.createElementNS(
        "http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
        "eb:PartyId");
      if(_type != null)
        elem.setAttributeNS(
          "http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
          "eb:type", _type);
      XMLUtil.setText(elem, _content);
      return elem;
    }
    catch(DOMException dome) {
      throw new MSHException(MSHException.MSH_PACKAGING_ERROR,
                             dome.getMessage());
    }
  }

  /**
   * A null type passes but an empty type fails, matching the parsing rule. The two-string
   * constructor does no checks, so bad input there surfaces only when this runs, for example from
   * toElement.
   */
  public void verify() throws SOAPException {
    if(_type != null)
      if(_type.length() == 0)
        throw new SOAPException("type@PartyId should be non-empty-string.");
    if(_content == null || _content.length() == 0)
      throw new SOAPException("PartyId: the content of PartyId is empty");
  }

  public void verifyAll() throws SOAPException {
    verify();
  }

  public String getType(){
    return _type;
  }

  public String toString(){
    return _content;
  }
}
