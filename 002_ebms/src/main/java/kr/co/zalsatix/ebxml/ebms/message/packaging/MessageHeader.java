/*
 * Models the ebMS 2.0 eb:MessageHeader in both directions: one constructor parses a DOM element,
 * another builds a minimal header from values, and toElement writes the fields back as DOM in the
 * eb namespace. Parsing and writing both run verify. verify demands at least one From and To party
 * id, plus the CPAId, ConversationId, Service, Action, MessageId and Timestamp, version 2.0 and
 * mustUnderstand 1. verifyAll extends these checks to the Timestamp, the TimeToLive and each
 * PartyId.
 */
package kr.co.zalsatix.ebxml.ebms.message.packaging;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import kr.co.zalsatix.ebxml.ebms.common.util.XMLUtil;
import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Holds an eb:MessageHeader: From and To (party ids and role), CPAId, ConversationId, Service,
 * Action, MessageData (MessageId, Timestamp, RefToMessageId, TimeToLive), DuplicateElimination
 * and Descriptions.
 */
public class MessageHeader implements Serializable {

  static final String NS_EB = "http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd";
  static final String NS_SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
  static final String NS_XML = "http://www.w3.org/XML/1998/namespace";

  /**
   * Kept in document or insertion order, and the last entry is what getLastFromPartyId and
   * getLastToPartyId return.
   */
  ArrayList _fromPartyIds = new ArrayList();
  ArrayList _toPartyIds = new ArrayList();
  String _fromRole;
  String _toRole;
  String _cpaId;
  String _conversationId;
  String _service;
  String _serviceType;
  String _action;
  String _messageId;
  String _refToMessageId;
  Timestamp _timestamp;
  TimeToLive _timeToLive;
  /**
   * True when an eb:DuplicateElimination element is present, since that element has no content to
   * keep.
   */
  boolean _duplicateElimination;
  /**
   * Description text keyed by xml:lang, so there is one description per language.
   */
  HashMap _descriptions = new HashMap();

  String _id;
  /**
   * These defaults let a header built in code pass verify, which accepts only version 2.0 and
   * mustUnderstand 1.
   */
  String _version = "2.0";
  String _soapMustUnderstand = "1";

  public MessageHeader() {
  }

  /**
   * Gives one party id per side; roles, RefToMessageId, TimeToLive and descriptions stay unset,
   * and duplicate elimination stays off.
   */
  public MessageHeader(String fromPartyId, String fromPartyIdType, String toPartyId,
                       String toPartyIdType, String cpaId, String conversationId,
                       String service, String serviceType, String action,
                       String messageId, Timestamp timestamp) {
    _fromPartyIds.add(new PartyId(fromPartyId, fromPartyIdType));
    _toPartyIds.add(new PartyId(toPartyId, toPartyIdType));
    _cpaId = cpaId;
    _conversationId = conversationId;
    _service = service;
    _serviceType = serviceType;
    _action = action;
    _messageId = messageId;
    _timestamp = timestamp;
  }

  /**
   * Every required part is located with single, so a missing or repeated one fails with a
   * SOAPException before verify runs.
   */
  public MessageHeader(Element element) throws SOAPException {
    try {
      Element from = single(element, "From", true);
      readParty(from, _fromPartyIds);
      _fromRole = role(from);
      Element to = single(element, "To", true);
      readParty(to, _toPartyIds);
      _toRole = role(to);

      _cpaId = XMLUtil.getText(single(element, "CPAId", true));
      _conversationId = XMLUtil.getText(single(element, "ConversationId", true));
      Element service = single(element, "Service", true);
      _service = XMLUtil.getText(service);
      // The attribute node is checked so that an absent type leaves _serviceType null rather than
      // empty.
      Attr type = service.getAttributeNodeNS(NS_EB, "type");
      if (type != null)
        _serviceType = type.getValue();
      _action = XMLUtil.getText(single(element, "Action", true));

      Element messageData = single(element, "MessageData", true);
      _messageId = XMLUtil.getText(single(messageData, "MessageId", true));
      _timestamp = new Timestamp(single(messageData, "Timestamp", true));
      Element ref = single(messageData, "RefToMessageId", false);
      if (ref != null)
        _refToMessageId = XMLUtil.getText(ref);
      Element ttl = single(messageData, "TimeToLive", false);
      if (ttl != null)
        _timeToLive = new TimeToLive(ttl);

      // Only presence counts, anywhere inside the header.
      _duplicateElimination =
        element.getElementsByTagNameNS(NS_EB, "DuplicateElimination").getLength() > 0;

      NodeList nl = element.getElementsByTagNameNS(NS_EB, "Description");
      for (int i = 0; i < nl.getLength(); i++) {
        Element desc = (Element)nl.item(i);
        // A Description without xml:lang is stored under an empty key, and a repeated language
        // keeps the later text.
        _descriptions.put(desc.getAttributeNS(NS_XML, "lang"), XMLUtil.getText(desc));
      }

      // _id stays null when the eb:id attribute is absent.
      Attr attrId = element.getAttributeNodeNS(NS_EB, "id");
      if (attrId != null)
        _id = attrId.getValue();
      // Absent attributes read as empty strings here, which verify rejects, so a parsed header
      // must carry version 2.0 and mustUnderstand 1 explicitly.
      _version = element.getAttributeNS(NS_EB, "version");
      _soapMustUnderstand = element.getAttributeNS(NS_SOAP, "mustUnderstand");
    }
    catch (DOMException dome) {
      throw new SOAPException("MessageHeader: " + dome.getMessage());
    }
    // verify runs after the DOM is read, so the same rules apply to parsed and constructed
    // headers.
    verify();
  }

