/*
 * Holds an ebXML eb:StatusResponse, the answer to a status request: the referenced message id, an
 * optional Timestamp, an optional id, the version and a messageStatus taken from the STATUS names.
 * Integer constants index into STATUS, so the constructor and setStatus turn a code into its name,
 * and parseInt maps a name back to a code. The Element constructor reads the children and
 * attributes, then calls verify, which requires a RefToMessageId, version 2.0 and a known status.
 * toElement runs the same check before writing the element, while verifyAll also checks the
 * timestamp.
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
 * <b>EBXML SOAP Header Extension Elements - StatusResponse </b> <br>
 * The eb:StatusResponse element contains the following child elements:
 * <ol>
 * <li>eb:RefToMessageId - Required
 * <li>eb:Timestamp - Optional
 * </ol>
 * The StatusResponse element has the following attributes:<br>
 * <ol>
 * <li>id - Optional
 * <li>version - Required: the value should be "2.0".
 * <li>messageStatus - Required: See below.
 * </ol>
 * The value of the messageStatus attribute must be set to one of the specified
 * values: UnAuthorized, NotRecognized, Received, Processed, or Forwarded.
 */

public class StatusResponse implements Serializable {

	// / constants
	public static final int STATUS_UNAUTHORIZED = 0;

    public static final int STATUS_NOTRECOGNIZED = 1;

    public static final int STATUS_RECEIVED = 2;

    public static final int STATUS_PROCESSED = 3;

    public static final int STATUS_FORWARDED = 4;

    /**
     * Index-aligned with the STATUS_ constants, for example STATUS[STATUS_RECEIVED] is Received;
     * reordering either side breaks the mapping.
     */
    public static final String[] STATUS = { "UnAuthorized", "NotRecognized",
            "Received", "Processed", "Forwarded" };

    // / element
    private String _refToMessageId;

    private Timestamp _timestamp;

    private String _id;

    /**
     * Defaults to 2.0 for built responses; a parsed response replaces it with the element's
     * attribute value.
     */
    private String _version = "2.0";

    /**
     * Holds the status name, not the integer code.
     */
    private String _messageStatus;

    // / constructor

    public StatusResponse() {

    }

    /**
     * status must be 0 to 4, or the STATUS lookup throws ArrayIndexOutOfBoundsException.
     */
    public StatusResponse(String refToMessageId, int status) {
        _refToMessageId = refToMessageId;
        _messageStatus = STATUS[status];
    }

