package kr.co.zalsatix.ebxml.ebms.message.msi;

import static org.junit.Assert.*;

import java.util.Date;

import kr.co.zalsatix.ebxml.ebms.message.persistence.TestDB;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The web application in an embedded Jetty, as the container starts it; party DEV and party
 * RAIN of the example CPA both have their endpoint on it.
 */
public class MSHTest {

	static Server server;
	static String port;

	@BeforeClass
	public static void start() throws Exception {
		server = new Server(0);
		WebAppContext webapp = new WebAppContext("src/main/webapp", "/ebms");
		webapp.setParentLoaderPriority(true);
		server.setHandler(webapp);
		server.start();
		port = String.valueOf(((ServerConnector) server.getConnectors()[0]).getLocalPort());
		TestDB.reset();
		java.sql.Connection c = kr.co.zalsatix.ebxml.ebms.message.persistence.rdb.DBConnectionManager.getConnection("MSH");
		c.createStatement().execute("insert into TB_ZALSATIX_USER values ('test', 'test', null)");
		kr.co.zalsatix.ebxml.ebms.message.persistence.rdb.DBConnectionManager.freeConnection("MSH", c);
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	static byte[] cpa() throws Exception {
		return new String(TestDB.exampleCPA(), "UTF-8").replaceAll("localhost:808[01]", "localhost:" + port).getBytes("UTF-8");
	}

	@Test
	public void reliableMessageIsAcknowledged() throws Exception {
		MSHConnection c = new MSHConnection("localhost", port, "test", "test");
		byte[] rm = new String(cpa(), "UTF-8").replace("tp:syncReplyMode=\"none\" tp:ackRequested=\"never\"",
				"tp:syncReplyMode=\"none\" tp:ackRequested=\"always\"").getBytes("UTF-8");
		c.insertCPA(rm);
		Message m = message(c, "Mute");
		m.setConversationId("rm");
		c.sendAsync(m);
		for (int i = 0; i < 50 && !"Delivered".equals(c.getMessageStatus(m.getMessageId())); i++)
			Thread.sleep(100);
		assertEquals("Delivered", c.getMessageStatus(m.getMessageId()));
		assertEquals(1, c.getMessages(new Date(), "out", "Acknowledgment", "RAIN").size());
		c.deleteCPA("cpa_sample");
	}

	static Message message(MSHConnection c, String action) throws Exception {
		Message m = new Message();
		m.setFromPartyId("DEV");
		m.setFromPartyIdType("urn:oasis:names:tc:ebxml-cppa:partyid-type:duns");
		m.setToPartyId("RAIN");
		m.setToPartyIdType("urn:oasis:names:tc:ebxml-cppa:partyid-type:duns");
		m.setCPAId("cpa_sample");
		m.setConversationId("conv");
		m.setService("urn:ebxml:iic:test");
		m.setAction(action);
		m.setMessageId(c.generateMessageId());
		Payload p = new Payload();
		p.writeBytes("<order/>".getBytes());
		m.addPayload(p);
		return m;
	}

	@Test
	public void msiCommandsSendAndAnswer() throws Exception {
		try {
			new MSHConnection("localhost", port, "test", "wrong");
			fail("wrong password accepted");
		} catch (Exception expected) {
		}
		MSHConnection c = new MSHConnection("localhost", port, "test", "test");
		assertEquals("ZALSATIX EBMS-SERVER", c.getMetaInfo().getEbmsProductName());
		c.insertCPA(cpa());
		c.updateCPA(cpa());
		assertEquals("[cpa_sample]", c.getAllCPAIds().toString());
		assertEquals("cpa_sample", c.getCPAByCPAId("cpa_sample").getCpaId());

		Message async = message(c, "Mute");
		c.sendAsync(async);
		assertEquals("Delivered", c.getMessageStatus(async.getMessageId()));
		assertEquals("Mute", c.getMessageByMessageId(async.getMessageId()).getAction());
		assertEquals(1, c.getMessages(new Date(), null, "Mute", "DEV").size());

		Message sync = message(c, "Sync");
		sync.setSyncReply(true);
		Message reply = c.sendSync(sync);
		assertEquals(sync.getMessageId(), reply.getRefToMessageId());
		assertEquals("test", new String(((Payload) reply.getPayloads().get(0)).readBytes()));
		assertEquals(reply.getMessageId(), c.getMessageByRefToMessageId(sync.getMessageId()).getMessageId());

		assertTrue(c.sendPing("cpa_sample", "DEV", "RAIN", true));

		Message unknown = message(c, "Mute");
		unknown.setCPAId("no_such_cpa");
		try {
			c.sendAsync(unknown);
			fail("message under an unknown CPA sent");
		} catch (Exception expected) {
		}
		c.deleteCPA("cpa_sample");
		assertTrue(c.getAllCPAIds().isEmpty());
	}
}
