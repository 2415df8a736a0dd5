package kr.co.zalsatix.ebxml.ebms.message.msi;

import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;
import kr.co.zalsatix.ebxml.ebms.message.handler.MessageServiceHandler;
import kr.co.zalsatix.ebxml.ebms.message.persistence.CPAVO;

import org.apache.log4j.Logger;

/**
 * This class is a class that receives command from JNI-C Client and generates
 * response accordingly.
 * 
 */
public class MSICWrapper implements Constants {
	private static Logger logger = Logger.getLogger(MSICWrapper.class);

	private static MSIHandler msi = null;
	private static MSICWrapper msic = null;

	private MessageServiceHandler messageServiceHandler = MessageServiceHandler
			.getInstance();

	private static Object monitor = new Object();

	/**
	 * Default Constructor.
	 */
	public MSICWrapper() {
		msi = new MSIHandler();
	}

	/**
	 * Return instance of MSICWrapper class
	 * 
	 * @return msic : MSICWrapper instance
	 */
	public static MSICWrapper getInstance() {
		if (msic == null) {
			synchronized (monitor) {
				if (msic == null) {
					msic = new MSICWrapper();
				}
			}
		}
		return msic;
	}

	/**
	 * Process the command.
	 * 
	 * @param cmd
	 *            : int, Command type.
	 * @param cmd_args
	 *            : String[], Commands argument array.
	 * @param msg
	 *            : Message, Request Message Object.
	 * @return Vector : Response, value, if exception occurs then, MSHException.
	 */
	public Vector processCommand(int cmd, String[] cmd_args, Message msg) {
		logger.debug("=>processCommand()");

		Vector ret = null;

		try {
			if (cmd == CMD_GET_METAINFO) {
				// get metainfo call
				ret = getMetaInfo();

			} else if (cmd == CMD_SEND_ASYNC) {
				// send_async call
				ret = sendAsync(msg);

			} else if (cmd == CMD_SEND_SYNC) {
				// send_sync call
				ret = sendSync(msg);

			} else if (cmd == CMD_RESEND_ASYNC) {
				// resend_async call
				ret = resendAsync(cmd_args[0]);

			} else if (cmd == CMD_RESEND_SYNC) {
				// resend_sync call
				ret = resendSync(cmd_args[0]);

			} else if (cmd == CMD_GET_MESSAGE_STATUS) {
				// get_status call
				ret = getMessageStatus(cmd_args[0]);
			} else {
				MSHException e = new MSHException(MSHException.MSH_PARAMETER_VALUE_ERROR,
						"Unknown request received: " + cmd);
				ret = pack(Boolean.FALSE, e);
			}

		} catch (Exception e) {
			logger.error("Error while processing command : " + e.getMessage());
			MSHException me = new MSHException(MSHException.MSH_PARAMETER_VALUE_ERROR,
					"no command found");
			ret = pack(Boolean.FALSE, me);
		}

		logger.debug("<=processCommand()");

		return ret;
	}

	/**
	 * Returns the meta information of the MSH, packed as a successful
	 * response.
	 * 
	 * @return Vector : status(T/F : Boolean), data: MetaInfo object.
	 */
	private Vector getMetaInfo() {
		MetaInfo metaInfo = msi.getMetaInfo();
		return pack(Boolean.TRUE, metaInfo);
	}

	/**
	 * This method is for sending an asynchronous SOAP message.
	 * 
	 * @param msg
	 *            : Message, Message object to send.
	 * @return Vector : status(T/F : Boolean), data: MSHException object, Null.
	 */
	public Vector sendAsync(Message msg) {
		try {
			msi.sendAsync(msg);
		} catch (MSHException e) {
			return pack(Boolean.FALSE, e);
		}
		return pack(Boolean.TRUE, null);
	}

	/**
	 * This method is for re-sending an asynchronous SOAP message.
	 * 
	 * @param messageId
	 *            : String, Message Id to send.
	 * @return Vector : status(T/F : Boolean), data: MSHException object, Null.
	 */
	public Vector resendAsync(String messageId) {
		try {
			msi.resendAsync(messageId);
		} catch (MSHException me) {
			return pack(Boolean.FALSE, me);
		}
		return pack(Boolean.TRUE, null);
	}

	/**
	 * This method is for sending a synchronous SOAP message.
	 * 
	 * @param msg
	 *            : Message, Message object to send.
	 * @return Vector : status(T/F : Boolean), data: MSHException object,
	 *         Response message object.
	 */
	public Vector sendSync(Message msg) {
		Message ret = null;
		try {
			ret = msi.sendSync(msg);
		} catch (MSHException me) {
			return pack(Boolean.FALSE, me);
		}
		return pack(Boolean.TRUE, ret);
	}

