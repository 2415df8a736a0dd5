/*
 * Starts the web application once per class in an embedded Jetty, with a plain and an HTTPS
 * connector on free ports, and drives it end to end. The tests go through MSHConnection, through
 * raw posts to the msi_c, msi_j, populate and send endpoints, and through HTTPS, monitor and
 * remote-daemon setups. start builds temporary keystores before the server so the HTTPS connector
 * can load one, and stores the bound ports in static fields that cpa, post and form read.
 * MessagingRulesTest reuses start, stop, resetDB, cpa, message and keys. Before each test the
 * database is reset and holds the one login the tests use. Tests that change ServerProperties or
 * JVM system properties put the values back in finally blocks.
 */
package kr.co.zalsatix.ebxml.ebms.message.msi;

import static org.junit.Assert.*;

import java.util.Date;

import kr.co.zalsatix.ebxml.ebms.message.persistence.TestDB;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The web application in an embedded Jetty, as the container starts it; party DEV and party
 * RAIN of the example CPA both have their endpoint on it.
 */
public class MSHTest {

	/**
	 * Shared with MessagingRulesTest, which starts and stops the same server through start and
	 * stop.
	 */
	static Server server;
	/**
	 * Local port of the plain HTTP connector, known only after server.start binds it; every URL
	 * and the rewritten CPA use it.
	 */
	static String port;
	/**
	 * Local port of the HTTPS connector; only the HTTPS test rewrites CPA endpoints to it.
	 */
	static String sslPort;
	/**
	 * Temporary directory holding the generated keystores; keytool runs inside it, so the file
	 * names passed to keytool are relative to it.
	 */
	static java.io.File keys;

	/**
	 * Runs the keytool of the running JDK (java.home) with the given arguments plus the store
	 * password and -noprompt, so an import never waits for a yes. A nonzero exit fails the
	 * assertion and so the caller. inheritIO sends keytool's output to the test console.
	 */
	static void keytool(String... args) throws Exception {
		java.util.List<String> command = new java.util.ArrayList<String>();
		command.add(System.getProperty("java.home") + "/bin/keytool");
		command.addAll(java.util.Arrays.asList(args));
		command.addAll(java.util.Arrays.asList("-storepass", "changeit", "-noprompt"));
		assertEquals(0, new ProcessBuilder(command).directory(keys).inheritIO().start().waitFor());
	}

	/** server.jks: the key of the HTTPS connector; trusted.jks trusts it; untrusted.jks does not. */
	static void makeKeystores() throws Exception {
		// A new directory for each run, so keystores from an earlier run cannot clash with the
		// aliases generated here.
		keys = java.nio.file.Files.createTempDirectory("keys").toFile();
		// server.jks and untrusted.jks each get their own self-signed key for CN=localhost, valid
		// 30 days; because the keys differ, a client that trusts one does not trust the other.
		for (String name : new String[] { "server", "untrusted" })
			keytool("-genkeypair", "-alias", name, "-keyalg", "RSA", "-dname", "CN=localhost", "-keypass", "changeit",
					"-validity", "30", "-keystore", name + ".jks");
		// Export then import: the import creates trusted.jks in the fresh directory holding the
		// server's certificate, which lets a client verify the HTTPS connector.
		keytool("-exportcert", "-alias", "server", "-keystore", "server.jks", "-file", "server.cer");
		keytool("-importcert", "-alias", "server", "-keystore", "trusted.jks", "-file", "server.cer");
	}

