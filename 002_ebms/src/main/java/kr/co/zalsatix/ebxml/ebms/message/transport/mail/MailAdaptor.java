/*
 * Sends ebXML messages as SMTP mail and, when pop3.enabled is true, polls a POP3 mailbox on a
 * daemon thread and hands each parsed message to the MessageServiceHandler. The static send
 * overloads all lead to the seven-argument form. That form builds a JavaMail session from the host
 * and optional credentials, strips any mailto: prefix from the endpoints, and mails the message's
 * multipart with the conversation id as subject. The singleton constructor starts the poller. Each
 * poll cycle rereads the pop3 server properties, downloads the folder's messages and parses them,
 * and flags a message for deletion only when parsing succeeded.
 */
package kr.co.zalsatix.ebxml.ebms.message.transport.mail;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.NoSuchProviderException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import kr.co.zalsatix.ebxml.ebms.common.util.ServerProperties;
import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;
import kr.co.zalsatix.ebxml.ebms.message.handler.MessageServiceHandler;
import kr.co.zalsatix.ebxml.ebms.message.packaging.EBXMLMessage;
import kr.co.zalsatix.ebxml.ebms.message.packaging.EBXMLMessageFactory;
import kr.co.zalsatix.ebxml.ebms.message.packaging.MimeHeaders;
import kr.co.zalsatix.ebxml.ebms.message.packaging.SOAPException;

import org.apache.log4j.Logger;

public class MailAdaptor {

	private static Logger logger = Logger.getLogger(MailAdaptor.class);

	/**
	 * Created lazily by getInstance; the constructor is the only path here that starts polling.
	 */
	private static MailAdaptor instance = null;
	private RetrievalThread mailPoller;
	
	/**
	 * Reads pop3.enabled only once, at the first getInstance. The comparison ignores case, so
	 * "TRUE" also starts the poller; any other value, or an absent property, leaves mail receiving
	 * off.
	 */
	private MailAdaptor() {
		ServerProperties props = ServerProperties.getInstance();
		
		String pop3Enabled = props.getProperty("pop3.enabled", "false");
		
		if (pop3Enabled.equalsIgnoreCase("true") && mailPoller == null) {
			startRetrievalThread();
		}
	}
	
	/**
	 * Creates the adaptor on the first call, which may start the POP3 poller; later calls return
	 * the same object.
	 */
	public static MailAdaptor getInstance() {
		if (instance == null) {
			instance = new MailAdaptor();
		}
		
		return instance;
	}
		
	
	/**
	 * Takes the SMTP host from smtp.host, defaulting to localhost, and the credentials from
	 * smtp.username and smtp.password.
	 */
	public static void send(EBXMLMessage msg, String fromPartyEndpoint,
			String toPartyEndpoint) throws MSHException {

		ServerProperties props = ServerProperties.getInstance();
		String smtpHost = props.getProperty("smtp.host", "localhost");
		String smtpUsername = props.getProperty("smtp.username");
		String smtpPassword = props.getProperty("smtp.password");
		
		send(msg, fromPartyEndpoint, toPartyEndpoint, smtpHost, smtpUsername, smtpPassword, false);
		
	}
	
	/**
	 * Same as the full form with smime set to false, for callers that supply their own SMTP
	 * settings.
	 */
	public static void send(EBXMLMessage msg, String fromPartyEndpoint,
			String toPartyEndpoint, String smtpHost, String smtpUsername,
			String smtpPassword) throws MSHException {

		send(msg, fromPartyEndpoint, toPartyEndpoint, smtpHost, smtpUsername, smtpPassword, false);

	}

