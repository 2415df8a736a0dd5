/*
 * Represents an ebXML SOAP message and converts it to and from MIME form. The parsing constructor
 * reads Content-Type from the given MimeHeaders. For text/xml it treats the whole stream as the
 * SOAP envelope. For Multipart/Related it makes the part named by the start parameter, or else the
 * first part, into the HeaderContainer and the remaining parts into PayloadContainers.
 * getMimeMultipart reverses this, writing the SOAP part first and then the payloads in list order.
 * getContentType fills in a missing Content-Type header from the SOAP header and stores it, so the
 * boundary and start value stay fixed once generated.
 */
package kr.co.zalsatix.ebxml.ebms.message.packaging;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import javax.activation.DataSource;
import javax.mail.MessagingException;
import javax.mail.internet.ContentType;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.ParseException;

import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;

import org.apache.log4j.Logger;

public class SOAPMessage implements Serializable {

    private static Logger logger = Logger.getLogger(SOAPMessage.class);

    /**
     * Transport headers; Content-Type and Content-Description are read from and written to these,
     * and getContentType stores a generated Content-Type here.
     */
    protected MimeHeaders mimeHeaders;

    protected HeaderContainer headerContainer;

    /**
     * Non-SOAP MIME parts in the order they were parsed or added; getMimeMultipart writes them in
     * this order after the SOAP part.
     */
    protected ArrayList payloadContainers = new ArrayList();

    public SOAPMessage() {
        mimeHeaders = new MimeHeaders();
        // The header container is given this message as a back-reference.
        headerContainer = new HeaderContainer(this);
    }

    /**
     * Shares the headers, header container and payload list of msg rather than copying them, so
     * adding a payload to either message changes both.
     */
    public SOAPMessage(SOAPMessage msg) {
        mimeHeaders = msg.mimeHeaders;
        headerContainer = msg.headerContainer;
        payloadContainers = msg.payloadContainers;
    }

    /**
     * constructor
     * 
     * @param headers
     *            HTTP headers
     * @param is
     *            the contents of this instance is parsed
     */
    public SOAPMessage(MimeHeaders headers, InputStream is)
        throws SOAPException {
        super();
        logger.debug("=>SOAPMessage(MimeHeaders headers, final InputStream is)");
        // mimeHeaders must be set before getContentType is called. If the headers have no
        // Content-Type, getContentType tries to build one from headerContainer, which is still
        // null here. That failure is logged, null comes back, and the next check raises a client
        // fault.
        mimeHeaders = headers;
        final String contentType = getContentType();
        if (contentType == null) {
            throw new SOAPException(SOAPFault.CODE_CLIENT, "Absent Content-Type");
        }
        ContentType type;
        try {
            type = new ContentType(contentType);
        } catch (ParseException e) {
            throw new SOAPException("Cannot parse content type : " + e.getMessage());
        }

        // Base types are compared case-insensitively, so TEXT/XML also matches; a text/xml body is
        // the SOAP envelope alone and leaves the payload list empty.
        if (type.getBaseType().equalsIgnoreCase("text/xml")) {
            headerContainer = new HeaderContainer(this, headers, is);
        } else if (type.getBaseType().equalsIgnoreCase("Multipart/Related")) {
            try {
                // Wraps the incoming stream so MimeMultipart can split it; the content type
                // supplies the boundary, while the output stream and name play no part in reading.
                final DataSource ds = new DataSource() {

                    @Override
                    public InputStream getInputStream() {
                        return is;
                    }

                    @Override
                    public OutputStream getOutputStream() {
                        return null;
                    }

                    @Override
					public String getContentType() {
                        return contentType;
                    }

                    @Override
                    public String getName() {
                        return "";
                    }
                };
                final MimeMultipart multipart = new MimeMultipart(ds);
                String start = type.getParameter("start");
                if ((start == null) || start.equals("")) {
                    // start is not set
                    // This implementation treats the first MIME part as the
                    // SOAP part
                    headerContainer = new HeaderContainer(this,
                            (MimeBodyPart) multipart.getBodyPart(0));
                    // Parts 1 through count-1 become payloads in their original order.
                    for (int i = 1; i < multipart.getCount(); i++) {
                        payloadContainers.add(new PayloadContainer(
                                (MimeBodyPart) multipart.getBodyPart(i)));
                    }
                } else {
                    // Content-IDs carry angle brackets, so a bare start such as abc@host becomes
                    // <abc@host> before comparing; a value with a bracket on either end is left as
                    // it is.
                    if (!start.startsWith("<") && !start.endsWith(">")) {
                        start = "<" + start + ">";
                    }
                    // Every part is checked: one whose Content-ID equals start becomes the SOAP
                    // part and the rest become payloads. If several match, the last one wins; if
                    // none match, headerContainer stays null.
                    for (int i = 0; i < multipart.getCount(); i++) {
                        final MimeBodyPart mbp = (MimeBodyPart) multipart.getBodyPart(i);
                        if (start.equals(mbp.getContentID())) {
                            headerContainer = new HeaderContainer(this, mbp);
                        } else {
                            payloadContainers.add(new PayloadContainer(mbp));
                        }
                    }
                }
            } catch (MessagingException me) {
                me.printStackTrace();
                throw new SOAPException("cannot parse MIME message : "
                        + me.getMessage());
            }
        } else {
            throw new SOAPException("cannot resolve Content-Type : "
                    + type.toString());
        }
        logger.debug("<=SOAPMessage(MimeHeaders headers, final InputStream is)");
    }