	/**
	 * This method is for re-sending a synchronous SOAP message.
	 * 
	 * @param messageId
	 *            : String, Message Id to send.
	 * @return Vector : status(T/F : Boolean), data: MSHException object,
	 *         Response message object.
	 */
	public Vector resendSync(String messageId) {
		Message ret = null;
		try {
			ret = msi.resendSync(messageId);
		} catch (MSHException me) {
			return pack(Boolean.FALSE, me);
		}
		return pack(Boolean.TRUE, ret);
	}

	/**
	 * This method is for querying the status of a message.
	 * 
	 * @param messageId
	 *            : String, Message Id to get status.
	 * @return Vector : status(T/F : Boolean), data: MSHException object, String
	 *         (status)
	 */
	public Vector getMessageStatus(String messageId) {
		String ret = null;
		try {
			ret = msi.getMessageStatus(messageId);
		} catch (MSHException e) {
			return pack(Boolean.FALSE, e);
		}
		return pack(Boolean.TRUE, ret);
	}

	/**
	 * This method query the messages by date.
	 * 
	 * @param localDate
	 *            : Date, Date to search.
	 * @return Vector : status(T/F : Boolean), data: MSHException object,
	 *         ArrayList (message to be searched)
	 */
	public Vector getMessagesByDate(Date localDate) {
		ArrayList ret = null;
		try {
			ret = msi.getMessagesByDate(localDate);
		} catch (MSHException e) {
			return pack(Boolean.FALSE, e);
		}
		return pack(Boolean.TRUE, ret);

	}

	/**
	 * This method query the message by date and direction(IN/OUT).
	 * 
	 * @param : localDate
	 * @return Vector : status(T/F : Boolean), data: MSHException object,
	 *         ArrayList
	 */
	public Vector getMessagesByDate(Date localDate, String inout)
			throws MSHException {
		ArrayList ret = null;
		try {
			ret = msi.getMessagesByDate(localDate, inout);
		} catch (MSHException e) {
			return pack(Boolean.FALSE, e);
		}
		return pack(Boolean.TRUE, ret);

	}

	/**
	 * Not implemented; always returns a successful response without data.
	 */

	public Vector getMessages(Date localDate, String inout, String action,
			String partyId) {
		ArrayList ret = null;
		return pack(Boolean.TRUE, ret);

	}

	/**
	 * Not implemented; always returns a successful response without data.
	 */

	public Vector getMessages(Date localDate, String inout, String partyId) {
		ArrayList ret = null;
		return pack(Boolean.TRUE, ret);

	}

	/**
	 * This method query the message by MessageId.
	 * 
	 * @param : messageId
	 * @return Vector : status(T/F : Boolean), data: MSHException object,
	 *         Message
	 */
	public Vector getMessageByMessageId(String messageId) {
		Message ret = null;
		try {
			ret = msi.getMessageByMessageId(messageId);
		} catch (MSHException e) {
			return pack(Boolean.FALSE, e);
		}
		return pack(Boolean.TRUE, ret);

	}

	/**
	 * This method query the message from RefToMessageId.
	 * 
	 * @param : refToMessageId
	 * @return Vector : status(T/F : Boolean), data: MSHException object,
	 *         Message
	 */

	public Vector getMesageByRefToMessageId(String refToMessageId) {
		Message ret = null;
		try {
			ret = msi.getMesageByRefToMessageId(refToMessageId);
		} catch (MSHException e) {
			return pack(Boolean.FALSE, e);
		}
		return pack(Boolean.TRUE, ret);

	}

	/**
	 * This method query the message content of the byte array format by
	 * MessageId.
	 * 
	 * @param : messageId
	 * @return Vector : status(T/F : Boolean), data: MSHException object,
	 *         byte[]
	 */

	public Vector getMessageContentByMessageId(String messageId) {
		byte[] ret = null;
		try {
			ret = msi.getMessageContentByMessageId(messageId);
		} catch (MSHException e) {
			return pack(Boolean.FALSE, e);
		}
		return pack(Boolean.TRUE, ret);

	}

	/**
	 * This method delete the message by MessageId.
	 * 
	 * @param : messageId
	 * @return Vector : status(T/F : Boolean), data: MSHException object, Null.
	 */

