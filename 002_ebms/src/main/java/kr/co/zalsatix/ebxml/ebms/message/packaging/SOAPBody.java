/*
 * Models the SOAP Body of an ebXML message, which carries an optional SOAP Fault and at most one
 * of Manifest, StatusRequest or StatusResponse. It is parsed from a DOM element, built empty and
 * filled through setters, or built around a SOAPException to make a fault body. verify() enforces
 * the one-of rule, and toElement runs it before writing the children in a fixed order. verifyAll
 * also checks each child that is present.
 */
package kr.co.zalsatix.ebxml.ebms.message.packaging;

import java.io.Serializable;

import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SOAPBody implements Serializable {

  private SOAPFault _fault;
  private Manifest _manifest;
  private StatusRequest _statusRequest;
  private StatusResponse _statusResponse;

  public SOAPBody() {}

  public SOAPBody(SOAPException ee) {
    _fault = new SOAPFault(ee);
  }

  /**
   * Searches all descendants for each child kind. Only the first Fault is used, and further Fault
   * elements are ignored without error. A second Manifest, StatusRequest or StatusResponse is
   * rejected at once. A mix of different kinds is checked afterward by verify().
   */
  public SOAPBody(Element elem) throws SOAPException {
    try {
      NodeList faultList = elem.getElementsByTagNameNS(
        "http://schemas.xmlsoap.org/soap/envelope/",
        "Fault");
      if(faultList.getLength() != 0)
        _fault = new SOAPFault((Element)faultList.item(0));
      NodeList manifestList = elem.getElementsByTagNameNS(
        "http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
        "Manifest");
      if(manifestList.getLength() > 1)
        throw new SOAPException("SOAPBody: Duplicate Manifest elements");
      if(manifestList.getLength() != 0)
        _manifest = new Manifest((Element)manifestList.item(0));
      NodeList statusRequestList = elem.getElementsByTagNameNS(
        "http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
        "StatusRequest");
      if(statusRequestList.getLength() > 1)
        throw new SOAPException("SOAPBody: Duplicate StatusRequest elements");
      if(statusRequestList.getLength() != 0)
        _statusRequest = new StatusRequest((Element)statusRequestList.item(0));
      NodeList statusResponseList = elem.getElementsByTagNameNS(
        "http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
        "StatusResponse");
      if(statusResponseList.getLength() > 1)
        throw new SOAPException("SOAPBody: Duplicate StatusResponse elements");
      if(statusResponseList.getLength() != 0)
        _statusResponse = new StatusResponse((Element)statusResponseList.item(0));
    }
    catch(DOMException dome) {
      throw new SOAPException(dome.getMessage());
    }
    verify();
  }

  public SOAPFault getFault() {
    return _fault;
  }

  public void setFault(SOAPFault fault) {
    _fault = fault;
  }

  public Manifest getManifest() {
    return _manifest;
  }

  public StatusResponse getStatusResponse() {
    return _statusResponse;
  }

  public StatusRequest getStatusRequest() {
    return _statusRequest;
  }

  public void setManifest(Manifest manifest) {
    _manifest = manifest;
  }

  public void setStatusResponse(StatusResponse statusResponse) {
    _statusResponse = statusResponse;
  }

  public void setStatusRequest(StatusRequest statusRequest) {
    _statusRequest = statusRequest;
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
      // The eb namespace declaration and the schema location are set as ordinary attributes on the
      // Body element itself, ahead of the eb:-prefixed children appended below.
      Element elem = doc.createElementNS(
        "http://schemas.xmlsoap.org/soap/envelope/",
        "SOAP:Body");
      elem.setAttribute(
        "xmlns:eb",
        "http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd");
      elem.setAttribute(
        "xsi:schemaLocation",
        "http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd");
      // Children are written in a fixed order: Fault, then Manifest, then StatusRequest, then
      // StatusResponse. Each child is produced by its own toElement.
      if(_fault != null)
        elem.appendChild(_fault.toElement(doc));
      if(_manifest != null)
        elem.appendChild(_manifest.toElement(doc));
      if(_statusRequest != null)
        elem.appendChild(_statusRequest.toElement(doc));
      if(_statusResponse != null)
        elem.appendChild(_statusResponse.toElement(doc));
      return elem;
    }
    catch(DOMException dome) {
      throw new MSHException(MSHException.MSH_PACKAGING_ERROR,
                             dome.getMessage());
    }
  }

  /**
   * Because of the early return, a body with a fault may also hold any of the other three.
   * Otherwise at most one of Manifest, StatusRequest and StatusResponse may be set. For example, a
   * Manifest plus a StatusResponse raises the exception, while a body with none of them passes.
   */
  public void verify() throws SOAPException {
    // a fault body skips the exclusivity check
    if(_fault != null)
      return;
    boolean duplicate = false;
    if(_manifest != null) {
      if(_statusRequest != null || _statusResponse != null)
        duplicate = true;
    }
    else if(_statusRequest != null) {
      if(_manifest != null || _statusResponse != null)
        duplicate = true;
    }
    else if(_statusResponse != null) {
      if(_manifest != null || _statusRequest != null)
        duplicate = true;
    }
    if(duplicate)
      throw new SOAPException("SOAPBody: Only one of Manifest, " +
                              "StatusRequest, StatusResponse can exist");
  }

  /**
   * Runs the body-level rule first, then the verifyAll of each child that is present. The fault
   * itself is not checked here.
   */
  public void verifyAll() throws SOAPException {
    verify();
    if(_manifest != null)
      _manifest.verifyAll();
    if(_statusRequest != null)
      _statusRequest.verifyAll();
    if(_statusResponse != null)
      _statusResponse.verifyAll();
  }
}