	/**
	 * Keystores must exist before the connector is configured, since the SSL factory reads
	 * server.jks when the server starts.
	 */
	@BeforeClass
	public static void start() throws Exception {
		makeKeystores();
		// Port 0 makes Jetty create a plain connector on a free port; it becomes connectors[0],
		// read back after start.
		server = new Server(0);
		org.eclipse.jetty.util.ssl.SslContextFactory.Server ssl = new org.eclipse.jetty.util.ssl.SslContextFactory.Server();
		ssl.setKeyStorePath(new java.io.File(keys, "server.jks").getPath());
		ssl.setKeyStorePassword("changeit");
		// Second connector, for HTTPS, also on a free port since none is set.
		ServerConnector https = new ServerConnector(server, ssl);
		server.addConnector(https);
		// Adds annotation scanning to the server's default configuration list, ahead of the
		// jetty-web.xml step, so servlets and listeners declared by annotations in the webapp are
		// registered.
		org.eclipse.jetty.webapp.Configuration.ClassList.setServerDefault(server).addBefore(
				"org.eclipse.jetty.webapp.JettyWebXmlConfiguration", "org.eclipse.jetty.annotations.AnnotationConfiguration");
		// Serves the webapp source directory at /ebms, the context every URL in these tests starts
		// with.
		WebAppContext webapp = new WebAppContext("src/main/webapp", "/ebms");
		// Parent-first class loading makes the webapp use the classes on the test class path; the
		// tests that change ServerProperties rely on the server seeing those same values.
		webapp.setParentLoaderPriority(true);
		// Limits the scan of container jars to the apache-jsp jars, so JSP support is found
		// without scanning every jar on the class path.
		webapp.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/apache-jsp-[^/]*\\.jar$");
		server.setHandler(webapp);
		server.start();
		// Ports are read after start because a port-0 connector only gets its real port when it
		// binds.
		port = String.valueOf(((ServerConnector) server.getConnectors()[0]).getLocalPort());
		sslPort = String.valueOf(https.getLocalPort());
	}

	@Before
	public void setUp() throws Exception {
		resetDB();
	}

