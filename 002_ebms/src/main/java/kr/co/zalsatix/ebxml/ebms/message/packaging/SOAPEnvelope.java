package kr.co.zalsatix.ebxml.ebms.message.packaging;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * corresponds to a SOAP Envelope<p>
 *
 * <ul>
 * <li>getSOAPHeader()
 * <li>getSOAPBody()
 * <li>void setSOAPHeader(SOAPHeader header)
 * <li>void setSOAPBody(SOAPBody body)
 *</ul>
 *
 * Structure of SOAPEnvelope
 * <pre>
 *  &lt;SOAP:Envelope xmlns:SOAP="http://schemas.xmlsoap.org/soap/envelope/"&gt;
 *      &lt;SOAP:Header&gt;
 *          ...
 *      &lt;/SOAP:Header&gt;
 *      &lt;SOAP:Body&gt;
 *          ...
 *      &lt;/SOAP:Body&gt;
 *  &lt;/SOAP:Envelope&gt;
 * </pre>
 */
public class SOAPEnvelope implements Serializable{
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private SOAPHeader _header;
    private SOAPBody _body;

    static transient DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

    /**
     * Namespace awareness is required: without it getLocalName and getNamespaceURI return null,
     * and setSOAPEnvelope would reject every root as not a SOAP Envelope.
     */
    static
    {
        dbf.setNamespaceAware(true);
        // incoming envelopes must not resolve external entities
        dbf.setExpandEntityReferences(false);
        try
        {
            // With this Xerces feature on, any DOCTYPE in the input stops the parse with a
            // SAXParseException, which the stream constructor turns into a SOAPException.
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        }
        catch (ParserConfigurationException pce)
        {
            // parser does not support the feature; entity expansion is already disabled
        }
    }

    /**
     * The envelope starts with an empty body and no header, so verify passes and toElement writes
     * a Body with no Header.
     */
    public SOAPEnvelope(){
        _body = new SOAPBody();
    }

    /**
     * Each parser failure is printed and then rethrown as a SOAPException made with the
     * one-argument constructor, so its fault code is Client.
     */
    public SOAPEnvelope(InputStream stream) throws SOAPException
    {
        Document document = null;
        try
        {
            DocumentBuilder builder = dbf.newDocumentBuilder();
            document = builder.parse(stream);
        }
        catch (SAXParseException spe)
        {
            System.out.println("\n** Parsing error" + ", line " + spe.getLineNumber() + ", uri " + spe.getSystemId());
            System.out.println("   " + spe.getMessage());

            // The stack trace comes from the wrapped cause when there is one, but the message text
            // is still taken from the SAXParseException, which carries the line and URI.
            Exception x = spe;
            if(spe.getException() != null)
            {
                x = spe.getException();
            }
            x.printStackTrace();
            throw new SOAPException("Parsing error, line " + spe.getLineNumber() +", uri " + spe.getSystemId() + " : " +spe.getMessage());
        }
        catch (SAXException sxe)
        {
            // Here both the printed trace and the message come from the wrapped cause if one is
            // present.
            Exception x = sxe;
            if (sxe.getException() != null)
            {
                x = sxe.getException();
            }
            x.printStackTrace();
            throw new SOAPException("Parsing error : " + x.getMessage());
        }
        catch (ParserConfigurationException pce)
        {
            pce.printStackTrace();
            throw new SOAPException("Parsing error : " + pce.getMessage());
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
            throw new SOAPException("Parsing error : " + ioe.getMessage());
        }

        // document is set at this point, because every catch branch above throws.
        setSOAPEnvelope(document.getDocumentElement());
    }

    /**
     * @param body
     */
    public SOAPEnvelope(SOAPBody body)
    {
        // With a null header, toElement writes only the Body and verifyAll skips the header
        // checks.
        this(null, body);
    }

    /**
     * @param header
     * @param body
     */
    public SOAPEnvelope(SOAPHeader header, SOAPBody body)
    {
        _header = header;
        _body = body;
    }

    /**
     * @param document
     */
    public SOAPEnvelope(Document document) throws SOAPException
    {
        this(document.getDocumentElement());
    }

    /**
     * @param envelope
     */
    public SOAPEnvelope(Element envelope) throws SOAPException
    {
        setSOAPEnvelope(envelope);
    }

    /**
     * The checks run in order: the root exists, then its local name is Envelope, then its
     * namespace is the SOAP 1.1 envelope URI. Only after that are the Header and Body read.
     */
    private void setSOAPEnvelope(Element envelope) throws SOAPException {
        try{
            if(envelope == null)
            {
                throw new SOAPException("SOAPEnvelope: Root Element doesn't exist.");
            }
            if(!"Envelope".equals(envelope.getLocalName()))
            {
                throw new SOAPException("SOAPEnvelope: Root Element is not SOAP Envelope.");
            }

            if(!"http://schemas.xmlsoap.org/soap/envelope/".equals(envelope.getNamespaceURI()))
            {
                throw new SOAPException("SOAPEnvelope: Namespace of SOAP Envelope is not http://schemas.xmlsoap.org/soap/envelope/");
            }

            // SOAP Header
            NodeList headerList = envelope.getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Header");
            // getElementsByTagNameNS searches every descendant, not only direct children. A SOAP
            // Header element anywhere below the root counts, and two of them anywhere raise the
            // duplicate error.
            if(headerList.getLength() != 0)
            {
                if(headerList.getLength() > 1)
                {
                    throw new SOAPException("SOAPEnvelope: Duplicate SOAP Headers.");
                }
                // SOAPHeader(Element) runs its own verify, so a Header without an eb:MessageHeader
                // makes the whole envelope fail to parse.
                _header = new SOAPHeader((Element)(headerList.item(0)));
            }
            // SOAP Body
            NodeList bodyList = envelope.getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body");
            // A Body is mandatory; zero matches or more than one both fail, and the same
            // descendant-wide search applies.
            if(bodyList.getLength() == 0)
            {
                throw new SOAPException("SOAPEnvelope: SOAP Body doesn't exist.");
            }
            if(bodyList.getLength() > 1)
            {
                throw new SOAPException("SOAPEnvelope: Duplicate SOAP Bodies.");
            }
            _body = new SOAPBody((Element)(bodyList.item(0)));

        }catch(DOMException dome)
        {
            // A DOMException is rewrapped with the default Client fault code, so callers only need
            // to handle SOAPException.
            throw new SOAPException("SOAPEnvelope: " + dome.getMessage());
        }
    }

