/*
 * Plays the MSH of party DEV against the receiver of the web application that MSHTest starts. It
 * posts ebXML messages straight to /ebms/receiver and checks the sync reply or the status stored
 * for the message. Since it reuses MSHTest's start, stop and resetDB, both parties share one
 * server and one database. setUp gives each test a fresh database and a connection logged in as
 * test. Each test first inserts a variant of the example CPA made by string replacement, then
 * builds messages with MSHTest.message and converts them with ebxml.
 */
package kr.co.zalsatix.ebxml.ebms.message.msi;

import static org.junit.Assert.*;

import java.util.Date;

import kr.co.zalsatix.ebxml.ebms.common.util.ServerProperties;
import kr.co.zalsatix.ebxml.ebms.message.packaging.EBXMLMessage;
import kr.co.zalsatix.ebxml.ebms.message.packaging.EBXMLMessageFactory;
import kr.co.zalsatix.ebxml.ebms.message.packaging.Error;
import kr.co.zalsatix.ebxml.ebms.message.packaging.MessageOrder;
import kr.co.zalsatix.ebxml.ebms.message.persistence.MessageVO;
import kr.co.zalsatix.ebxml.ebms.message.persistence.rdb.RDBMessageDAO;
import kr.co.zalsatix.ebxml.ebms.message.transport.http.HTTPSender;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Reliable messaging, duplicates and order, status requests, error messages and signatures, as a
 * partner MSH posts them to the receiver.
 */
public class MessagingRulesTest {

	/** Counts the messages the MSH delivers to the application. */
	public static class CountingListener implements MessageListener {
		/**
		 * Static so the test can reset and read it whatever instance the server creates from the
		 * class name; set to 0 before each count.
		 */
		static int count;

		public Message onMessage(Message msg) {
			count++;
			return null;
		}
	}

	MSHConnection c;

	@BeforeClass
	public static void start() throws Exception {
		// Starts the same server as MSHTest, so its static port and keys are set for this class
		// too.
		MSHTest.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		MSHTest.stop();
	}

	@Before
	public void setUp() throws Exception {
		MSHTest.resetDB();
		c = new MSHConnection("localhost", MSHTest.port, "test", "test");
	}

	static String cpa(String... replacements) throws Exception {
		// Applies replacement pairs in order, each a literal replace of every occurrence: cpa("a",
		// "b", "c", "d") turns a into b, then c into d. A pair that matches nothing changes
		// nothing.
		String cpa = new String(MSHTest.cpa(), "UTF-8");
		for (int i = 0; i < replacements.length; i += 2)
			cpa = cpa.replace(replacements[i], replacements[i + 1]);
		return cpa;
	}

	/** Posts the message to the receiver as party DEV's MSH does; the sync reply or null. */
	static EBXMLMessage post(EBXMLMessage msg) throws Exception {
		return new HTTPSender().sendMessage("http://localhost:" + MSHTest.port + "/ebms/receiver", msg, 10000, 0);
	}

	static EBXMLMessage ebxml(Message m) throws Exception {
		return EBXMLMessageFactory.newInstance().createEBXMLMessage(m);
	}

	/** Stores the message as DEV's MSH does before it sends it. */
	static void storeOutbound(EBXMLMessage msg) throws Exception {
		// Stored as out/Trying in the shared database, so the connection can read the message's
		// status once the receiver answers.
		MessageVO vo = new MessageVO(msg);
		vo.setInout("out");
		vo.setStatus("Trying");
		new RDBMessageDAO().insertMessage(vo);
	}

	static String waitForStatus(MSHConnection c, String messageId, String status) throws Exception {
		// Polls up to 50 × 100 ms = 5 s and returns the last status read even on timeout, so the
		// caller's assertEquals shows the real status.
		for (int i = 0; i < 50 && !status.equals(c.getMessageStatus(messageId)); i++)
			Thread.sleep(100);
		return c.getMessageStatus(messageId);
	}

	@Test
	public void syncReplyCarriesTheAcknowledgment() throws Exception {
		// Only the binding with syncReplyMode signalsAndResponse is switched to ackRequested
		// always.
		c.insertCPA(cpa("tp:syncReplyMode=\"signalsAndResponse\" tp:ackRequested=\"never\"",
				"tp:syncReplyMode=\"signalsAndResponse\" tp:ackRequested=\"always\"").getBytes("UTF-8"));
		Message m = MSHTest.message(c, "Sync");
		m.setSyncReply(true);
		m.setAckRequested(true);
		EBXMLMessage reply = post(ebxml(m));
		// The acknowledgment must come back in the sync reply and refer to the message id.
		assertNotNull(reply.getAcknowledgment());
		assertEquals(m.getMessageId(), reply.getAcknowledgment().getRefToMessageId());
	}