	static void resetDB() throws Exception {
		// After the reset one user row is added so that MSHConnection logins as test/test succeed;
		// the connection goes back to the MSH pool rather than being closed.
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

	/** A request of the C interface, as a C client writes it. */
	static byte[] cRequest(int cmd, String[] args, Message m, byte[][] payloads) throws Exception {
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		java.io.DataOutputStream out = new java.io.DataOutputStream(bytes);
		// Big-endian layout through DataOutputStream: command int, argument count int, then each
		// argument as a fixed 256-byte block, truncated or zero-padded by Arrays.copyOf.
		out.writeInt(cmd);
		out.writeInt(args.length);
		for (String a : args)
			out.write(java.util.Arrays.copyOf(a.getBytes(), 256));
		// The message block is written only when a message is given.
		if (m != null) {
			// 22 header slots in a fixed order; null slots are sent with length 0 and no bytes,
			// and "p1" and "p2" fill two slots as literal strings.
			String[] fields = { m.getFromPartyId(), m.getFromPartyIdType(), null, m.getToPartyId(), m.getToPartyIdType(),
					null, m.getCPAId(), m.getConversationId(), m.getService(), null, m.getAction(), m.getMessageId(),
					null, null, null, null, null, "p1", "p2", null, null, null };
			// String.length equals the byte count here only because every value is single-byte
			// ASCII.
			for (String f : fields)
				out.writeInt(f == null ? 0 : f.length());
			// Five payload length slots, with 0 for each slot past the given payloads: two
			// payloads of 3 and 5 bytes give 3, 5, 0, 0, 0. Five more int slots are always 0.
			for (int i = 0; i < 5; i++)
				out.writeInt(i < payloads.length ? payloads[i].length : 0);
			for (int i = 0; i < 5; i++)
				out.writeInt(0);
			// The data follows in the same order as the lengths: field bytes in slot order, then
			// payload bytes in order.
			for (String f : fields)
				if (f != null)
					out.write(f.getBytes());
			for (byte[] p : payloads)
				out.write(p);
		}
		return bytes.toByteArray();
	}

	/**
	 * Posts the body in 64-byte chunks, so the server must read a chunked request to its end, and
	 * returns the whole reply decoded as ISO-8859-1, which maps each byte to one char. An error
	 * status makes getInputStream throw, so callers only get the bodies of successful replies.
	 */
	static String post(String path, byte[] body) throws Exception {
		java.net.HttpURLConnection con = (java.net.HttpURLConnection) new java.net.URL("http://localhost:" + port + "/ebms/" + path).openConnection();
		con.setDoOutput(true);
		con.setChunkedStreamingMode(64);
		con.getOutputStream().write(body);
		java.io.ByteArrayOutputStream reply = new java.io.ByteArrayOutputStream();
		java.io.InputStream in = con.getInputStream();
		for (int b; (b = in.read()) != -1;)
			reply.write(b);
		return new String(reply.toByteArray(), "ISO-8859-1");
	}

	@Test
	public void cInterfaceSendsCheckedTaxInvoicesAsGivenAndAnswersStatus() throws Exception {
		MSHConnection c = new MSHConnection("localhost", port, "test", "test");
		c.insertCPA(cpa());
		String invoice = "<TaxInvoice xmlns=\"http://www.kiec.or.kr/kis\" revision=\"1.0\">\n  <ApplicationArea/>\n  <DataArea><TaxInvoiceLine/></DataArea>\n</TaxInvoice>";
		Message m = message(c, "Mute");
		byte[][] payloads = { invoice.getBytes(), "plain".getBytes() };
		// Command 1010 with the invoice and a plain payload; the stored message must hold both
		// payloads exactly as sent.
		assertEquals("===>1000", post("msi_c", cRequest(1010, new String[0], m, payloads)));
		Message got = c.getMessageByMessageId(m.getMessageId());
		assertEquals(2, got.getPayloads().size());
		String sent = new String(((Payload) got.getPayloads().get(0)).readBytes(), "UTF-8");
		assertEquals(invoice, sent);
		assertEquals("plain", new String(((Payload) got.getPayloads().get(1)).readBytes()));

		// 1020 takes the message id as its only argument; the reply must end with the status.
		String status = post("msi_c", cRequest(1020, new String[] { m.getMessageId() }, null, null));
		assertTrue(status, status.startsWith("===>1000") && status.endsWith("Delivered"));

		// 1012 with the id is answered with the same accepted prefix, and 1000 with no arguments
		// returns text naming the server product.
		assertEquals("===>1000", post("msi_c", cRequest(1012, new String[] { m.getMessageId() }, null, null)));
		assertTrue(post("msi_c", cRequest(1000, new String[0], null, null)).contains("ZALSATIX EBMS-SERVER"));
		// The sync-reply message goes through 1011, then its id through 1013; both replies must
		// start with the accepted prefix and contain that id.
		Message sync = message(c, "Sync");
		sync.setSyncReply(true);
		String reply = post("msi_c", cRequest(1011, new String[0], sync, new byte[][] { "x".getBytes() }));
		assertTrue(reply, reply.startsWith("===>1000") && reply.contains(sync.getMessageId()));
		reply = post("msi_c", cRequest(1013, new String[] { sync.getMessageId() }, null, null));
		assertTrue(reply, reply.startsWith("===>1000") && reply.contains(sync.getMessageId()));

		Message bad = message(c, "Mute");
		// Changing revision="1.0" to "10" makes the invoice fail the server's check, so the reply
		// carries the 9999 prefix instead of 1000.
		byte[][] badPayload = { invoice.replace("1.0", "10").getBytes() };
		assertEquals("===>9999", post("msi_c", cRequest(1010, new String[0], bad, badPayload)));

		// Truncated requests. The status request is 4 + 4 + 256 = 264 bytes, so cutting 100 leaves
		// 164, ending inside the id block. The send request loses the last 2 payload bytes. Both
		// must draw the 9999 prefix.
		byte[] statusRequest = cRequest(1020, new String[] { m.getMessageId() }, null, null);
		assertEquals("===>9999", post("msi_c", java.util.Arrays.copyOf(statusRequest, statusRequest.length - 100)));
		byte[] sendRequest = cRequest(1010, new String[0], message(c, "Mute"), payloads);
		assertEquals("===>9999", post("msi_c", java.util.Arrays.copyOf(sendRequest, sendRequest.length - 2)));
		c.deleteCPA("cpa_sample");
	}

	@Test
	public void remoteJavaDaemonAnswersForTheListener() throws Exception {
		kr.co.zalsatix.ebxml.ebms.message.msi.daemon.MessageDaemonContext context = new kr.co.zalsatix.ebxml.ebms.message.msi.daemon.MessageDaemonContext();
		// A socket opened on port 0 and closed at once yields a free port for the daemon to listen
		// on.
		java.net.ServerSocket free = new java.net.ServerSocket(0);
		String daemonPort = String.valueOf(free.getLocalPort());
		free.close();
		// The daemon gets that port and the class name of the sample sync application.
		context.setArguments(new String[] { daemonPort, "kr.co.zalsatix.ebxml.ebms.message.sample.SampleSyncApp" });
		context.setMessageDaemonController(new kr.co.zalsatix.ebxml.ebms.message.msi.daemon.MessageDaemonController());
		kr.co.zalsatix.ebxml.ebms.message.msi.daemon.MessageDaemon daemon = new kr.co.zalsatix.ebxml.ebms.message.msi.daemon.MessageDaemon();
		daemon.init(context);
		daemon.start();
		java.util.Properties props = kr.co.zalsatix.ebxml.ebms.common.util.ServerProperties.getInstance();
		// REMOTE with the daemon port makes the server's consumer use the daemon; finally puts
		// these properties back.
		props.setProperty("MSH.CONSUMER.TYPE", "REMOTE");
		props.setProperty("MSH.CONSUMER.REMOTE.DAEMON.PORT", daemonPort);
		try {
			MSHConnection c = new MSHConnection("localhost", port, "test", "test");
			c.insertCPA(cpa());
			Message sync = message(c, "Sync");
			sync.setSyncReply(true);
			Message reply = c.sendSync(sync);
			assertEquals("test", new String(((Payload) reply.getPayloads().get(0)).readBytes()));

			// An unknown daemon type must make the consumer handler throw MSHException when it is
			// run directly on the sync message.
			props.setProperty("MSH.CONSUMER.REMOTE.DAEMON.TYPE", "X");
			try {
				new kr.co.zalsatix.ebxml.ebms.message.handler.MessageConsumerHandler().execute(sync);
				fail("daemon of an unknown type");
			} catch (kr.co.zalsatix.ebxml.ebms.message.handler.MSHException expected) {
			}
		} finally {
			// Puts back LOCAL and JAVA and stops the daemon, so the tests after this one use the
			// local consumer.
			props.setProperty("MSH.CONSUMER.TYPE", "LOCAL");
			props.setProperty("MSH.CONSUMER.REMOTE.DAEMON.TYPE", "JAVA");
			daemon.stop();
		}
	}

	static String populate(String query) throws Exception {
		// Posts a form-encoded query to the populate page and flattens the HTML: tags become
		// spaces and whitespace runs collapse to one space, so assertions can match text such as
		// "Tables: installed" across markup.
		return post("populate", query.getBytes("UTF-8")).replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ");
	}

	@Test
	public void populatePagesInstallPoolTablesAndConfiguration() throws Exception {
		// The properties file is a temp file, so configuration the page writes lands there and is
		// read back below.
		java.io.File file = java.io.File.createTempFile("msh", ".properties");
		kr.co.zalsatix.ebxml.ebms.common.util.ServerProperties.setServerPropertiesURL(file.getPath());
		// Releases the pool and drops the three tables, so the page first reports both the pool
		// and the tables as missing.
		kr.co.zalsatix.ebxml.ebms.message.persistence.rdb.DBConnectionManager.release();
		java.sql.Connection c = java.sql.DriverManager.getConnection(TestDB.URL, "ebms", "ebms");
		c.createStatement().execute("drop table TB_ZALSATIX_CPA, TB_ZALSATIX_USER, TB_ZALSATIX_MESSAGE");
		c.close();

		assertTrue(populate("").contains("Connection pool: missing Tables: missing"));
		// A partial installPool is refused, and the JDBC URL in memory stays the test database's.
		assertTrue(populate("command=installPool&JDBC_DBNAME=MySQL").contains("Every field is required"));
		assertEquals(TestDB.URL, kr.co.zalsatix.ebxml.ebms.common.util.ServerProperties.getInstance().getProperty("MSH.JDBC.URL"));
		// A complete pool form; an empty JNDI name is accepted.
		String pool = "command=installPool&JDBC_JNDINAME=&JDBC_DBNAME=MySQL&JDBC_DRIVERCLASSNAME=org.mariadb.jdbc.Driver&JDBC_URL="
				+ java.net.URLEncoder.encode(TestDB.URL, "UTF-8")
				+ "&JDBC_USERNAME=ebms&JDBC_PASSWORD=ebms&JDBC_MAXACTIVE=5&JDBC_MAXWAIT=5000&JDBC_POOLNAME=MSH";
		assertTrue(populate(pool).contains("Connection pool: installed Tables: missing"));
		// The installed pool settings must also be written to the properties file.
		java.util.Properties stored = new java.util.Properties();
		stored.load(new java.io.FileInputStream(file));
		assertEquals(TestDB.URL, stored.getProperty("MSH.JDBC.URL"));

		assertTrue(populate("command=installTables&JDBC_DBNAME=MySQL").contains("Tables: installed"));
		assertTrue(populate("command=showTables&JDBC_DBNAME=MySQL").contains("TB_ZALSATIX_MESSAGE true"));

		assertTrue(populate("command=showConfigurations").contains("MSH.PAGE.COUNT"));
		// Snapshot of the in-memory properties, put back in finally so MSH.PAGE.COUNT=25 does not
		// reach later tests; putAll restores old values but keeps any keys added meanwhile.
		java.util.Properties saved = (java.util.Properties) kr.co.zalsatix.ebxml.ebms.common.util.ServerProperties.getInstance().clone();
		try {
			populate("command=updateConfigurations&MSH.PAGE.COUNT=25");
			stored.load(new java.io.FileInputStream(file));
			assertEquals("25", stored.getProperty("MSH.PAGE.COUNT"));
		} finally {
			kr.co.zalsatix.ebxml.ebms.common.util.ServerProperties.getInstance().putAll(saved);
			file.delete();
		}
	}

	/**
	 * Builds a multipart/form-data body by hand with boundary B: each field as its own part, then
	 * a file part. Without a file, content holds "<order/>" and the file part has an empty
	 * filename; with a file, content is empty and the text is sent as upload.xml. Returns the
	 * whole response page read as one token with the \A delimiter, or "" when it is empty.
	 */
	static String form(String action, String file) throws Exception {
		String[][] fields = { { "host", "localhost" }, { "port", port }, { "userId", "test" }, { "userPw", "test" },
				{ "cpaId", "cpa_sample" }, { "fromPartyId", "DEV" }, { "fromPartyType", "urn:oasis:names:tc:ebxml-cppa:partyid-type:duns" },
				{ "toPartyId", "RAIN" }, { "toPartyType", "urn:oasis:names:tc:ebxml-cppa:partyid-type:duns" },
				{ "service", "urn:ebxml:iic:test" }, { "action", action }, { "content", file == null ? "<order/>" : "" } };
		StringBuilder body = new StringBuilder();
		for (String[] f : fields)
			body.append("--B\r\nContent-Disposition: form-data; name=\"").append(f[0]).append("\"\r\n\r\n").append(f[1]).append("\r\n");
		body.append("--B\r\nContent-Disposition: form-data; name=\"file\"; filename=\"").append(file == null ? "" : "upload.xml")
				.append("\"\r\n\r\n").append(file == null ? "" : file).append("\r\n--B--\r\n");
		java.net.HttpURLConnection con = (java.net.HttpURLConnection) new java.net.URL("http://localhost:" + port + "/ebms/send").openConnection();
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "multipart/form-data; boundary=B");
		con.getOutputStream().write(body.toString().getBytes("UTF-8"));
		java.util.Scanner in = new java.util.Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A");
		return in.hasNext() ? in.next() : "";
	}

