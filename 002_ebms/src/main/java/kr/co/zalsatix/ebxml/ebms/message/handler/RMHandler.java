/*
 * Runs on its own thread to deliver one message reliably. run resolves the receiving party's
 * delivery channel from the CPA and sends by SMTP or HTTP(S). Between attempts it waits on this
 * object's monitor, which ackReceived and stopThread notify. A sync reply ends the loop at once
 * and is stored, and a loop that runs out of attempts records the failure through fail.
 */
package kr.co.zalsatix.ebxml.ebms.message.handler;

import kr.co.zalsatix.ebxml.ebms.message.cpa.CPA;
import kr.co.zalsatix.ebxml.ebms.message.cpa.CollaborationRole;
import kr.co.zalsatix.ebxml.ebms.message.cpa.DeliveryChannel;
import kr.co.zalsatix.ebxml.ebms.message.cpa.DocExchange;
import kr.co.zalsatix.ebxml.ebms.message.cpa.PartyInfo;
import kr.co.zalsatix.ebxml.ebms.message.cpa.Transport;
import kr.co.zalsatix.ebxml.ebms.message.packaging.EBXMLMessage;
import kr.co.zalsatix.ebxml.ebms.message.packaging.MessageHeader;
import kr.co.zalsatix.ebxml.ebms.message.packaging.PartyId;
import kr.co.zalsatix.ebxml.ebms.message.persistence.DAOFactory;
import kr.co.zalsatix.ebxml.ebms.message.persistence.MessageDAO;
import kr.co.zalsatix.ebxml.ebms.message.persistence.MessageVO;
import kr.co.zalsatix.ebxml.ebms.message.transport.http.HTTPSender;
import kr.co.zalsatix.ebxml.ebms.message.transport.mail.MailAdaptor;

import org.apache.log4j.Logger;

/**
 * Reliable messaging: sends an ack-requested message to the partner and resends it, the same
 * bytes, until it is acknowledged (ackReceived; for a sync message the reply carries the
 * Acknowledgment) or the Retries and RetryInterval of the channel's ReliableMessaging run out.
 */
public class RMHandler implements Runnable {

	private static Logger logger = Logger.getLogger(RMHandler.class);

	private EBXMLMessage msg;
	private CPA cpa;
	private String messageId;
	/**
	 * Fixed at construction: a SyncReply element makes the message sync.
	 */
	private boolean isSync;
	/**
	 * Set by other threads through ackReceived and stopThread, and read only under this object's
	 * lock.
	 */
	private boolean acknowledged;
	private boolean stopped;
	private String exceptionMessage;
	private EBXMLMessage returnedMessage;

	public RMHandler(EBXMLMessage msg, CPA cpa) {
		this.msg = msg;
		this.cpa = cpa;
		this.messageId = msg.getMessageHeader().getMessageId();
		this.isSync = msg.getSyncReply() != null;
	}