	@Test
	public void resendsToAStoppedPartnerThenFailsAndCancelStops() throws Exception {
		// A port opened and closed at once, so nothing listens on it.
		java.net.ServerSocket closed = new java.net.ServerSocket(0);
		String dead = "http://localhost:" + closed.getLocalPort() + "/ebms/receiver";
		closed.close();
		// Swaps the receiver endpoint in that PartyInfo for the dead URL, drops its receiver
		// binding and sets 2 retries at PT0.3S (0.3 s as an ISO 8601 duration); ack always is
		// switched on too. The check after it guards that the long literal matched, since replace
		// does nothing otherwise.
		String rm = cpa("http://localhost:" + MSHTest.port + "/ebms/receiver\" tp:type=\"allPurpose\"/>\n      </tp:TransportReceiver>\n    </tp:Transport>\n    <tp:DocExchange tp:docExchangeId=\"docExchange\">\n      <tp:ebXMLSenderBinding tp:version=\"2.0\">\n        <tp:ReliableMessaging>\n          <tp:Retries>3</tp:Retries>\n          <tp:RetryInterval>PT5S</tp:RetryInterval>\n          <tp:MessageOrderSemantics>NotGuaranteed</tp:MessageOrderSemantics>\n        </tp:ReliableMessaging>\n      </tp:ebXMLSenderBinding>\n      <tp:ebXMLReceiverBinding tp:version=\"2.0\">\n        <tp:ReliableMessaging>\n          <tp:Retries>3</tp:Retries>\n          <tp:RetryInterval>PT5S</tp:RetryInterval>\n          <tp:MessageOrderSemantics>NotGuaranteed</tp:MessageOrderSemantics>\n        </tp:ReliableMessaging>\n      </tp:ebXMLReceiverBinding>\n    </tp:DocExchange>\n  </tp:PartyInfo>\n  <tp:SimplePart",
				dead + "\" tp:type=\"allPurpose\"/>\n      </tp:TransportReceiver>\n    </tp:Transport>\n    <tp:DocExchange tp:docExchangeId=\"docExchange\">\n      <tp:ebXMLSenderBinding tp:version=\"2.0\">\n        <tp:ReliableMessaging>\n          <tp:Retries>2</tp:Retries>\n          <tp:RetryInterval>PT0.3S</tp:RetryInterval>\n          <tp:MessageOrderSemantics>NotGuaranteed</tp:MessageOrderSemantics>\n        </tp:ReliableMessaging>\n      </tp:ebXMLSenderBinding>\n    </tp:DocExchange>\n  </tp:PartyInfo>\n  <tp:SimplePart",
				"tp:syncReplyMode=\"none\" tp:ackRequested=\"never\"", "tp:syncReplyMode=\"none\" tp:ackRequested=\"always\"");
		assertTrue(rm.contains(dead));
		c.insertCPA(rm.getBytes("UTF-8"));
		Message m = MSHTest.message(c, "Mute");
		try {
			// A direct send to the dead URL must fail with code 1301.
			new HTTPSender().sendMessage(dead, ebxml(m), 1000, 0);
			fail("sent to a closed port");
		} catch (kr.co.zalsatix.ebxml.ebms.message.handler.MSHException e) {
			assertEquals(1301, e.getCode());
		}
		// sendAsync returns while resends run, so the status is still Trying; with 2 retries 0.3 s
		// apart it reaches Failed well within the 5 s poll.
		c.sendAsync(m);
		assertEquals("Trying", c.getMessageStatus(m.getMessageId()));
		assertEquals("Failed", waitForStatus(c, m.getMessageId(), "Failed"));

		// A 5 s interval keeps the next message's resends pending, so the first cancelRM has
		// something to cancel; a second cancel of the same id must throw.
		c.updateCPA(rm.replace("PT0.3S", "PT5S").getBytes("UTF-8"));
		Message cancelled = MSHTest.message(c, "Mute");
		c.sendAsync(cancelled);
		MSIHandler msi = MSIWebWrapper.getMSIHandlerInstance();
		msi.cancelRM(cancelled.getMessageId());
		try {
			msi.cancelRM(cancelled.getMessageId());
			fail("resend still running");
		} catch (kr.co.zalsatix.ebxml.ebms.message.handler.MSHException expected) {
		}
	}

