/*
 * Holds an ebXML eb:StatusRequest, which asks about an earlier message by its RefToMessageId, and
 * converts it between a DOM element and field values. The Element constructor reads the optional
 * id attribute and exactly one RefToMessageId, then calls verify. toElement calls verify again
 * before building eb:StatusRequest with a RefToMessageId child, an eb:id attribute when id is
 * non-empty, and a fixed eb:version of 2.0. Parsing failures surface as SOAPException; serializing
 * failures surface as MSHException with the packaging error code.
 */
package kr.co.zalsatix.ebxml.ebms.message.packaging;

import java.io.Serializable;

import kr.co.zalsatix.ebxml.ebms.common.util.XMLUtil;
import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * <p>
 * <b>EBXML SOAP Header Extension Elements - StatusRequest </b> <br>
 * interface : statusRequest <br>
 * <br>
 * The eb:StatusRequest element is used to identify a previously sent Message.
 * It contains the following child elements:<br>
 * <ol>
 * <li>eb:RefToMessageId - Required
 * </ol>
 * The StatusRequest element has the following attributes:
 * <ol>
 * <li>id - Optional
 * <li>version - OPTIONAL
 * </ol>
 */
public class StatusRequest implements Serializable {

	// / element
	private String _refToMessageId;

    /**
     * Optional id, written out only when non-empty; only the Element constructor sets it.
     */
    private String _id;

    /**
     * Stays 2.0: no constructor or setter changes it, and parsing does not read the version
     * attribute.
     */
    private String _version = "2.0";

    // / constructor

    public StatusRequest() {
    }

    public StatusRequest(String refToMessageId) {
        _refToMessageId = refToMessageId;
    }

    public StatusRequest(Element element) throws SOAPException {

        try {
            Attr eAttr = element.getAttributeNodeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
                    "id");
            if (eAttr != null) {
                _id = eAttr.getValue();
            }
            // getElementsByTagNameNS searches all descendants, not only direct children, so a
            // RefToMessageId nested deeper also counts toward the exactly-one rule.
            NodeList refIdList = element.getElementsByTagNameNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
                    "RefToMessageId");
            if (refIdList.getLength() == 0) {
                throw new SOAPException(
                        "StatusRequest: eb:RefToMessageId is required");
            } else if (refIdList.getLength() > 1) {
                throw new SOAPException("StatusRequest: duplicate eb:RefToMessageId");
            } else {
                _refToMessageId = XMLUtil.getText((Element) refIdList.item(0));
            }
        } catch (DOMException dome) {
            throw new SOAPException("StatusRequest: " + dome.getMessage());
        }
        verify();
    }

    // / accessor

    public String getId() {
        return _id;
    }

    public String getRefToMessageId() {
        return _refToMessageId;
    }

    public void setRefToMessageId(String refId) {
        _refToMessageId = refId;
    }

    /**
     * The required field is checked first, so a request built with the no-argument constructor and
     * never given a RefToMessageId fails here as MSHException.
     */
    public Element toElement(Document document) throws MSHException {
        try {
            verify();
        } catch (SOAPException soape) {
            throw new MSHException(MSHException.MSH_PACKAGING_ERROR, soape
                    .getMessage());
        }

        try {
            Element statusRequest = document.createElementNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
                    "eb:StatusRequest");
            Element refToMsgId = document.createElementNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
                    "eb:RefToMessageId");
            XMLUtil.setText(refToMsgId, _refToMessageId);
            statusRequest.appendChild(refToMsgId);
            if ((_id != null) && (_id.length() != 0)) {
                statusRequest.setAttributeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
                        "eb:id", _id);
            }
            statusRequest.setAttributeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", "eb:version",
                    _version);

            return statusRequest;

        } catch (DOMException dome) {
            String err = "DOMException occured : " + dome.getMessage();
            throw new MSHException(MSHException.MSH_PACKAGING_ERROR, err);
        }
    }

    /**
     * Only a null RefToMessageId is rejected; an empty string passes.
     */
    public void verify() throws SOAPException {
        if (_refToMessageId == null) {
            throw new SOAPException(
                    "StatusRequest: the RefToMessageId element is required");
        }
    }

    public void verifyAll() throws SOAPException {
        verify();
    }
}