    public StatusResponse(Element element) throws SOAPException {

        try {
            // Searching all descendants, there must be exactly one RefToMessageId and at most one
            // Timestamp; a second of either is rejected as a duplicate.
            NodeList refIdList = element.getElementsByTagNameNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
                    "RefToMessageId");
            if (refIdList.getLength() == 0) {
                throw new SOAPException(
                        "StatusResponse: eb:RefToMessageId element is required");
            } else if (refIdList.getLength() > 1) {
                throw new SOAPException(
                        "StatusResponse: duplicate eb:RefToMessageId elements");
            } else {
                _refToMessageId = XMLUtil.getText((Element) refIdList.item(0));
            }
            NodeList timestampList = element.getElementsByTagNameNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
                    "Timestamp");
            if (timestampList.getLength() > 1) {
                throw new SOAPException(
                        "StatusResponse: duplicate eb:Timestamp elements");
            } else if (timestampList.getLength() == 1) {
                // When no Timestamp is present the field stays null and toElement omits it.
                _timestamp = new Timestamp((Element) timestampList.item(0));
            }
            Attr eAttr = element.getAttributeNodeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
                    "id");
            if (eAttr != null) {
                _id = eAttr.getValue();
            }
            // getAttributeNS returns an empty string when the attribute is missing, so a response
            // without eb:version fails the 2.0 check in verify.
            _version = element.getAttributeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", "version");
            Attr mAttr = element.getAttributeNodeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
                    "messageStatus");
            if (mAttr != null) {
                _messageStatus = mAttr.getValue();
            }
        } catch (DOMException dome) {
            throw new SOAPException(dome.getMessage());
        }
        verify();
    }

    // / accessor

    public void setRefToMessageId(String refToMessageId) {
        _refToMessageId = refToMessageId;
    }

    /**
     * Takes the same 0 to 4 range as the constructor.
     */
    public void setStatus(int status) {
        _messageStatus = STATUS[status];
    }

    public Timestamp getTimestamp() {
        return _timestamp;
    }

    public void setTimestamp(Timestamp time) {
        _timestamp = time;
    }

    public String getId() {
        return _id;
    }

    public void setId(String id) {
        _id = id;
    }

    public String getMessageStatus() {
        return _messageStatus;
    }

    /**
     * Stores the given string as the status without checking it; a name outside STATUS is rejected
     * later by verify or toElement.
     */
    public void getMessageStatus(String status) {
        _messageStatus = status;
    }

    /**
     * verify runs first, so an invalid response never reaches the document; the timestamp is
     * serialized here but not verified.
     */
    public Element toElement(Document document) throws MSHException {
        try {
            verify();
        } catch (SOAPException soape) {
            throw new MSHException(MSHException.MSH_PACKAGING_ERROR, soape
                    .getMessage());
        }

        try {
            Element statusResponse = document.createElementNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
                    "eb:StatusResponse");
            Element refToMsgId = document.createElementNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
                    "eb:RefToMessageId");
            XMLUtil.setText(refToMsgId, _refToMessageId);
            statusResponse.appendChild(refToMsgId);
            if (_timestamp != null) {
                statusResponse.appendChild(_timestamp.toElement(document));
            }
            if ((_id != null) && (_id.length() != 0)) {
                statusResponse.setAttributeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
                        "eb:id", _id);
            }
            statusResponse.setAttributeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
                    "eb:version", _version);
            statusResponse.setAttributeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
                    "eb:messageStatus", _messageStatus);
            return statusResponse;

        } catch (DOMException dome) {
            String err = "DOMException occured : " + dome.getMessage();
            throw new MSHException(MSHException.MSH_PACKAGING_ERROR, err);
        }
    }

    public void verify() throws SOAPException {
        if (_refToMessageId == null) {
            throw new SOAPException(
                    "StatusResponse: RefToMessageId element is required");
        }
        // Requires an exact, case-sensitive match on 2.0.
        if (!_version.equals("2.0")) {
            throw new SOAPException(
                    "StatusResponse: This software recogniges the value \"2.0\" only");
        }
        if (_messageStatus == null) {
            throw new SOAPException(
                    "messageStatus@StatusResponse is required.");
        } else {
            // Status names are matched case-sensitively, so received is rejected while Received
            // passes.
            boolean matchFlag = false;
            for (int i = 0; i < STATUS.length; i++) {
                if (_messageStatus.equals(STATUS[i])) {
                    matchFlag = true;
                    break;
                }
            }
            if (!matchFlag) {
                throw new SOAPException(
                        "StautsResponse: cannot resolve the messageStatus attribute (value = "
                                + _messageStatus + ")");
            }
        }
    }

    /**
     * Adds the timestamp's own verification to verify; without a timestamp it does the same as
     * verify.
     */
    public void verifyAll() throws SOAPException {
        verify();
        if (_timestamp != null) {
            _timestamp.verify();
        }
    }

    /**
     * Maps a status name back to its index, ignoring case, so processed gives 3; an unknown name
     * gives 0, the same as STATUS_UNAUTHORIZED.
     */
    public static int parseInt(String status) {
        int ret = 0;
        for (int i = 0; i < STATUS.length; i++) {
            if (status.equalsIgnoreCase(STATUS[i])) {
                ret = i;
                break;
            }
        }
        return ret;
    }
}
