/*
 * Tests the CPA parser and the relational DAOs against the MariaDB test database. setUp calls
 * TestDB.reset before each test, so every test starts from empty, newly created tables and sees
 * only the rows it inserts. The tests cover CPA lookups used when sending, CPA and user storage,
 * message queries, and hourly statistics. They need a running database and a working directory in
 * which TestDB's relative paths resolve.
 */
package kr.co.zalsatix.ebxml.ebms.message.persistence;

import static org.junit.Assert.*;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

import kr.co.zalsatix.ebxml.ebms.message.cpa.CPA;
import kr.co.zalsatix.ebxml.ebms.message.cpa.CPAException;
import kr.co.zalsatix.ebxml.ebms.message.cpa.CollaborationRole;
import kr.co.zalsatix.ebxml.ebms.message.cpa.Constituent;
import kr.co.zalsatix.ebxml.ebms.message.cpa.DeliveryChannel;
import kr.co.zalsatix.ebxml.ebms.message.cpa.PartyInfo;
import kr.co.zalsatix.ebxml.ebms.message.cpa.Transform;
import kr.co.zalsatix.ebxml.ebms.message.handler.CPAHandler;
import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;
import kr.co.zalsatix.ebxml.ebms.message.persistence.rdb.RDBCpaDAO;
import kr.co.zalsatix.ebxml.ebms.message.persistence.rdb.RDBMessageDAO;
import kr.co.zalsatix.ebxml.ebms.message.persistence.rdb.RDBUserDAO;
import kr.co.zalsatix.ebxml.ebms.message.persistence.rdb.RDBUtil;
import kr.co.zalsatix.ebxml.ebms.message.persistence.rdb.StasticChartDao;

import org.junit.Before;
import org.junit.Test;

public class PersistenceTest {

	/**
	 * Party id type used by both parties in the example CPA; lookups must pass it exactly.
	 */
	static final String DUNS = "urn:oasis:names:tc:ebxml-cppa:partyid-type:duns";

	@Before
	public void setUp() throws Exception {
		TestDB.reset();
	}