	/**
	 * Address, messaging and I/O failures are each logged and rethrown as MSHException with
	 * MSH_DELIVERY_FAILURE, so callers see one exception type for every delivery problem.
	 */
	public static void send(EBXMLMessage msg, String fromPartyEndpoint,
			String toPartyEndpoint, String smtpHost, String smtpUsername,
			String smtpPassword, boolean smime) throws MSHException {

		try {
			Properties properties = new Properties();
			properties.put("mail.smtp.host", smtpHost);

			Session session = null;
			// Authentication is turned on only when both username and password are present; if
			// either is null the session connects without logging in.
			if (smtpUsername != null && smtpPassword != null) {
				properties.put("mail.smtp.auth", "true");
				Authenticator auth = new SMTPAuthenticator(smtpUsername,
						smtpPassword);
				session = Session.getInstance(properties, auth);
			}
			else {
				session = Session.getInstance(properties);
			}
			// protocol debug output would expose the SMTP credentials
			session.setDebug(false);

			Message mimeMsg = new MimeMessage(session);

			String from = null;
			// Endpoints may be given as URIs: "mailto:x" becomes "x", while a bare address passes
			// through unchanged.
			if (fromPartyEndpoint.startsWith("mailto:")) {
				from = fromPartyEndpoint.substring("mailto:".length());
			} else {
				from = fromPartyEndpoint;
			}
			InternetAddress addressFrom = new InternetAddress(from);
			mimeMsg.setFrom(addressFrom);

			String to = null;
			if (toPartyEndpoint.startsWith("mailto:")) {
				to = toPartyEndpoint.substring("mailto:".length());
			} else {
				to = toPartyEndpoint;
			}
			InternetAddress addressTo = new InternetAddress(to);
			mimeMsg.setRecipient(Message.RecipientType.TO, addressTo);
			// The value is set with literal quotation marks around ebXML.
			mimeMsg.setHeader("SOAPAction", "\"ebXML\"");
			mimeMsg.addHeader("MyHeaderName", "myHeaderValue");
			// The conversation id becomes the subject and the body is the ebXML multipart
			// unchanged, so the receiving poller can rebuild the message from this mail's
			// Content-Type.
			mimeMsg.setSubject(msg.getMessageHeader().getConversationId());
			mimeMsg.setContent(msg.getMimeMultipart());

			// Transport.send uses the session attached to the message, so the host and
			// authenticator chosen above apply here.
			Transport.send(mimeMsg);

		} catch (AddressException e) {
			String err = e.getMessage();
			logger.error(err);
			throw new MSHException(MSHException.MSH_DELIVERY_FAILURE, err);
		} catch (MessagingException e) {
			String err = e.getMessage();
			logger.error(err);
			throw new MSHException(MSHException.MSH_DELIVERY_FAILURE, err);
		} catch (IOException e) {
			String err = e.getMessage();
			logger.error(err);
			throw new MSHException(MSHException.MSH_DELIVERY_FAILURE, err);
		}
	}
	
	 /**
	  * Called by the constructor, and can be called again to replace a poller whose thread has
	  * ended. The thread is a daemon, so it does not keep the JVM alive.
	  */
	 public  void startRetrievalThread() {
		// a thread starts only once: a new poller unless one is running
		if (mailPoller == null || !mailPoller.isAlive()) {
			mailPoller = new RetrievalThread(this);
			mailPoller.setDaemon(true);
			mailPoller.start();
		}
	 }
	 
	 public  void stopRetrievalThread() {
		//TODO: RetireveThread 종료
	}

	/**
	 * Provides a SMTP authenticator to MailAdaptor.
	 */
	static class SMTPAuthenticator extends Authenticator {

		private String username;
		private String password;

		public SMTPAuthenticator(String username, String password) {

			this.username = username;
			this.password = password;
		}

		public PasswordAuthentication getPasswordAuthentication() {
			return new PasswordAuthentication(this.username, this.password);
		}
	}
	
	/**
	 * Polls the mailbox in a loop while its stop field is false. The public fields hold the
	 * connection settings, which are refreshed from server properties at the start of each cycle.
	 */
	static class RetrievalThread extends Thread {
		public boolean stop = false;
		/**
		 * Seconds between polls. setEnvironment runs at the top of each loop, so pop3.interval
		 * (default 5) replaces this value before the first sleep.
		 */
		public int interval = 60;
		public static final String protocol = "pop3";
		public String host;
		public String port;
		
		public String folderName;
		public String username;
		public String password;
		
		private final MailAdaptor mailAdaptor;
		
		RetrievalThread(MailAdaptor mailAdaptor) {
			this.mailAdaptor = mailAdaptor;
		}
		
