/*
 * Models the ebXML MessageOrder header element. It wraps exactly one SequenceNumber plus an
 * optional id, a version fixed at "2.0" and a SOAP mustUnderstand flag fixed at "1". Instances are
 * built in code around a sequence number or parsed from a DOM element. verify() is the common gate
 * for both paths: the parsing constructor calls it at the end, and toElement calls it before
 * writing anything. verifyAll carries the check on into the contained SequenceNumber.
 */
package kr.co.zalsatix.ebxml.ebms.message.packaging;

import java.io.Serializable;

import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MessageOrder implements Serializable {

  private SequenceNumber _sequenceNumber;
  private String _id;
  private String _version;
  private String _soapMustUnderstand;

  public MessageOrder() {
    _version = "2.0";
    _soapMustUnderstand = "1";
  }

  public MessageOrder(int sequenceNumber, int start) {
    _version = "2.0";
    _soapMustUnderstand = "1";
    _sequenceNumber = new SequenceNumber(sequenceNumber, start);
  }

  public MessageOrder(SequenceNumber sequenceNumber) {
    _version = "2.0";
    _soapMustUnderstand = "1";
    _sequenceNumber = sequenceNumber;
  }

  /**
   * Parses an eb:MessageOrder element. getElementsByTagNameNS searches all descendants, so a
   * SequenceNumber nested at any depth counts toward the one-only rule. Zero matches, or two or
   * more, are rejected before anything else is read.
   */
  public MessageOrder(Element elem) throws SOAPException {
    _version = "2.0";
    _soapMustUnderstand = "1";
    int length;
    try {
      NodeList seqNumberList = elem.getElementsByTagNameNS(
        "http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
        "SequenceNumber");
      length = seqNumberList.getLength();
      if(length == 0)
        throw new SOAPException("MessageOrder: " + "eb:SequenceNumber element is required");
      if(length > 1)
        throw new SOAPException("MessageOrder: " + "duplicate eb:SequenceNumber elements");
      _sequenceNumber = new SequenceNumber((Element)seqNumberList.item(0));
      Attr attr = elem.getAttributeNodeNS(
        "http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
        "id");
      if(attr != null)
        _id = attr.getValue();
      // Under DOM, getAttributeNS returns an empty string for an absent attribute. A missing
      // version or mustUnderstand therefore overwrites the defaults set above and makes verify()
      // fail.
      _version = elem.getAttributeNS(
        "http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
        "version");
      _soapMustUnderstand = elem.getAttributeNS(
        "http://schemas.xmlsoap.org/soap/envelope/",
        "mustUnderstand");
    }
    catch(DOMException dome) {
      throw new SOAPException("MessageOrder: " + dome.getMessage());
    }
    verify();
  }

  public SequenceNumber getSequenceNumber() {
    return _sequenceNumber;
  }

  public String getId() {
    return _id;
  }

  public void setId(String id) {
    _id = id;
  }

  /**
   * A verify() failure is rethrown as an MSHException with the packaging error code, and so is any
   * DOMException, so callers building a message see one exception type.
   */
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
        "eb:MessageOrder");
      elem.appendChild(_sequenceNumber.toElement(doc));
      if(_id != null && _id.length() != 0)
        elem.setAttributeNS(
          "http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
          "eb:id", _id);
      elem.setAttributeNS(
        "http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
        "eb:version", _version);
      elem.setAttributeNS(
        "http://schemas.xmlsoap.org/soap/envelope/",
        "SOAP:mustUnderstand", _soapMustUnderstand);
      return elem;
    }
    catch(DOMException dome) {
      throw new MSHException(MSHException.MSH_PACKAGING_ERROR,
                             dome.getMessage());
    }
  }

  /**
   * Checks this level only: a sequence number is present, and version and mustUnderstand equal
   * exactly "2.0" and "1". The no-argument constructor leaves the sequence number null, so an
   * object made that way fails this check.
   */
  public void verify() throws SOAPException {
    if(_sequenceNumber == null)
      throw new SOAPException("SequenceNumber is required.");
    if(!_version.equals("2.0"))
      throw new SOAPException("MessageOrder: " +
                              "the version attribute should be \"2.0\"");
    if(!_soapMustUnderstand.equals("1"))
      throw new SOAPException("MessageOrder: " +
                              "the SOAP mustUnderstand attribute should be 1");
  }

  public void verifyAll() throws SOAPException {
    verify();
    _sequenceNumber.verifyAll();
  }
}