    /**
     * get SOAP Header
     * @return SOAPHeader
     */
    public SOAPHeader getSOAPHeader() {
        return _header;
    }

    /**
     * get SOAP Body
     * @return SOAPBody
     */
    public SOAPBody getSOAPBody() {
        return _body;
    }

    /**
     * set SOAP Header
     * @param header
     */
    public void setSOAPHeader(SOAPHeader header)
    {
        _header = header;
    }

    /**
     * set SOAP Body
     * @param body
     */
    public void setSOAPBody(SOAPBody body)
    {
        _body = body;
    }

    /**
     * return the DOM representation of object
     *
     * @return org.w3c.dom.Element
     * @exception MSHException
     */
    public Element toElement(Document document) throws MSHException
    {
        try
        {
            // This only checks that a body exists. The header's own toElement separately requires
            // a MessageHeader and reports its absence as an MSHException.
            verify();
        }
        catch(SOAPException soape)
        {
            throw new MSHException(MSHException.MSH_PACKAGING_ERROR, soape.getMessage());
        }

        try
        {
            // The namespace declarations are added as plain attributes so the serializer writes
            // them out. xmlns:xsi is declared so the xsi:schemaLocation attribute below has a
            // bound prefix.
            Element envelope = document.createElementNS("http://schemas.xmlsoap.org/soap/envelope/", "SOAP:Envelope");
            envelope.setAttribute("xmlns:xlink", "http://www.w3.org/1999/xlink");
            envelope.setAttribute("xmlns:xsi","http://www.w3.org/2001/XMLSchema-instance");
            envelope.setAttribute("xmlns:SOAP", "http://schemas.xmlsoap.org/soap/envelope/");
            envelope.setAttribute("xsi:schemaLocation", "http://schemas.xmlsoap.org/soap/envelope/ http://www.oasis-open.org/committees/ebxml-msg/schema/envelope.xsd");

            // The Header is appended before the Body, which gives the child order shown in the
            // class comment.
            if(_header != null)
            {
                envelope.appendChild(_header.toElement(document));
            }
            envelope.appendChild(_body.toElement(document));

            return envelope;
        }
        catch(DOMException dome)
        {
            throw new MSHException(MSHException.MSH_PACKAGING_ERROR, dome.getMessage());
        }
    }

    /**
     * return the DOM document representation of object
     *
     * @return org.w3c.dom.Document
     * @exception MSHException
     */
    public Document toDocument() throws MSHException
    {
        try
        {
            // toElement runs verify again; checking here fails before any document is created.
            verify();
        }
        catch(SOAPException soape)
        {
            throw new MSHException(MSHException.MSH_PACKAGING_ERROR, soape.getMessage());
        }

        try
        {
            // The new empty document must own the nodes, which is why toElement receives doc and
            // creates every element from it.
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.newDocument();

            doc.appendChild(toElement(doc));
            return doc;
        }
        catch(ParserConfigurationException pce)
        {
            throw new MSHException(MSHException.MSH_PACKAGING_ERROR, "cannot build XML document : " + pce.getMessage());
        }
        catch(DOMException dome)
        {
            throw new MSHException(MSHException.MSH_PACKAGING_ERROR, "cannot build XML document : " + dome.getMessage());
        }
    }

    /**
     * Serializes object
     *
     * @return byte[] - Serialized SOAPEnvelope as array of bytes
     * @exception MSHException
     */
    public byte[] toByteArray() throws MSHException
    {
        byte[] ret = null;
        try
        {
            OutputFormat format = new OutputFormat();
            // The output is indented by two spaces and uses the platform line separator, so the
            // bytes differ between platforms. A line width of 0 turns off line wrapping.
            format.setIndenting(true);
            format.setIndent(2);
            format.setLineSeparator(LINE_SEPARATOR);
            format.setLineWidth(0);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            XMLSerializer serializer = new XMLSerializer(baos, format);
            serializer.serialize(toDocument());

            ret = baos.toByteArray();
            baos.close();
            return ret;
        }
        catch(IOException ioe)
        {
            throw new MSHException(MSHException.MSH_PACKAGING_ERROR, "cannot convert EBXMLMessage into ByteArray : " + ioe.getMessage());
        }
    }

    /**
     * verify whether object contains valid data
     *
     * @exception SOAPException
     */
    public void verify() throws SOAPException
    {
        // Only the body is required here; verifyAll adds the deeper checks on each part.
        if(_body == null)
        {
            throw new SOAPException("SOAPEnvelope: SOAP Body doesn't exist");
        }
    }

    /**
     * verify whether object contains valid data
     *
     * @exception SOAPException
     */
    public void verifyAll() throws SOAPException
    {
        // The header check runs its verifyAll, which requires a MessageHeader and checks SyncReply
        // and ErrorList when they are present. The body check is always run, since verify has
        // already proved the body is non-null.
        verify();
        if(_header != null)
        {
            _header.verifyAll();
        }
        _body.verifyAll();
    }
}
