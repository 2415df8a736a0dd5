/*
 * Sends the sample message end to end by mail, through GreenMail's SMTP and POP3 servers. The
 * steps run in order: start mail, reset the database, set mail and consumer properties, store a
 * CPA rewritten to mailto endpoints and SMTP, send, check one mail arrived, then start POP3
 * retrieval and poll the database until the message is recorded as received. The finally block
 * stops the retrieval thread and the mail servers even when an assertion fails.
 */
package kr.co.zalsatix.ebxml.ebms.message.transport.mail;

import static org.junit.Assert.*;

import java.util.Date;

import kr.co.zalsatix.ebxml.ebms.common.util.ServerProperties;
import kr.co.zalsatix.ebxml.ebms.message.cpa.CPA;
import kr.co.zalsatix.ebxml.ebms.message.msi.MSIHandler;
import kr.co.zalsatix.ebxml.ebms.message.msi.Message;
import kr.co.zalsatix.ebxml.ebms.message.packaging.EBXMLMessageTest;
import kr.co.zalsatix.ebxml.ebms.message.persistence.CPAVO;
import kr.co.zalsatix.ebxml.ebms.message.persistence.MessageVO;
import kr.co.zalsatix.ebxml.ebms.message.persistence.TestDB;
import kr.co.zalsatix.ebxml.ebms.message.persistence.rdb.RDBCpaDAO;
import kr.co.zalsatix.ebxml.ebms.message.persistence.rdb.RDBMessageDAO;

import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * SMTP out and POP3 in, against GreenMail: the CPA gives RAIN a mailto: endpoint.
 */
public class MailAdaptorTest {

	@Test
	public void messageTravelsByMailToTheReceiver() throws Exception {
		GreenMail mail = new GreenMail(new ServerSetup[] { new ServerSetup(25, "127.0.0.1", "smtp"),
				new ServerSetup(3110, "127.0.0.1", "pop3") });
		mail.start();
		try {
			// The POP3 user and password match the pop3.username and pop3.password properties set
			// below.
			mail.setUser("rain@localhost", "rain", "secret");
			TestDB.reset();
			ServerProperties props = ServerProperties.getInstance();
			props.setProperty("MSH.CONSUMER.TYPE", "LOCAL");
			props.setProperty("MSH.CONSUMER.LOCAL.JAVA.CLASSNAME", "kr.co.zalsatix.ebxml.ebms.message.sample.SampleSyncApp");
			props.setProperty("smtp.host", "127.0.0.1");
			props.setProperty("pop3.host", "127.0.0.1");
			props.setProperty("pop3.port", "3110");
			props.setProperty("pop3.username", "rain");
			props.setProperty("pop3.password", "secret");
			props.setProperty("pop3.interval", "1");
			// String.replace changes every occurrence, so every HTTP transport in the sample CPA
			// becomes SMTP.
			byte[] content = new String(TestDB.exampleCPA(), "UTF-8")
					.replace("http://localhost:8080/ebms/receiver", "mailto:dev@localhost")
					.replace("http://localhost:8081/ebms/receiver", "mailto:rain@localhost")
					.replace("HTTP</tp:TransportProtocol>", "SMTP</tp:TransportProtocol>").getBytes("UTF-8");
			CPA cpa = new CPA(content);
			// Stored directly instead of through storeExampleCPA, because the content differs from
			// the file.
			new RDBCpaDAO().insertCPA(new CPAVO(cpa.getCPAId(), cpa.getStart(), cpa.getEnd(), content, true, new Date()));

			Message m = EBXMLMessageTest.message();
			new MSIHandler().sendAsync(m);
			// Checked right after sendAsync returns, so the mail must already be in GreenMail by
			// then.
			assertEquals(1, mail.getReceivedMessages().length);

			MailAdaptor.getInstance().startRetrievalThread();
			MessageVO got = null;
			// Sender and receiver share one database and one message id, so the record first found
			// may be the outgoing one; polling continues until it reads "in", for at most 100
			// rounds of 100 ms, about 10 seconds.
			for (int i = 0; i < 100 && (got == null || !"in".equals(got.getInout())); i++) {
				Thread.sleep(100);
				got = new RDBMessageDAO().findMessage(m.getMessageId());
			}
			assertEquals("in", got.getInout());
			assertEquals("Received", got.getStatus());
		} finally {
			// mailPoller is private and read by reflection; it stays null if startRetrievalThread
			// never ran, which is why it is checked before setting the thread's stop flag.
			java.lang.reflect.Field poller = MailAdaptor.class.getDeclaredField("mailPoller");
			poller.setAccessible(true);
			if (poller.get(MailAdaptor.getInstance()) != null)
				((MailAdaptor.RetrievalThread) poller.get(MailAdaptor.getInstance())).stop = true;
			mail.stop();
		}
	}
}
