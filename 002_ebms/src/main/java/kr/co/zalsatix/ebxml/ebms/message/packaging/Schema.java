package kr.co.zalsatix.ebxml.ebms.message.packaging;

import java.io.Serializable;

import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;

import org.apache.xerces.util.URI;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>
 * <b>EBXML SOAP Header Extension Elements - Schema Element </b> <br>
 * child element : Schema <br>
 * interface : schema <br>
 * <br>
 * The eb:Schema element contains the URI of a schema. The eb:Schema element
 * has the following attributes: 1) eb:location The location attribute is the
 * URI of a W3C XML Schema or DTD and is required. 2) eb:version The version
 * identifies the version of the Schema (or DTD). The version attribute is
 * OPTIONAL.
 */
public class Schema implements Serializable {

	// / instance variables
	private String _location;

    private String _version;

    public Schema(String location) {
        _location = location;
    }

    /**
     * Reads location and version from the eb namespace. A missing attribute leaves the field null,
     * and verify then rejects a missing location.
     */
    public Schema(Element element) throws SOAPException {
        try {
            Attr lAttr = element.getAttributeNodeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
                    "location");
            if (lAttr != null) {
                _location = lAttr.getValue();
            }
            Attr vAttr = element.getAttributeNodeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
                    "version");
            if (vAttr != null) {
                _version = vAttr.getValue();
            }
        } catch (DOMException dome) {
            throw new SOAPException(dome.getMessage());
        }
        verify();
    }

    public String getLocation() {
        return _location;
    }

    public String getVersion() {
        return _version;
    }

    public void setVersion(String version) {
        _version = version;
    }

    /**
     * Verifies first, so an invalid Schema fails with code 1630 before any element is created.
     */
    public Element toElement(Document document) throws MSHException {
        try {
            verify();
        } catch (SOAPException soape) {
            throw new MSHException(MSHException.MSH_PACKAGING_ERROR, soape
                    .getMessage());
        }

        try {
            Element schema = document.createElementNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd",
                    "eb:Schema");
            schema.setAttributeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", "eb:location",
                    _location);
            // Version is written only when it is non-empty.
            if ((_version != null) && (_version.length() != 0)) {
                schema.setAttributeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", "eb:version",
                        _version);
            }
            return schema;
        } catch (DOMException dome) {
            String err = "DOMException occured : " + dome.getMessage();
            throw new MSHException(MSHException.MSH_PACKAGING_ERROR, err);
        }
    }

    /**
     * Location is required and must parse as a URI. Version is optional, but it may not be the
     * empty string.
     */
    public void verify() throws SOAPException {

        if (_location == null) {
            throw new SOAPException("location@Schema is required.");
        } else {
            try {
                // The parsed URI is used only as a format check.
                URI uri = new URI(_location);
            } catch (URI.MalformedURIException urie) {
                throw new SOAPException(
                        "Schema: the location attribute is not URI");
            }
        }

        if ((_version != null) && (_version.length() == 0)) {
            throw new SOAPException(
                    "version@Schema should be non-empty-string.");
        }
    }

    public void verifyAll() throws SOAPException {
        verify();
    }
}