	@Test
	public void duplicatesAreDeliveredOnceAndRepeatedSequenceNumbersRefused() throws Exception {
		ServerProperties props = ServerProperties.getInstance();
		String listener = props.getProperty("MSH.CONSUMER.LOCAL.JAVA.CLASSNAME");
		// Swaps the local consumer class for CountingListener; finally puts it back.
		props.setProperty("MSH.CONSUMER.LOCAL.JAVA.CLASSNAME", CountingListener.class.getName());
		try {
			// perMessage duplicate elimination plus the flag on the message: the same message
			// posted twice is delivered and stored once.
			c.insertCPA(cpa("tp:duplicateElimination=\"never\"", "tp:duplicateElimination=\"perMessage\"").getBytes("UTF-8"));
			Message m = MSHTest.message(c, "Mute");
			m.setDuplicateElimination(true);
			EBXMLMessage msg = ebxml(m);
			CountingListener.count = 0;
			post(msg);
			post(msg);
			assertEquals(1, CountingListener.count);
			assertEquals(1, c.getMessagesByDate(new Date(), "in").size());

			Message ordered = MSHTest.message(c, "Mute");
			// A conversation id unique to this run, so the ordered sequence starts fresh.
			ordered.setConversationId("ordered-" + System.currentTimeMillis());
			ordered.setMessageOrder(true);
			post(ebxml(ordered));
			// Each post uses a new id in the same ordered conversation; both are delivered, which
			// brings the count to 3.
			ordered.setMessageId(c.generateMessageId());
			post(ebxml(ordered));
			assertEquals(3, CountingListener.count);
			ordered.setMessageId(c.generateMessageId());
			EBXMLMessage repeated = ebxml(ordered);
			// Sets MessageOrder(1, 1) in the header, and saveChanges puts the change into the sent
			// content. The message is stored as outbound first, so its status can become Error
			// when the receiver refuses it, while the count stays 3.
			repeated.getHeaderContainer().getSOAPEnvelope().getSOAPHeader().setMessageOrder(new MessageOrder(1, 1));
			repeated.saveChanges();
			storeOutbound(repeated);
			post(repeated);
			assertEquals("Error", waitForStatus(c, ordered.getMessageId(), "Error"));
			assertEquals(3, CountingListener.count);
		} finally {
			props.setProperty("MSH.CONSUMER.LOCAL.JAVA.CLASSNAME", listener);
		}
	}

	@Test
	public void statusRequestsAreAnswered() throws Exception {
		c.insertCPA(MSHTest.cpa());
		Message held = MSHTest.message(c, "Mute");
		post(ebxml(held));
		// A Mute message posted directly must be reported as Received, and an unknown id as
		// NotRecognized.
		assertEquals("Received", statusOf(held.getMessageId()));
		assertEquals("NotRecognized", statusOf("no-such-message@localhost"));
	}

	String statusOf(String messageId) throws Exception {
		// Builds a StatusRequest on the ebXML message service with a sync reply and no payloads,
		// adds the queried id, and returns the status from the sync StatusResponse.
		Message request = MSHTest.message(c, "StatusRequest");
		request.setService("urn:oasis:names:tc:ebxml-msg:service");
		request.setSyncReply(true);
		request.setPayloads(new java.util.ArrayList());
		EBXMLMessage msg = ebxml(request);
		msg.addStatusRequest(messageId);
		msg.saveChanges();
		return post(msg).getStatusResponse().getMessageStatus();
	}

	@Test
	public void inconsistentMessageIsAnsweredWithAnErrorAndMarkedError() throws Exception {
		c.insertCPA(MSHTest.cpa());
		// Under the unchanged CPA, a sync-reply message that asks for message order gets a
		// MessageError back, and the sent message is stored as Error.
		Message m = MSHTest.message(c, "Sync");
		m.setSyncReply(true);
		m.setMessageOrder(true);
		Message reply = c.sendSync(m);
		assertEquals("MessageError", reply.getAction());
		assertEquals("Error", c.getMessageStatus(m.getMessageId()));
	}