  private static Element single(Element parent, String name, boolean required) throws SOAPException {
    // getElementsByTagNameNS counts descendants at any depth, so an eb element of that name nested
    // lower also counts. For example, two eb:Role elements under eb:From make role fail as
    // duplicates.
    NodeList nl = parent.getElementsByTagNameNS(NS_EB, name);
    if (nl.getLength() > 1)
      throw new SOAPException("MessageHeader: duplicate eb:" + name + " elements");
    if (nl.getLength() == 0) {
      if (required)
        throw new SOAPException("MessageHeader: eb:" + name + " element is required");
      return null;
    }
    return (Element)nl.item(0);
  }

  private static void readParty(Element party, ArrayList partyIds) throws SOAPException {
    NodeList nl = party.getElementsByTagNameNS(NS_EB, "PartyId");
    // Zero party ids pass here and are caught later by verify.
    for (int i = 0; i < nl.getLength(); i++)
      partyIds.add(new PartyId((Element)nl.item(i)));
  }

  private static String role(Element party) throws SOAPException {
    Element role = single(party, "Role", false);
    // Null when From or To has no eb:Role.
    return role == null ? null : XMLUtil.getText(role);
  }

  public PartyId getLastFromPartyId() {
    // With several PartyId elements, the last in document order is returned; the result is null
    // only when the list is empty.
    return _fromPartyIds.size() == 0 ? null : (PartyId)_fromPartyIds.get(_fromPartyIds.size() - 1);
  }

  public PartyId getLastToPartyId() {
    return _toPartyIds.size() == 0 ? null : (PartyId)_toPartyIds.get(_toPartyIds.size() - 1);
  }

  public Iterator getFromPartyIds() {
    return _fromPartyIds.iterator();
  }

  public Iterator getToPartyIds() {
    return _toPartyIds.iterator();
  }

  /**
   * Appends, so the added id becomes the one getLastFromPartyId returns.
   */
  public void addFromPartyId(PartyId partyId) {
    _fromPartyIds.add(partyId);
  }

  public void addToPartyId(PartyId partyId) {
    _toPartyIds.add(partyId);
  }

  public String getFromRole() {
    return _fromRole;
  }

  public void setFromRole(String fromRole) {
    _fromRole = fromRole;
  }

  public String getToRole() {
    return _toRole;
  }

  public void setToRole(String toRole) {
    _toRole = toRole;
  }

  public String getCPAId() {
    return _cpaId;
  }

  public void setCPAId(String cpaId) {
    _cpaId = cpaId;
  }

  public String getConversationId() {
    return _conversationId;
  }

  public void setConversationId(String conversationId) {
    _conversationId = conversationId;
  }

  public String getService() {
    return _service;
  }

  public void setService(String service) {
    _service = service;
  }

  public String getServiceType() {
    return _serviceType;
  }

  public void setServiceType(String serviceType) {
    _serviceType = serviceType;
  }

  public String getAction() {
    return _action;
  }

  public void setAction(String action) {
    _action = action;
  }

  public String getMessageId() {
    return _messageId;
  }

  public void setMessageId(String messageId) {
    _messageId = messageId;
  }

  public String getRefToMessageId() {
    return _refToMessageId;
  }

  public void setRefToMessageId(String refToMessageId) {
    _refToMessageId = refToMessageId;
  }

  public Timestamp getTimestamp() {
    return _timestamp;
  }

  public void setTimestamp(Timestamp timestamp) {
    _timestamp = timestamp;
  }

  public TimeToLive getTimeToLive() {
    return _timeToLive;
  }

  public void setTimeToLive(TimeToLive timeToLive) {
    _timeToLive = timeToLive;
  }

  public boolean isDuplicateElimination() {
    return _duplicateElimination;
  }

  public void setDuplicateElimination(boolean duplicateElimination) {
    _duplicateElimination = duplicateElimination;
  }

  public Iterator getDescriptionLangs() {
    return _descriptions.keySet().iterator();
  }

  public String getDescription(String lang) {
    return (String)_descriptions.get(lang);
  }

  /**
   * The description is taken as "en-US", as Reference does.
   */
  public void addDescription(String description) {
    // Replaces any description already stored under en-US.
    _descriptions.put("en-US", description);
  }

