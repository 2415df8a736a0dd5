package kr.co.zalsatix.ebxml.ebms.message.packaging;

import java.io.Serializable;

import kr.co.zalsatix.ebxml.ebms.common.util.XMLUtil;
import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>
 * <b>EBXML SOAP Header Extension Elements - SequenceNumber Element </b>
 * <br>
 * child element : SequenceNumber <br>
 * interface : sequenceNumber <br>
 * <br>
 * The eb:SequenceNumber element contains the sequence value of a Message
 * delivered from a sender, in the range 0-99999999.
 * <p>
 * <b>EBXML SOAP Header Extension Elements - SequenceNumber - status
 * attribute </b> <br>
 * The value of the status attribute determines whether the sequence numbering
 * scheme has been reset. It must be one of the following values: 1)
 * Reset 2) Continue. If the attribute is not present, then the default value
 * of Continue is assumed.
 */
public class SequenceNumber implements Serializable {

	// / constants
	public static final int STATUS_RESET = 0;

    public static final int STATUS_CONTINUE = 1;

    /**
     * Indexed by the STATUS_ constants, so the order must stay Reset at 0 and Continue at 1.
     */
    public static final String[] STATUS = { "Reset", "Continue" };

    private String _value;

    private String _status;

    /**
     * status must be 0 or 1, or the array lookup throws. value is not range-checked until verify
     * or toElement runs.
     */
    public SequenceNumber(int value, int status) {
        _value = Integer.toString(value);
        _status = STATUS[status];
    }

    /**
     * The element text becomes the value. An absent status attribute is later filled in by verify.
     */
    public SequenceNumber(Element element) throws SOAPException {
        try {
            _value = XMLUtil.getText(element);

            Attr sAttr = element.getAttributeNodeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
                    "status");
            if (sAttr != null) {
                _status = sAttr.getValue();
            }
        } catch (DOMException dome) {
            throw new SOAPException("SequenceNumber: " + dome.getMessage());
        }
        verify();
    }

    public int getValue() {
        return Integer.parseInt(_value);
    }

    public String getStatus() {
        return _status;
    }

    public Element toElement(Document document) throws MSHException {
        try {
            verify();
        } catch (SOAPException soape) {
            throw new MSHException(MSHException.MSH_PACKAGING_ERROR, soape
                    .getMessage());
        }

        try {
            Element sequenceNumber = document.createElementNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
                    "eb:SequenceNumber");
            // The original text is written back unchanged. For example, "007" stays "007", while
            // getValue returns 7.
            XMLUtil.setText(sequenceNumber, _value);
            sequenceNumber.setAttributeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", "eb:status",
                    _status);
            return sequenceNumber;
        } catch (DOMException dome) {
            String err = "DOMException occured : " + dome.getMessage();
            throw new MSHException(MSHException.MSH_PACKAGING_ERROR, err);
        }
    }

    /**
     * The value must parse as an int from 0 to 99999999, so at most eight digits once leading
     * zeros are dropped.
     */
    public void verify() throws SOAPException {
        if (_value == null) {
            throw new SOAPException(
                    "SequenceNumber: the value of SequenceNumber should consists of ASCII numerals in the range 0-99999999");
        } else {
            int number = -1;
            try {
                number = Integer.parseInt(_value);
            } catch (NumberFormatException nfe) {
                throw new SOAPException(
                        "SequenceNumber: the value of SequenceNumber should consists of ASCII numerals in the range 0-99999999");
            }
            if ((number < 0) || (number > 99999999)) {
                throw new SOAPException(
                        "SequenceNumber: the value of SequenceNumber should consists of ASCII numerals in the range 0-99999999");
            }
        }

        // verify changes state here: a missing status becomes Continue, so toElement always writes
        // a status attribute. The comparison is case-sensitive.
        if (_status == null) {
            _status = "Continue";
        } else if (!(_status.equals(STATUS[STATUS_RESET]) || _status
                .equals(STATUS[STATUS_CONTINUE]))) {
            throw new SOAPException(
                    "SequenceNumber: cannot resolve status (value = " + _status
                            + ")");
        }

    }

    public void verifyAll() throws SOAPException {
        verify();
    }
}