	@Test
	public void signedMessagesAreVerifiedAndTamperingRefused() throws Exception {
		// Creates signer.jks in MSHTest's keys directory. Its certificate, Base64-encoded DER, is
		// inserted as a tp:Certificate before the first DeliveryChannel of a CPA that requires
		// non-repudiation.
		MSHTest.keytool("-genkeypair", "-alias", "signer", "-keyalg", "RSA", "-dname", "CN=DEV", "-keypass", "changeit",
				"-validity", "30", "-keystore", "signer.jks");
		java.security.KeyStore ks = java.security.KeyStore.getInstance("JKS");
		String signer = new java.io.File(MSHTest.keys, "signer.jks").getPath();
		ks.load(new java.io.FileInputStream(signer), "changeit".toCharArray());
		String cert = java.util.Base64.getEncoder().encodeToString(ks.getCertificate("signer").getEncoded());
		String signed = cpa("tp:isNonRepudiationRequired=\"false\"", "tp:isNonRepudiationRequired=\"true\"");
		int dev = signed.indexOf("<tp:DeliveryChannel");
		signed = signed.substring(0, dev) + "<tp:Certificate tp:certId=\"devcert\"><ds:KeyInfo><ds:X509Data><ds:X509Certificate>"
				+ cert + "</ds:X509Certificate></ds:X509Data></ds:KeyInfo></tp:Certificate>\n    " + signed.substring(dev);
		c.insertCPA(signed.getBytes("UTF-8"));
		// From here on the server signs with signer.jks.
		ServerProperties.getInstance().setProperty("MSH.KEYSTORE.FILE", signer);
		ServerProperties.getInstance().setProperty("MSH.KEYSTORE.PASSWD", "changeit");

		// A signed sync exchange is delivered normally.
		Message m = MSHTest.message(c, "Sync");
		m.setSyncReply(true);
		Message reply = c.sendSync(m);
		assertEquals("Sync", reply.getAction());
		assertEquals("Delivered", c.getMessageStatus(m.getMessageId()));

		Message t = MSHTest.message(c, "Sync");
		t.setSyncReply(true);
		EBXMLMessage tampered = ebxml(t);
		// Signs the message, then changes the conversation text conv set by MSHTest.message in the
		// signed header, so verification must fail with SecurityFailure.
		new kr.co.zalsatix.ebxml.ebms.message.handler.NRHandler().sign(tampered,
				new kr.co.zalsatix.ebxml.ebms.message.cpa.CPA(signed.getBytes("UTF-8")));
		byte[] content = tampered.getHeaderContainer().getContent();
		tampered.getHeaderContainer().setContent(new String(content, "UTF-8").replace(">conv<", ">forged<").getBytes("UTF-8"));
		EBXMLMessage error = post(tampered);
		assertEquals("MessageError", error.getMessageHeader().getAction());
		Error e = (Error) error.getErrorList().getErrors().next();
		assertEquals("SecurityFailure", e.getErrorCode());

		// An unsigned message under the same CPA is refused the same way.
		Message unsigned = MSHTest.message(c, "Sync");
		unsigned.setSyncReply(true);
		error = post(ebxml(unsigned));
		assertEquals("MessageError", error.getMessageHeader().getAction());
		assertEquals("SecurityFailure", ((Error) error.getErrorList().getErrors().next()).getErrorCode());

		// Back to a CPA without non-repudiation on the request, but with it on DEV's Sync reply,
		// and the keystore pointing at a missing file: the reply cannot be signed, and the post
		// fails with code 1301.
		c.updateCPA(cpa("tp:id=\"DEV-reply-Sync\" tp:action=\"Sync\" tp:packageId=\"package\">",
				"tp:id=\"DEV-reply-Sync\" tp:action=\"Sync\" tp:packageId=\"package\"><tp:BusinessTransactionCharacteristics tp:isNonRepudiationRequired=\"true\"/>")
				.getBytes("UTF-8"));
		ServerProperties.getInstance().setProperty("MSH.KEYSTORE.FILE", signer + ".missing");
		try {
			post(ebxml(unsigned));
			fail("reply sent unsigned");
		} catch (kr.co.zalsatix.ebxml.ebms.message.handler.MSHException fault) {
			assertEquals(1301, fault.getCode());
		}
	}

	@Test
	public void unknownPartyIdIsAnsweredWithAnError() throws Exception {
		c.insertCPA(MSHTest.cpa());
		Message m = MSHTest.message(c, "Sync");
		m.setSyncReply(true);
		EBXMLMessage msg = ebxml(m);
		// Adds From PartyIds NOBODY and DEV to the header, then saveChanges; the reply must be
		// ValueNotRecognized in the ebXML errors code context.
		msg.getMessageHeader().addFromPartyId(new kr.co.zalsatix.ebxml.ebms.message.packaging.PartyId("NOBODY", "urn:x"));
		msg.getMessageHeader().addFromPartyId(new kr.co.zalsatix.ebxml.ebms.message.packaging.PartyId("DEV",
				"urn:oasis:names:tc:ebxml-cppa:partyid-type:duns"));
		msg.saveChanges();
		EBXMLMessage error = post(msg);
		assertEquals("MessageError", error.getMessageHeader().getAction());
		assertEquals("ValueNotRecognized", ((Error) error.getErrorList().getErrors().next()).getErrorCode());
		assertEquals("urn:oasis:names:tc:ebxml-msg:service:errors", ((Error) error.getErrorList().getErrors().next()).getCodeContext());

		// A fresh id with an unknown CPA id draws the same error code.
		m.setMessageId(c.generateMessageId());
		m.setCPAId("no_such_cpa");
		error = post(ebxml(m));
		assertEquals("MessageError", error.getMessageHeader().getAction());
		assertEquals("ValueNotRecognized", ((Error) error.getErrorList().getErrors().next()).getErrorCode());
	}
}