	@Test
	public void webTestSenderSendsOrShowsTheMissingField() throws Exception {
		MSHConnection c = new MSHConnection("localhost", port, "test", "test");
		c.insertCPA(cpa());
		// An empty action gives an error page and stores nothing; Mute sends and stores one
		// message; an unknown action shows an error and no Response section.
		String page = form("", null);
		assertTrue(page, page.contains("Error:"));
		assertEquals(0, c.getMessagesByDate(new Date()).size());
		page = form("Mute", null);
		assertTrue(page, page.contains("<h2>Response</h2>"));
		assertEquals(1, c.getMessages(new Date(), null, "Mute", "DEV").size());
		page = form("NoSuchAction", null);
		assertTrue(page, page.contains("Error:") && !page.contains("<h2>Response</h2>"));
		// The uploaded text appears HTML-escaped on the page. Afterwards no descriptor of this
		// process may still point at upload.xml; this is checked through /proc/self/fd, which
		// exists on Linux.
		page = form("Mute", "<file/>");
		assertTrue(page, page.contains("&lt;file/>"));
		for (java.io.File fd : new java.io.File("/proc/self/fd").listFiles())
			assertFalse(fd.getCanonicalPath().endsWith("upload.xml"));
		// Deletes temp/upload.xml, the copy the upload leaves behind.
		new java.io.File("temp/upload.xml").delete();
	}

