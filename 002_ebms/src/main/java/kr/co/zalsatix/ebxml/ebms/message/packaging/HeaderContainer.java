/*
 * Holds the SOAP part of an ebXML message: its MIME headers, its serialized bytes and the parsed
 * SOAPEnvelope. Constructors either start from an envelope, or read a stream or MimeBodyPart fully
 * into content and parse that into the envelope. content acts as a cache, because getContent
 * serializes the envelope only when content is null. After editing the envelope, call saveChanges
 * before getContent or getMimeBodyPart will reflect the change. The parent message reference is
 * transient and is not kept when the object is serialized.
 */
package kr.co.zalsatix.ebxml.ebms.message.packaging;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Serializable;

import javax.mail.MessagingException;
import javax.mail.internet.ContentType;
import javax.mail.internet.InternetHeaders;
import javax.mail.internet.MimeBodyPart;

import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;

public class HeaderContainer implements Serializable {

	private MimeHeaders headers = new MimeHeaders();

	/**
	 * Serialized envelope bytes; these are what getMimeBodyPart emits.
	 */
	private byte[] content;

	private SOAPEnvelope envelope;

	/** HeaderContainer's Parent SOAPMessage instance */
	private transient SOAPMessage msg;

	public HeaderContainer(SOAPMessage msg) {
		this.msg = msg;
		// content stays null until getContent or saveChanges serializes this envelope.
		this.envelope = new SOAPEnvelope();
	}

	public HeaderContainer(SOAPMessage msg, SOAPEnvelope envelope) {
		this.msg = msg;
		this.envelope = envelope;
	}

	public HeaderContainer(SOAPMessage msg, MimeHeaders headers, InputStream is) throws SOAPException {
		try {
			this.msg = msg;
			this.headers = headers;

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte buf[] = new byte[4096];
			int len = 0;
			// Reads the whole stream into memory in 4096-byte chunks; the caller's stream is left
			// open.
			while ((len = is.read(buf)) != -1) {
				baos.write(buf, 0, len);
			}
			this.content = baos.toByteArray();
			// Any failure, including an envelope parse error, becomes a SOAPException.
			this.envelope = new SOAPEnvelope(new ByteArrayInputStream(content));
			baos.close();
		} catch (Exception e) {
			throw new SOAPException("cannot read MIME body for Header Container : " + e.getMessage());
		}
	}

	public HeaderContainer(SOAPMessage msg, MimeBodyPart mbp) throws MessagingException {
		this.msg = msg;

		try {
			// Copies the part's headers into this container's own MimeHeaders.
			headers.setHeader("Content-Type", mbp.getContentType());
			headers.setHeader("Content-ID", mbp.getContentID());
			headers.setHeader("Content-Transport-Encoding", mbp.getEncoding());

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte buf[] = new byte[4096];
			int len = 0;

			InputStream is = mbp.getInputStream();
			while ((len = is.read(buf)) != -1) {
				baos.write(buf, 0, len);
			}
			is.close();
			this.content = baos.toByteArray();
			this.envelope = new SOAPEnvelope(new ByteArrayInputStream(content));
			baos.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			// The stack trace is printed and the failure is rethrown as MessagingException.
			throw new MessagingException("cannot parse Header Container : " + ex.getMessage());
		}
	}

	/**
	 * getMimeBodyPart Mapping to MimeBodyPart from HeaderContainer.
	 * 
	 * @return MimeBodyPart
	 * @throws MSHException
	 */
	public MimeBodyPart getMimeBodyPart() throws MSHException {
		try {

			InternetHeaders headers = new InternetHeaders();
			SOAPHeader soapHeader = envelope.getSOAPHeader();
			// Content-ID is the message id in angle brackets, or "<SOAPPART>" when the envelope
			// has no SOAP header.
			if (soapHeader != null) {
				headers.setHeader("Content-ID", "<"
						+ envelope.getSOAPHeader().getMessageHeader().getMessageId() + ">");
			} else {
				headers.setHeader("Content-ID", "<SOAPPART>");
			}
			ContentType type = new ContentType("text/xml");
			// The resulting header is text/xml; charset=UTF-8, whatever the stored headers say.
			type.setParameter("charset", "UTF-8");
			headers.setHeader("Content-Type", type.toString());
			// The local InternetHeaders shadows the field, so the stored MimeHeaders are not used
			// here.
			return new MimeBodyPart(headers, getContent());
		} catch (MessagingException me) {
			throw new MSHException(MSHException.MSH_PACKAGING_ERROR, "cannot get mime bodypart :" + me.getMessage());
		}
	}

	/** returns the SOAPEnvelope instance without calling saveChanges */
	public SOAPEnvelope getSOAPEnvelope() {
		return this.envelope;
	}

	public void setSOAPEnvelope(SOAPEnvelope envelope) {
		this.envelope = envelope;
	}

	private SOAPMessage getSOAPMessage() {
		return this.msg;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

	public byte[] getContent() throws MSHException {
		if (this.content == null) {
			// Serialized only once; later changes to the envelope are not reflected until
			// saveChanges.
			this.content = this.envelope.toByteArray();
		}
		return this.content;
	}

	public void saveChanges() throws MSHException {
		// Always re-serializes, which overwrites any bytes passed to setContent.
		this.content = this.envelope.toByteArray();
	}
}