	public Vector deleteMessage(String messageId) {
		try {
			msi.deleteMessage(messageId);
		} catch (MSHException e) {
			return pack(Boolean.FALSE, e);
		}
		return pack(Boolean.TRUE, null);
	}

	/**
	 * This method insert the CPA of the CPAVO format.
	 * 
	 * @param : CPAVO
	 * @return Vector : status(T/F : Boolean), data: MSHException object, Null.
	 */

	public Vector insertCPA(CPAVO cpaVO) {
		try {
			msi.insertCPA(cpaVO);
		} catch (MSHException e) {
			return pack(Boolean.FALSE, e);
		}
		return pack(Boolean.TRUE, null);
	}

	/**
	 * This method insert the CPA of the byte[] format.
	 * 
	 * @param : byte[]
	 * @return Vector : status(T/F : Boolean), data: MSHException object, Null.
	 */

	public Vector insertCPA(byte[] content) {
		try {
			msi.insertCPA(content);
		} catch (MSHException e) {
			return pack(Boolean.FALSE, e);
		}
		return pack(Boolean.TRUE, null);
	}

	/**
	 * This method update the CPA of the CPAVO format.
	 * 
	 * @param : CPAVO
	 * @return Vector : status(T/F : Boolean), data: MSHException object, Null.
	 */

	public Vector updateCPA(CPAVO cpaVO) {
		try {
			msi.updateCPA(cpaVO);
		} catch (MSHException e) {
			return pack(Boolean.FALSE, e);
		}
		return pack(Boolean.TRUE, null);
	}

	/**
	 * This method update the CPA of the byte[] format.
	 * 
	 * @param : byte[]
	 * @return Vector : status(T/F : Boolean), data: MSHException object, Null.
	 */

	public Vector updateCPA(byte[] content) {
		try {
			msi.updateCPA(content);
		} catch (MSHException e) {
			return pack(Boolean.FALSE, e);
		}
		return pack(Boolean.TRUE, null);
	}

	/**
	 * This method delete the CPA by CPAId.
	 * 
	 * @param : cpaId
	 * @return Vector : status(T/F : Boolean), data: MSHException object, Null.
	 */

	public Vector deleteCPA(String cpaId) {

		try {
			msi.deleteCPA(cpaId);
		} catch (MSHException e) {
			return pack(Boolean.FALSE, e);
		}
		return pack(Boolean.TRUE, null);
	}

	/**
	 * This method gets the CPA of the CPAVO format by CPAId.
	 */
	public Vector getCPAByCPAId(String cpaId) {

		CPAVO ret = null;
		try {
			ret = msi.getCPAByCPAId(cpaId);
		} catch (Exception e) {
			return pack(Boolean.FALSE, e);
		}
		return pack(Boolean.TRUE, ret);

	}

	/**
	 * This method gets the CPA of the byte[] format by CPAId.
	 */
	public Vector getCPAContentByCPAId(String cpaId) {

		byte[] ret = null;
		try {
			ret = msi.getCPAContentByCPAId(cpaId);
		} catch (MSHException e) {
			return pack(Boolean.FALSE, e);
		}
		return pack(Boolean.TRUE, ret);

	}

	/**
	 * This method gets all the CPAs of the CPAVO format By CPAIds.
	 */
	public Vector getAllCPAs() {
		ArrayList ret = null;
		try {
			ret = msi.getAllCPAs();
		} catch (MSHException e) {
			return pack(Boolean.FALSE, e);
		}
		return pack(Boolean.TRUE, ret);
	}

	/**
	 * This method gets all the CPAId's in the CPAVO
	 */
	public Vector getAllCPAIds() {
		ArrayList ret = null;
		try {
			ret = msi.getAllCPAIds();
		} catch (MSHException e) {
			return pack(Boolean.FALSE, e);
		}
		return pack(Boolean.TRUE, ret);

	}

	/**
	 * @return Vector : status(T/F : Boolean), data: MSHException object,
	 *         String (message id)
	 */
	private Vector generateMessageId() {
		String ret = null;
		try {
			ret = msi.generateMessageId();
		} catch (MSHException e) {
			return pack(Boolean.FALSE, e);
		}
		return pack(Boolean.TRUE, ret);
	}

	/**
	 * Package both return status, and data to be returned to S/W Connection
	 * client.
	 * 
	 * @param success
	 * @param ob
	 * @return Vector : Response value, if exception occurs then, MSHException.
	 */
	protected Vector pack(Boolean success, Object ob) {
		Vector v = new Vector(2);
		v.add(success);
		v.add(ob);
		return v;
	}
}