	@Test
	public void httpsReachesATrustedServerOnly() throws Exception {
		// The server's keystore property points at trusted.jks, which holds the HTTPS connector's
		// certificate.
		kr.co.zalsatix.ebxml.ebms.common.util.ServerProperties.getInstance().setProperty("MSH.KEYSTORE.FILE", new java.io.File(keys, "trusted.jks").getPath());
		kr.co.zalsatix.ebxml.ebms.common.util.ServerProperties.getInstance().setProperty("MSH.KEYSTORE.PASSWD", "changeit");
		MSHConnection c = new MSHConnection("localhost", port, "test", "test");
		// Rewrites the endpoints to https on the HTTPS port and the transport protocol to HTTPS,
		// so delivery goes through TLS.
		c.insertCPA(new String(cpa(), "UTF-8").replace("http://localhost:" + port, "https://localhost:" + sslPort)
				.replace("HTTP</tp:TransportProtocol>", "HTTPS</tp:TransportProtocol>").getBytes("UTF-8"));
		Message m = message(c, "Mute");
		c.sendAsync(m);
		assertEquals("Delivered", c.getMessageStatus(m.getMessageId()));
		// No descriptor may stay open on trusted.jks after the send.
		for (java.io.File fd : new java.io.File("/proc/self/fd").listFiles())
			assertFalse(fd.getCanonicalPath().endsWith("trusted.jks"));

		// With the JVM key and trust stores pointing at untrusted.jks, which lacks the server's
		// certificate, the same send must throw and leave the message Failed.
		String trusted = System.getProperty("javax.net.ssl.trustStore");
		System.setProperty("javax.net.ssl.keyStore", new java.io.File(keys, "untrusted.jks").getPath());
		System.setProperty("javax.net.ssl.trustStore", new java.io.File(keys, "untrusted.jks").getPath());
		try {
			Message refused = message(c, "Mute");
			try {
				c.sendAsync(refused);
				fail("untrusted server accepted");
			} catch (Exception expected) {
			}
			assertEquals("Failed", c.getMessageStatus(refused.getMessageId()));
		} finally {
			System.setProperty("javax.net.ssl.keyStore", trusted);
			System.setProperty("javax.net.ssl.trustStore", trusted);
		}
	}

