/*
 * Checks that a Message survives packaging into an ebXML wire form and parsing back, and that the
 * parser refuses input lacking required parts. message() builds the sample Message (two payloads:
 * XML with a file name, and binary without one), which MailAdaptorTest also reuses. parse() is the
 * receiving half: it turns a content type plus raw bytes back into an EBXMLMessage.
 */
package kr.co.zalsatix.ebxml.ebms.message.packaging;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import kr.co.zalsatix.ebxml.ebms.common.util.IDUtil;
import kr.co.zalsatix.ebxml.ebms.message.msi.Message;
import kr.co.zalsatix.ebxml.ebms.message.msi.Payload;

import org.junit.Test;

public class EBXMLMessageTest {

	/**
	 * Each call draws a fresh message id from IDUtil, so two calls never share an id; the second
	 * payload is raw bytes including 255, to show non-text content survives.
	 */
	public static Message message() throws Exception {
		Message m = new Message();
		m.setFromPartyId("DEV");
		m.setFromPartyIdType("urn:oasis:names:tc:ebxml-cppa:partyid-type:duns");
		m.setFromRole("buyer");
		m.setToPartyId("RAIN");
		m.setToPartyIdType("urn:oasis:names:tc:ebxml-cppa:partyid-type:duns");
		m.setToRole("seller");
		m.setCPAId("cpa_sample");
		m.setConversationId("conv-1");
		m.setService("urn:ebxml:iic:test");
		m.setAction("Mute");
		m.setMessageId(IDUtil.createMessageId());
		m.setDescription("two payloads");
		Payload xml = new Payload();
		xml.writeBytes("<order>1</order>".getBytes("UTF-8"));
		xml.setContentType("application/xml");
		xml.setFileName("order.xml");
		m.addPayload(xml);
		Payload bin = new Payload();
		bin.writeBytes(new byte[] { 0, 1, 2, (byte) 255 });
		bin.setContentType("application/octet-stream");
		m.addPayload(bin);
		return m;
	}

	/**
	 * Builds MIME headers holding only Content-Type, the single header the factory's stream form
	 * is given here; missingContentTypeIsRefused shows empty headers end in SOAPException.
	 */
	static EBXMLMessage parse(String contentType, byte[] bytes) throws SOAPException {
		MimeHeaders headers = new MimeHeaders();
		headers.addHeader("Content-Type", contentType);
		return EBXMLMessageFactory.newInstance().createEBXMLMessage(headers, new ByteArrayInputStream(bytes));
	}

	@Test
	public void messageSurvivesTheWireFormat() throws Exception {
		Message sent = message();
		EBXMLMessage out = EBXMLMessageFactory.newInstance().createEBXMLMessage(sent);
		ByteArrayOutputStream wire = new ByteArrayOutputStream();
		out.writeTo(wire);

		// The parser gets the sent message's own content type, so it reads the bytes under the
		// same header they were written with.
		Message got = parse(out.getContentType(), wire.toByteArray()).toMessage();

		assertEquals("DEV", got.getFromPartyId());
		assertEquals(sent.getFromPartyIdType(), got.getFromPartyIdType());
		assertEquals("buyer", got.getFromRole());
		assertEquals("RAIN", got.getToPartyId());
		assertEquals("seller", got.getToRole());
		assertEquals("cpa_sample", got.getCPAId());
		assertEquals("conv-1", got.getConversationId());
		assertEquals("urn:ebxml:iic:test", got.getService());
		assertEquals("Mute", got.getAction());
		assertEquals(sent.getMessageId(), got.getMessageId());
		assertEquals("two payloads", got.getDescription());
		// The sent Message never sets a timestamp, so a non-null one here must come from
		// packaging.
		assertNotNull(got.getTimestamp());
		assertEquals(2, got.getPayloads().size());
		for (int i = 0; i < 2; i++) {
			Payload p = (Payload) sent.getPayloads().get(i);
			Payload q = (Payload) got.getPayloads().get(i);
			assertTrue(Arrays.equals(p.readBytes(), q.readBytes()));
			// startsWith rather than equals lets the parsed type carry text after the sent one,
			// such as parameters following "application/xml".
			assertTrue(q.getContentType().startsWith(p.getContentType()));
		}
		// Only the first payload was given a file name, so only it is checked.
		assertEquals("order.xml", ((Payload) got.getPayloads().get(0)).getFileName());
	}

	@Test(expected = SOAPException.class)
	public void missingContentTypeIsRefused() throws Exception {
		EBXMLMessageFactory.newInstance().createEBXMLMessage(new MimeHeaders(),
				new ByteArrayInputStream("<x/>".getBytes()));
	}

	@Test
	public void headerWithoutRequiredPartsIsRefused() throws Exception {
		EBXMLMessage out = EBXMLMessageFactory.newInstance().createEBXMLMessage(message());
		ByteArrayOutputStream wire = new ByteArrayOutputStream();
		out.writeTo(wire);
		// ISO-8859-1 maps every byte to one char and back, so the binary payload bytes survive the
		// edit unchanged.
		String text = new String(wire.toByteArray(), "ISO-8859-1");
		for (String part : new String[] { "eb:CPAId", "eb:MessageId", "eb:Timestamp", "eb:To" }) {
			// (?s) lets .*? span line breaks, the optional " attrs" group matches a start tag with
			// attributes, and the lazy match stops at the first closing tag, removing only that
			// element.
			String broken = text.replaceAll("(?s)<" + part + "( [^>]*)?>.*?</" + part + ">", "");
			try {
				parse(out.getContentType(), broken.getBytes("ISO-8859-1"));
				fail(part + " missing but accepted");
			} catch (SOAPException expected) {
			}
		}
		try {
			// SOAPEnvelope is fed directly: an Envelope element with no namespace must be refused.
			new SOAPEnvelope(new ByteArrayInputStream("<Envelope><Body/></Envelope>".getBytes("UTF-8")));
			fail("Envelope without a namespace accepted");
		} catch (SOAPException expected) {
		}
	}
}