    private FileInputStream FileInputStream(File file) {
        return null;
    }

    /**
     * Assembles a new multipart on each call, with the SOAP part first and then every payload in
     * list order; MIME and packaging errors are rethrown as IOException.
     */
    public MimeMultipart getMimeMultipart() throws IOException {
        try {
            // getContentType may generate and store the header at this point, which fixes the
            // boundary this multipart uses.
            final MimeMultipart multipart = new SOAPMimeMultipart(this, getContentType());
            final MimeBodyPart soapPart = headerContainer.getMimeBodyPart();
            multipart.addBodyPart(soapPart);

            for (int i = 0; i < payloadContainers.size(); i++) {
                final PayloadContainer ap = (PayloadContainer) payloadContainers.get(i);
                final MimeBodyPart mbp = ap.getMimeBodyPart();
                multipart.addBodyPart(mbp);
            }
            return multipart;
        } catch (MessagingException me) {
            throw new IOException("EBXMLMessage: " + me.getMessage());
        } catch (MSHException te) {
            throw new IOException("EBXMLMessage: " + te.getMessage());
        }
    }

    /**
     * Returns the Content-Type header, building a Multipart/Related one
     * from the SOAP header when it is not set yet.
     */
    public String getContentType() {
        // When Content-Type is absent, builds a value of the form Multipart/Related;
        // type="text/xml"; boundary="..."; start="<id>". The boundary comes from a throwaway
        // MimeMultipart and the start from the message id; without a SOAP header the start
        // parameter is left out.
        if (mimeHeaders.getHeader("Content-Type") == null) {
            try {
                final StringBuffer sb = new StringBuffer();
                sb.append("Multipart/Related; type=\"text/xml\";");
                final ContentType ct = new ContentType((new MimeMultipart()).getContentType());
                sb.append(" boundary=\"" + ct.getParameter("boundary") + "\"; ");
                final SOAPHeader soapHeader = headerContainer.getSOAPEnvelope().getSOAPHeader();
                if (soapHeader != null) {
                    final String headerContentId = soapHeader.getMessageHeader().getMessageId();
                    sb.append("start=\"<" + headerContentId + ">\"");
                }
                // Storing the value means later calls and getMimeMultipart reuse the same boundary
                // instead of producing a new one.
                mimeHeaders.setHeader("Content-Type", sb.toString());
            } catch (Exception e) {
                final String err = "Cannot get Content-Type from SOAPMessage : "
                        + e.getMessage();
                logger.error(err);
            }
        }
        final String[] values = mimeHeaders.getHeader("Content-Type");
        if (values == null) {
            return null;
        }
        // Only the first value is returned when several are present.
        return values[0];
    }

    public MimeHeaders getMimeHeaders() {
        return mimeHeaders;
    }

    public String getContentDescription() {
        final String[] values = mimeHeaders.getHeader("Content-Description");
        if (values != null && values.length > 0) {
            return values[0];
        } else {
            return null;
        }
    }

    public void setContentDescription(String description) {
        mimeHeaders.setHeader("Content-Description", description);
    }

    public HeaderContainer getHeaderContainer() {
        return headerContainer;
    }

    public void setHeaderContainer(HeaderContainer headerContainer) {
        this.headerContainer = headerContainer;
    }

    public int countPayloadContainers() {
        if (payloadContainers != null) {
            return payloadContainers.size();
        } else {
            return 0;
        }
    }

    public void addPayloadContainer(PayloadContainer attachment) {
        if (payloadContainers == null) {
            payloadContainers = new ArrayList();
        }
        payloadContainers.add(attachment);
    }

    public Iterator getPayloadContainers() {
        if (payloadContainers == null) {
            return (new ArrayList()).iterator();
        } else {
            return payloadContainers.iterator();
        }
    }

    /**
     * Accepts a reference such as cid:part1@host and strips the cid: prefix. It returns the first
     * payload whose Content-ID is part1@host or <part1@host>, or null when none matches.
     */
    public PayloadContainer getPayloadContainer(String cid) {
        String id = new String(cid);
        if (id.startsWith("cid:")) {
            id = id.substring(4);
        }
        for (Iterator i = getPayloadContainers(); i.hasNext();) {
            final PayloadContainer container = (PayloadContainer) i.next();
            if (container.getContentId().equals(id)
                    || container.getContentId().equals("<" + id + ">")) {
                return container;
            }
        }
        return null;
    }

    /**
     * Only the header container is asked to save changes; payload containers are not touched.
     */
    public void saveChanges() throws MSHException {
        getHeaderContainer().saveChanges();
    }

    // --- package private --------------------------------------//

    static class SOAPMimeMultipart extends MimeMultipart {

        private final SOAPMessage soapMessage;
        
        /**
         * Assigns MimeMultipart's protected contentType field directly, so the written multipart
         * uses the boundary from the message's Content-Type header rather than a freshly generated
         * one.
         */
        public SOAPMimeMultipart(SOAPMessage soapMessage, String contentType) {
            this.soapMessage = soapMessage;
            this.contentType = contentType;
        }

        /**
         * Parses an existing MIME body from the data source through the parent constructor.
         */
        public SOAPMimeMultipart(SOAPMessage soapMessage, DataSource ds) throws MessagingException {
            super(ds);
            this.soapMessage = soapMessage;
        }
    }
}