	@Test
	public void monitorMirrorsBothSidesAndTheReplyStaysWhole() throws Exception {
		// Local monitor socket. The thread accepts each connection, reads it to end of stream as
		// one record, then closes it. Closing monitor in finally makes accept throw, which ends
		// the thread.
		final java.net.ServerSocket monitor = new java.net.ServerSocket(0);
		final java.util.List<String> records = java.util.Collections.synchronizedList(new java.util.ArrayList<String>());
		Thread accept = new Thread() {
			public void run() {
				try {
					while (true) {
						java.net.Socket s = monitor.accept();
						records.add(new java.util.Scanner(s.getInputStream(), "UTF-8").useDelimiter("\\A").next());
						s.close();
					}
				} catch (Exception closed) {
				}
			}
		};
		accept.start();
		java.util.Properties props = kr.co.zalsatix.ebxml.ebms.common.util.ServerProperties.getInstance();
		// These properties point the server's monitor at that socket.
		props.setProperty("MSH.MONITOR.ENABLED", "Y");
		props.setProperty("MSH.MONITOR.IP", "localhost");
		props.setProperty("MSH.MONITOR.PORT", String.valueOf(monitor.getLocalPort()));
		try {
			MSHConnection c = new MSHConnection("localhost", port, "test", "test");
			c.insertCPA(cpa());
			Message sync = message(c, "Sync");
			sync.setSyncReply(true);
			Message reply = c.sendSync(sync);
			assertEquals("test", new String(((Payload) reply.getPayloads().get(0)).readBytes()));
			// Waits up to 50 × 100 ms = 5 s for the four records of one sync exchange: request and
			// response, each sent and received.
			for (int i = 0; i < 50 && records.size() < 4; i++)
				Thread.sleep(100);
			String all = records.toString();
			assertTrue(all, all.contains("Sended#request") && all.contains("Received#request"));
			assertTrue(all, all.contains("Sended#response") && all.contains("Received#response"));
			// Each sent-response record must contain the reply's message id, showing the reply
			// reached the monitor whole.
			for (String record : records)
				if (record.startsWith("Sended#response"))
					assertTrue(record, record.contains(reply.getMessageId()));
		} finally {
			props.setProperty("MSH.MONITOR.ENABLED", "N");
			monitor.close();
		}
	}