  public Element toElement(Document document) throws MSHException {
    try {
      // verify runs first so that no header missing a required part is written, and its failure is
      // reported as MSH_PACKAGING_ERROR.
      verify();
    }
    catch (SOAPException soape) {
      throw new MSHException(MSHException.MSH_PACKAGING_ERROR, soape.getMessage());
    }
    try {
      // Children are written in this order: From, To, CPAId, ConversationId, Service, Action,
      // MessageData, DuplicateElimination, then the descriptions.
      Element header = document.createElementNS(NS_EB, "eb:MessageHeader");
      header.appendChild(partyElement(document, "eb:From", _fromPartyIds, _fromRole));
      header.appendChild(partyElement(document, "eb:To", _toPartyIds, _toRole));
      header.appendChild(textElement(document, "eb:CPAId", _cpaId));
      header.appendChild(textElement(document, "eb:ConversationId", _conversationId));
      Element service = textElement(document, "eb:Service", _service);
      if (_serviceType != null && _serviceType.length() != 0)
        service.setAttributeNS(NS_EB, "eb:type", _serviceType);
      header.appendChild(service);
      header.appendChild(textElement(document, "eb:Action", _action));

      Element messageData = document.createElementNS(NS_EB, "eb:MessageData");
      messageData.appendChild(textElement(document, "eb:MessageId", _messageId));
      // _timestamp is non-null here because verify checked it.
      messageData.appendChild(_timestamp.toElement(document));
      // Optional parts are left out when null or empty.
      if (_refToMessageId != null && _refToMessageId.length() != 0)
        messageData.appendChild(textElement(document, "eb:RefToMessageId", _refToMessageId));
      if (_timeToLive != null)
        messageData.appendChild(_timeToLive.toElement(document));
      header.appendChild(messageData);

      // Written as an empty element when the flag is set.
      if (_duplicateElimination)
        header.appendChild(document.createElementNS(NS_EB, "eb:DuplicateElimination"));

      // Descriptions come out in HashMap order, not the order they were added.
      for (Iterator i = _descriptions.keySet().iterator(); i.hasNext();) {
        String lang = (String)i.next();
        Element desc = textElement(document, "eb:Description", (String)_descriptions.get(lang));
        desc.setAttributeNS(NS_XML, "xml:lang", lang);
        header.appendChild(desc);
      }

      if (_id != null && _id.length() != 0)
        header.setAttributeNS(NS_EB, "eb:id", _id);
      // version and mustUnderstand are always written, from the field values verify has just
      // accepted.
      header.setAttributeNS(NS_EB, "eb:version", _version);
      header.setAttributeNS(NS_SOAP, "SOAP:mustUnderstand", _soapMustUnderstand);
      return header;
    }
    catch (DOMException dome) {
      throw new MSHException(MSHException.MSH_PACKAGING_ERROR, "DOMException occured : " + dome.getMessage());
    }
  }

  private static Element textElement(Document document, String name, String text) {
    Element el = document.createElementNS(NS_EB, name);
    XMLUtil.setText(el, text);
    return el;
  }

  private static Element partyElement(Document document, String name, ArrayList partyIds,
                                      String role) throws MSHException {
    Element party = document.createElementNS(NS_EB, name);
    // Party ids keep their list order and are followed by the optional Role.
    for (int i = 0; i < partyIds.size(); i++)
      party.appendChild(((PartyId)partyIds.get(i)).toElement(document));
    if (role != null && role.length() != 0)
      party.appendChild(textElement(document, "eb:Role", role));
    return party;
  }

  /**
   * Checks presence only; the contents of Timestamp, TimeToLive and the party ids are checked by
   * verifyAll.
   */
  public void verify() throws SOAPException {
    if (_fromPartyIds.size() == 0)
      throw new SOAPException("MessageHeader: eb:From needs a PartyId");
    if (_toPartyIds.size() == 0)
      throw new SOAPException("MessageHeader: eb:To needs a PartyId");
    // empty treats null and the empty string alike.
    if (empty(_cpaId) || empty(_conversationId) || empty(_service) || empty(_action))
      throw new SOAPException(
        "MessageHeader: CPAId, ConversationId, Service and Action are required");
    if (empty(_messageId))
      throw new SOAPException("MessageHeader: the MessageId element is required");
    if (_timestamp == null)
      throw new SOAPException("MessageHeader: the Timestamp element is required");
    if (!"2.0".equals(_version))
      throw new SOAPException("MessageHeader: This software cannot recognize" +
                              " the version attribute other than \"2.0\"");
    if (!"1".equals(_soapMustUnderstand))
      throw new SOAPException("MessageHeader: the SOAP mustUnderstand attribute should be 1");
  }

  private static boolean empty(String s) {
    return s == null || s.length() == 0;
  }

  public void verifyAll() throws SOAPException {
    verify();
    // verify has already ensured _timestamp is non-null, so this call always has a Timestamp to
    // check.
    _timestamp.verifyAll();
    if (_timeToLive != null)
      _timeToLive.verifyAll();
    for (int i = 0; i < _fromPartyIds.size(); i++)
      ((PartyId)_fromPartyIds.get(i)).verifyAll();
    for (int i = 0; i < _toPartyIds.size(); i++)
      ((PartyId)_toPartyIds.get(i)).verifyAll();
  }
}