	@Test
	public void exampleCPAAnswersTheLookupsSendingNeeds() throws Exception {
		CPA cpa = new CPA(TestDB.exampleCPA());
		assertEquals("cpa_sample", cpa.getCPAId());
		// The type is part of the party lookup: with a null type the RAIN party is not found.
		assertNull(cpa.getPartyInfo("RAIN", null));
		PartyInfo rain = cpa.getPartyInfo("RAIN", DUNS);
		CollaborationRole role = rain.getCollaborationRole("urn:ebxml:iic:test");
		// RAIN has a role only for the test service, not for the MSH service.
		assertNull(rain.getCollaborationRole("urn:oasis:names:tc:ebxml-msg:service"));
		assertEquals("", role.getServiceType());
		// Mute is bound only to an asynchronous channel, so asking for the sync one gives null.
		assertNull(role.getCanReceive("Mute", true));
		DeliveryChannel async = role.getCanReceive("Mute", false).getDeliveryChannel();
		assertEquals("none", async.getSyncReplyMode());
		assertEquals("signalsAndResponse", role.getCanReceive("Sync", true).getDeliveryChannel().getSyncReplyMode());
		// The Sync send binding carries at least one linked receive binding.
		assertTrue(role.getCanSend("Sync", true).getReceives().hasNext());
		assertEquals("HTTP", async.getTransport().getReceiverProtocol());
		assertEquals("http://localhost:8081/ebms/receiver",
				async.getTransport().getReceiverEndpoint("request").getUri().toString());
		assertEquals(3, async.getDocExchange().getRetries());
		assertEquals(5000, async.getDocExchange().getRetryInterval());
		// assertSame: the default MSH channel is the very object returned for async Mute, not an
		// equal copy.
		assertSame(async, rain.getDefaultMshChannel());

		String example = new String(TestDB.exampleCPA(), "UTF-8");
		// A ConversationConstraints element is spliced in textually ahead of the header
		// SimplePart; invocationLimit becomes 5, while the absent concurrentConversations
		// attribute reads as 0.
		CPA limited = new CPA(example.replace("<tp:SimplePart tp:id=\"header\"",
				"<tp:ConversationConstraints tp:invocationLimit=\"5\"/>\n  <tp:SimplePart tp:id=\"header\"").getBytes("UTF-8"));
		assertEquals(5, limited.getInvocationLimit());
		assertEquals(0, limited.getConcurrentConversations());

		// A standalone Constituent element declares both namespaces itself, because it is parsed
		// outside any CPA document.
		String transforms = "<tp:Constituent xmlns:tp=\"" + CPA.NS_TP + "\" xmlns:ds=\"" + CPA.NS_DS + "\" tp:idref=\"header\">"
				+ "<tp:SignatureTransforms><ds:Transform Algorithm=\"http://www.w3.org/2000/09/xmldsig#enveloped-signature\"/></tp:SignatureTransforms>"
				+ "<tp:EncryptionTransforms><ds:Transform Algorithm=\"http://www.w3.org/2001/10/xml-exc-c14n#\"/></tp:EncryptionTransforms></tp:Constituent>";
		// Namespace awareness is switched on, since the tp: and ds: prefixes must resolve to
		// CPA.NS_TP and CPA.NS_DS.
		javax.xml.parsers.DocumentBuilderFactory dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		Constituent constituent = new Constituent(dbf.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(transforms.getBytes("UTF-8")))
				.getDocumentElement(), null, null);
		assertEquals("http://www.w3.org/2000/09/xmldsig#enveloped-signature",
				((Transform) constituent.getSignatureTransforms().next()).getAlgorithm().toString());
		assertTrue(constituent.getEncryptionTransforms().hasNext());
	}

	@Test
	public void cpaAndUserRoundTrips() throws Exception {
		TestDB.storeExampleCPA();
		RDBCpaDAO cpas = new RDBCpaDAO();
		assertEquals("cpa_sample", new CPA(cpas.findCPA("cpa_sample").getContent()).getCPAId());
		try {
			// A second insert of the same CPA id must fail with MSHException.
			TestDB.storeExampleCPA();
			fail("a CPA stored twice");
		} catch (kr.co.zalsatix.ebxml.ebms.message.handler.MSHException expected) {
		}
		CPAVO vo = cpas.findCPA("cpa_sample");
		vo.setEnabled(false);
		cpas.updateCPA(vo);
		assertFalse(cpas.findCPA("cpa_sample").isEnabled());
		new CPAHandler().removeCacheCPA("cpa_sample");
		// Once the stored record is disabled, getCPA must throw CPAException rather than return
		// it.
		try {
			new CPAHandler().getCPA("cpa_sample");
			fail("a disabled CPA in use");
		} catch (CPAException expected) {
		}
		// Deletion leaves findCPA returning null, not an empty record.
		cpas.deleteCPA("cpa_sample");
		assertNull(cpas.findCPA("cpa_sample"));

		RDBUserDAO users = new RDBUserDAO();
		users.insertUser(new UserVO("test", "secret", "tester"));
		// The two-argument UserVO carries only id and password; the update replaces the password,
		// checked next.
		users.updateUser(new UserVO("test", "changed"));
		assertEquals("changed", users.findUser("test").getPasswd());
		assertEquals(1, users.selectUsersVO().size());

		// more failed statements than the pool has connections
		for (int i = 0; i < 11; i++) {
			try {
				// Inserting the same user id again must throw MSHException every time.
				users.insertUser(new UserVO("test", "again", null));
				fail("a user stored twice");
			} catch (MSHException expected) {
			}
			try {
				// This statistics query may succeed or throw MSHException here; either is
				// accepted, as it runs only for its use of a connection.
				new StasticChartDao().getSuceessFailMonthlyData("2026", "03");
			} catch (MSHException oracleOnly) {
			}
			try {
				// A grouped count over no rows returns no row at all, which getCountBySql must
				// report as MSHException.
				new RDBUtil().getCountBySql("select count(*) from TB_ZALSATIX_USER where 1 = 0 group by USERID");
				fail("a count from no row");
			} catch (MSHException expected) {
			}
		}
		users.deleteUser("test");
		assertNull(users.findUser("test"));
	}

	/**
	 * All test messages share parties DEV and RAIN, service, action Mute, CPA "cpa_sample",
	 * conversation "conv" and a 3-byte content; only id, reference, time, status and direction
	 * vary.
	 */
	static MessageVO vo(String id, String ref, Date time, String status, String inout) {
		return new MessageVO(id, "DEV", null, "RAIN", null, "urn:ebxml:iic:test", null, "Mute", "cpa_sample",
				"conv", ref, time, null, null, false, true, false, false, true, new byte[] { 1, 2, 3 },
				"text/xml", status, inout);
	}

	@Test
	public void messageDAOStoresFindsAndQueries() throws Exception {
		RDBMessageDAO dao = new RDBMessageDAO();
		Date now = new Date();
		// Exactly 24 hours earlier, so "old" falls on the previous date and stays out of date
		// queries for now.
		Date yesterday = new Date(now.getTime() - 24L * 3600 * 1000);
		dao.insertMessage(vo("m1", null, now, "Trying", "out"));
		dao.insertMessage(vo("m2", "m1", now, "Received", "in"));
		dao.insertMessage(vo("m3", "m2", now, "Received", "in"));
		dao.insertMessage(vo("old", null, yesterday, "Delivered", "out"));

		MessageVO m1 = dao.findMessage("m1");
		assertEquals("conv", m1.getConversationId());
		assertTrue(m1.isAckRequested() && m1.isDuplicateElimination() && !m1.isSync());
		assertEquals(3, m1.getContent().length);
		// Compared in whole seconds, e.g. 1234567 ms and 1234000 ms both give 1234, so sub-second
		// precision lost in storage does not fail the test.
		assertEquals(now.getTime() / 1000, m1.getTimestamp().getTime() / 1000);
		assertNull(dao.findMessage("none"));

		dao.setStatus("m1", "Delivered");
		assertEquals("Delivered", dao.getStatus("m1"));
		m1.setDescription("changed");
		dao.updateMessage(m1);
		assertEquals("changed", dao.findMessage("m1").getDescription());

		assertEquals("m2", dao.findMessageByRefToMessageId("m1").getMessageId());
		// m1, m2 and m3 are on today's date; "old" is not.
		assertEquals(3, dao.findMessagesByDate(now).size());
		// Only m2 and m3 are incoming.
		assertEquals(2, dao.findMessagesByDate(now, "in").size());
		// Of yesterday's messages, only "old" is outgoing to RAIN.
		assertEquals(1, dao.findMessageNum(yesterday, "out", "RAIN", null));
		// Of the two incoming DEV messages, this window returns one.
		ArrayList page = dao.findMessages(now, "in", "DEV", 2, 2);
		assertEquals(1, page.size());
		// The range from yesterday to now covers all four Mute messages from DEV.
		assertEquals(4, dao.findMessages(yesterday, now, null, "Mute", "DEV", null).size());

		// History follows RefToMessageId from m1 to m2 to m3, listing three rows with m3 last at
		// level "3", held as a string.
		ArrayList history = dao.findMessageHistoryByOracle("m1");
		assertEquals(3, history.size());
		assertEquals("m3", ((MessageVO) history.get(2)).getMessageId());
		assertEquals("3", ((MessageVO) history.get(2)).getLevel());

		dao.deleteMessage("m1");
		assertNull(dao.findMessage("m1"));
	}

	@Test
	public void hourlyStatisticsCountDeliveredAndFailed() throws Exception {
		RDBMessageDAO dao = new RDBMessageDAO();
		// A fixed local time at 09:30 puts all three messages in the hour keyed "09".
		Date at = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-03-04 09:30");
		dao.insertMessage(vo("a", null, at, "Delivered", "out"));
		dao.insertMessage(vo("b", null, at, "Delivered", "out"));
		dao.insertMessage(vo("c", null, at, "Failed", "out"));
		Hashtable hours = new StasticChartDao().getSuceessFailHourData("2026", "03", "04");
		Hashtable nine = (Hashtable) hours.get("09");
		// Delivered counts as "Success" and Failed as "Failed", both as strings: two and one.
		assertEquals("2", nine.get("Success"));
		assertEquals("1", nine.get("Failed"));
	}
}