	@Test
	public void reliableMessageIsAcknowledged() throws Exception {
		MSHConnection c = new MSHConnection("localhost", port, "test", "test");
		// ackRequested goes to always on the bindings with syncReplyMode none; the message also
		// asks for a signed acknowledgment.
		byte[] rm = new String(cpa(), "UTF-8").replace("tp:syncReplyMode=\"none\" tp:ackRequested=\"never\"",
				"tp:syncReplyMode=\"none\" tp:ackRequested=\"always\"").getBytes("UTF-8");
		c.insertCPA(rm);
		Message m = message(c, "Mute");
		m.setConversationId("rm");
		m.setAckSignatureRequested(true);
		c.sendAsync(m);
		// Polls up to 5 s for Delivered. It then expects one outbound Acknowledgment message for
		// party RAIN and a stored message whose ack-signature flag is false.
		for (int i = 0; i < 50 && !"Delivered".equals(c.getMessageStatus(m.getMessageId())); i++)
			Thread.sleep(100);
		assertEquals("Delivered", c.getMessageStatus(m.getMessageId()));
		assertEquals(1, c.getMessages(new Date(), "out", "Acknowledgment", "RAIN").size());
		assertFalse(c.getMessageByMessageId(m.getMessageId()).isAckSignatureRequested());
		c.deleteCPA("cpa_sample");
	}

	static Message message(MSHConnection c, String action) throws Exception {
		// Builds a DEV-to-RAIN message under cpa_sample: conversation conv, service
		// urn:ebxml:iic:test, one "<order/>" payload, id from the connection. MessagingRulesTest
		// relies on the conv value when it tampers with a signed header.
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
			// A wrong password must make the connection fail.
			new MSHConnection("localhost", port, "test", "wrong");
			fail("wrong password accepted");
		} catch (Exception expected) {
		}
		MSHConnection c = new MSHConnection("localhost", port, "test", "test");
		assertEquals("ZALSATIX EBMS-SERVER", c.getMetaInfo().getEbmsProductName());
		c.insertCPA(cpa());
		// Updating with the same CPA leaves one CPA id.
		c.updateCPA(cpa());
		assertEquals("[cpa_sample]", c.getAllCPAIds().toString());
		assertEquals("cpa_sample", c.getCPAByCPAId("cpa_sample").getCpaId());

		Message async = message(c, "Mute");
		c.sendAsync(async);
		// The status is read right after sendAsync, without waiting, and must already be
		// Delivered.
		assertEquals("Delivered", c.getMessageStatus(async.getMessageId()));
		assertEquals("Mute", c.getMessageByMessageId(async.getMessageId()).getAction());
		assertEquals(1, c.getMessages(new Date(), null, "Mute", "DEV").size());

		Message sync = message(c, "Sync");
		sync.setSyncReply(true);
		Message reply = c.sendSync(sync);
		// The sync reply refers to the request's id, carries "test", and can be found again by
		// that reference.
		assertEquals(sync.getMessageId(), reply.getRefToMessageId());
		assertEquals("test", new String(((Payload) reply.getPayloads().get(0)).readBytes()));
		assertEquals(reply.getMessageId(), c.getMessageByRefToMessageId(sync.getMessageId()).getMessageId());

		assertTrue(c.sendPing("cpa_sample", "DEV", "RAIN", true));

		// Two threads share one connection and generate 20 ids each. An assertion error inside a
		// thread would not fail the test, so errors are collected and checked after join.
		final MSHConnection shared = c;
		final java.util.List<Throwable> failures = java.util.Collections.synchronizedList(new java.util.ArrayList<Throwable>());
		Thread[] threads = new Thread[2];
		for (int t = 0; t < threads.length; t++) {
			threads[t] = new Thread() {
				public void run() {
					try {
						for (int i = 0; i < 20; i++)
							assertNotNull(shared.generateMessageId());
					} catch (Throwable e) {
						failures.add(e);
					}
				}
			};
			threads[t].start();
		}
		for (Thread t : threads)
			t.join();
		assertEquals("[]", failures.toString());

		// A serialized Vector holding an empty HashMap, posted to msi_j, must get HTTP 500.
		java.net.HttpURLConnection raw = (java.net.HttpURLConnection) new java.net.URL("http://localhost:" + port + "/ebms/msi_j").openConnection();
		raw.setDoOutput(true);
		java.io.ObjectOutputStream command = new java.io.ObjectOutputStream(raw.getOutputStream());
		command.writeObject(new java.util.Vector(java.util.Collections.singleton(new java.util.HashMap())));
		command.flush();
		assertEquals(500, raw.getResponseCode());

		// A message under an unknown CPA must make sendAsync throw.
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