		public void run() {
			MailAdaptor.logger.debug("RetrievalThread.run()");
			while (!stop) {
				// Rereading the settings every cycle lets changed pop3 properties take effect on
				// the next poll without restarting the thread.
				setEnvironment();

				try {
					MessageServiceHandler msh =MessageServiceHandler.getInstance();
					ArrayList ebxmlMsgs = this.retrieve(protocol, this.host, this.port, folderName, username, password);
					
					// Messages are handed over one by one. A SOAPException from one message is
					// printed, and the remaining messages still go to the handler.
					for (int i = 0; i <ebxmlMsgs.size(); i++) {
						EBXMLMessage msg = (EBXMLMessage)ebxmlMsgs.get(i);
						try {
							msh.onMessage(msg);
						} catch (SOAPException e) {
							e.printStackTrace();
						}
					}
				} catch (MSHException e) {
					// A failed retrieval only skips this cycle; the loop still sleeps and then
					// tries again.
					e.printStackTrace();
				}
				
				try {
					// The interval is in seconds. This calls the private sleep(int) below, not
					// Thread.sleep.
					sleep(this.interval);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
			} // end WHILE loop
			MailAdaptor.logger.debug("RetrievalThread.run()");
			return;
		}
		
		/**
		 * Waits on this thread object's monitor for secs*1000 milliseconds; for example, the
		 * default 5 becomes 5000 ms. A value of 0 makes wait block until notified, and a notify on
		 * the thread object ends the wait early.
		 */
		private synchronized void sleep(int secs) throws InterruptedException {
			MailAdaptor.logger.debug("RetrievalThread.sleep()");
			wait(secs * 1000);
			MailAdaptor.logger.debug("RetrievalThread.sleep()");
			
			return;
		}
		
		
		
		/**
		 * Connects to the store, checks that the folder exists and can hold messages, and parses
		 * each message body into an EBXMLMessage. Only parsed messages are flagged deleted, so a
		 * message that fails parsing stays in the mailbox and is read again on the next poll.
		 */
		private ArrayList retrieve(String protocol, String host, String port, String folderName, 
				String username, String password) throws MSHException {
			
			MailAdaptor.logger.debug("RetrievalThread.retrieve()");
			MailAdaptor.logger.info("Receiving " + protocol + " messages from " + host + "<" + folderName + ">");
			ArrayList result = new ArrayList();
			Store store = null;
			Folder folder = null;
							
			try {
				java.util.Properties prop = new java.util.Properties();
				//pop3 waiting time
				prop.put("mail.pop3.connectiontimeout", "30000");
				prop.put("mail.pop3.timeout", "30000");
				
				// getDefaultInstance returns one shared session, so properties passed on later
				// calls may not replace those given the first time.
				Session session = Session.getDefaultInstance(prop);

				// protocol debug output would expose the POP3 credentials
				session.setDebug(false);

				store = session.getStore(protocol);
				// With no pop3.port set, the provider's default POP3 port is used. A non-numeric
				// port throws NumberFormatException, which none of these catch clauses handle.
				if (port == null) {
					store.connect(host, username, password);
				} else {
					store.connect(host, Integer.parseInt(port), username, password);
				}
				
				folder = store.getFolder(folderName);
				
				if ( (!folder.exists()) || ((folder.getType() & Folder.HOLDS_MESSAGES) == 0) ) {
					// if folder does not exist or if folder cannot contain any messages
					String err = "ERR_POP_INVALID_FOLDER : " + folderName;
					MailAdaptor.logger.error(err);
					throw new MSHException(999, err);
				}

				// READ_WRITE is needed so that the DELETED flag set below is stored.
				folder.open(Folder.READ_WRITE);

				Message[] messages = folder.getMessages();
				MailAdaptor.logger.info("Retrieving " + messages.length + " messages from INBOX");
				
				for (int i = 0; i < messages.length ; i++) {
					Message msg = messages[i];
					String contentType = msg.getContentType(); // multipart/related
					msg.getHeader("SOAPAction");
					msg.getHeader("MIME-Version");
					msg.getFrom();
					msg.getAllRecipients();
					msg.getHeader("Date");
					
					InputStream is = msg.getInputStream();
			
					EBXMLMessageFactory mf = EBXMLMessageFactory.newInstance();
					// header 설정
					MimeHeaders mimeHeaders = new MimeHeaders();
					// Only the Content-Type, which carries the multipart boundary, is passed to
					// the factory, which needs it to split the stream into parts.
					mimeHeaders.setHeader("Content-Type", contentType);
					try {
						EBXMLMessage ebxmlMsg = mf.createEBXMLMessage(mimeHeaders, is);	
						result.add(ebxmlMsg);
						
						// delete message
						msg.setFlag(Flags.Flag.DELETED,  true);
					} catch (SOAPException e) {
						e.printStackTrace();
					} finally {			
						if (is != null) {
							is.close();
						}
					}
				}
				
				// Closing with expunge true removes the messages flagged deleted. The store is
				// closed right after, so on this path the finally block has nothing left to close.
				folder.close(true);
				store.close();
	
			} catch (NoSuchProviderException e) {
				String err = e.getMessage();
				MailAdaptor.logger.error(err);
				throw new MSHException(MSHException.MSH_DELIVERY_FAILURE, err);
			} catch (MessagingException e) {
				String err = e.getMessage();
				MailAdaptor.logger.error(err);
				throw new MSHException(MSHException.MSH_DELIVERY_FAILURE, err);
			} catch (IOException e) {
				String err = e.getMessage();
				MailAdaptor.logger.error(err);
				throw new MSHException(MSHException.MSH_DELIVERY_FAILURE, err);
			} finally {
				// after a failure: nothing is expunged, and the connection is given back
				try {
					if (folder != null && folder.isOpen()) {
						folder.close(false);
					}
					if (store != null && store.isConnected()) {
						store.close();
					}
				} catch (MessagingException e) {
					MailAdaptor.logger.error(e.getMessage());
				}
			}
			
			MailAdaptor.logger.debug("RetrievalThread.retrieve()");
			return result;

		}
		
		/**
		 * Missing properties fall back to localhost, INBOX and a 5-second interval. Port, username
		 * and password stay null when unset, and a null port selects the default-port connect in
		 * retrieve.
		 */
		private void setEnvironment() {
			ServerProperties props = ServerProperties.getInstance();
			
			this.host = props.getProperty("pop3.host", "localhost");
			this.port = props.getProperty("pop3.port");
			
			this.folderName = props.getProperty("pop3.foldername", "INBOX");
			this.username = props.getProperty("pop3.username");
			this.password = props.getProperty("pop3.password");
			this.interval = Integer.parseInt(props.getProperty("pop3.interval", "5"));
		}
	}
}