	public void run() {
		try {
			MessageHeader header = msg.getMessageHeader();
			PartyId from = header.getLastFromPartyId();
			PartyId to = header.getLastToPartyId();
			PartyInfo toPartyInfo = cpa.getPartyInfo(to.toString(), to.getType());
			CollaborationRole toRole = toPartyInfo.getCollaborationRole(header.getService());
			// When a role exists for the Service, the channel is its CanReceive binding for the
			// Action and sync mode; otherwise it is the party's default MSH channel.
			DeliveryChannel channel = toRole != null
					? toRole.getCanReceive(header.getAction(), isSync).getDeliveryChannel()
					: toPartyInfo.getDefaultMshChannel();
			Transport transport = channel.getTransport();
			String protocol = transport.getReceiverProtocol();
			// Uses the request endpoint, or the allPurpose one when there is none.
			String uri = transport.getReceiverEndpoint("request").getUri().toString();
			DocExchange docExchange = channel.getDocExchange();
			// Without a DocExchange there is one send and no retry.
			int retries = docExchange == null ? 0 : docExchange.getRetries();
			long retryInterval = docExchange == null ? 0 : docExchange.getRetryInterval();

			String lastError = "no Acknowledgment received";
			// Up to retries + 1 sends, so Retries 3 gives 4 sends.
			for (int i = 0; i <= retries && !isStopped(); i++) {
				try {
					logger.debug("RM send " + (i + 1) + " of " + messageId + " to " + uri);
					EBXMLMessage reply = null;
					if (protocol.equalsIgnoreCase("SMTP")) {
						// The sender's default-channel response endpoint is passed along with the
						// target, and no reply object comes back over SMTP.
						PartyInfo fromPartyInfo = cpa.getPartyInfo(from.toString(), from.getType());
						MailAdaptor.send(msg, fromPartyInfo.getDefaultMshChannel().getTransport()
								.getReceiverEndpoint("response").getUri().toString(), uri);
					} else {
						// The last argument is 1 for HTTPS and 0 otherwise.
						reply = new HTTPSender().sendMessage(uri, msg, 120000,
								protocol.equalsIgnoreCase("HTTPS") ? 1 : 0);
					}
					if (isSync && reply != null) {
						storeReply(reply);
						returnedMessage = reply;
						return;
					}
				} catch (Exception e) {
					// A failed send does not end the loop, and its message is kept for the final
					// report.
					lastError = e.getMessage();
					logger.warn("RM send of " + messageId + " failed : " + lastError);
				}
				synchronized (this) {
					// The flags are checked under the lock, so a notify that came before the wait
					// is not lost. wait(0) would block until notified, so the wait is at least 1
					// ms. The wait also follows the last send, so a late ack still counts.
					if (!acknowledged && !stopped)
						wait(retryInterval > 0 ? retryInterval : 1);
					if (acknowledged || stopped)
						return;
				}
			}
			fail(lastError);
		} catch (Exception e) {
			fail(e.toString());
		}
	}

	private void fail(String reason) {
		// After stopThread or an ack, no failure is recorded.
		if (isStopped())
			return;
		exceptionMessage = reason;
		// Only an async message is marked Failed and cancelled; a sync one keeps just the
		// exception message.
		if (!isSync) {
			try {
				DAOFactory.getDAOFactory().getMessageDAO().setStatus(messageId, "Failed");
				MessageServiceHandler.getInstance().cancelRM(messageId);
			} catch (MSHException e) {
				logger.error("cannot mark " + messageId + " Failed : " + e.getMessage());
			}
		}
	}

	/**
	 * A sync reply never passes through onMessage: store it, and mark the message Delivered, or
	 * Error when the reply is a MessageError.
	 */
	private void storeReply(EBXMLMessage reply) throws MSHException {
		MessageDAO dao = DAOFactory.getDAOFactory().getMessageDAO();
		MessageVO vo = new MessageVO(reply);
		vo.setInout("in");
		vo.setStatus("Received");
		// Inserted as new, or updated when a message with the reply's id is already stored.
		if (dao.findMessage(vo.getMessageId()) == null)
			dao.insertMessage(vo);
		else
			dao.updateMessage(vo);
		// A MessageError from the ebXML message service marks the original message Error.
		boolean error = "MessageError".equals(reply.getMessageHeader().getAction())
				&& reply.getMessageHeader().getService().startsWith("urn:oasis:names:tc:ebxml-msg:service");
		dao.setStatus(messageId, error ? "Error" : "Delivered");
	}

	private synchronized boolean isStopped() {
		return stopped || acknowledged;
	}

	/**
	 * null while the message is on its way or once it is delivered.
	 */
	public String getExceptionMessage() {
		return exceptionMessage;
	}

	public EBXMLMessage getReturnedEBXMLMessage() {
		return returnedMessage;
	}

	public synchronized void ackReceived() {
		acknowledged = true;
		// Wakes run out of its wait between attempts.
		notifyAll();
	}

	public synchronized void stopThread() {
		stopped = true;
		notifyAll();
	}
}
