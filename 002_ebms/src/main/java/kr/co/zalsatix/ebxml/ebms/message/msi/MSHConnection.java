/*
 * Acts as the client side of a command channel to a message service handler over HTTP. Each public
 * operation packs an Integer command code and its arguments into a Vector, serializes it with Java
 * object serialization as the body of a POST, and reads back a serialized Vector as the reply.
 * Every operation first calls ensureOpen, which drops the previous HttpURLConnection and opens a
 * new one to the host and port stored at construction. It then writes through sendCommand and
 * reads through checkReply, which limits the classes a reply may contain and turns a reply whose
 * first element is false into an MSHException. Both constructors authenticate at once, so a
 * constructed object has already completed one round trip.
 */
package kr.co.zalsatix.ebxml.ebms.message.msi;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import org.apache.log4j.Logger;
import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;
import kr.co.zalsatix.ebxml.ebms.message.persistence.CPAVO;

/**
 * Implements Constants to use the CMD_ command codes unqualified. Every method that touches con is
 * synchronized on the instance, so one thread's connection replacement and request/response
 * exchange cannot interleave with another's.
 */
public class MSHConnection implements Constants {

	//-------------- Fields --------------
	private static Logger logger = Logger.getLogger("MSHConnection");
	
	public static final String ERRCODE_CANNOT_CONNECT_TO_MSI = "Cannot connect to MSH";
	public static final String ERRCODE_CHECK_MSH_VERSION = "Please check MSH version";

	/**
	 * Connection for the current command only; ensureOpen replaces it before each command and
	 * close sets it to null.
	 */
	private HttpURLConnection con = null;

	/**
	 * Host and port are kept so that ensureOpen can rebuild the URL for every command.
	 */
	private String _hostaddr;
	private String _port;

    //-------------- Constructor --------------
	/**
	 * Connect to MSH without user credentials.
	 * If authentication fails, throws exception.
	 * @param hostaddr
	 * 		hostname(ip address) of MSH
	 * @param port
	 * 		MSI port number of MSH.
	 * @throws MSHException
	 */
	public MSHConnection(String hostaddr, String port) throws MSHException {

		// Must be assigned before authenticateUser, because its ensureOpen builds the URL from
		// these fields. The null username and password are sent as they are, and the server's
		// reply decides whether access without credentials is allowed.
		_hostaddr = hostaddr;
		_port = port;
		init();
		boolean auth = authenticateUser(null, null);
		// Only a false answer from the server reaches this branch; transport or server errors have
		// already left authenticateUser as an MSHException.
		if(!auth) {
			throw new MSHException(MSHException.MSH_USER_AUTHENTICATION_ERROR, "Server need Authenticated User.");
		}
	}

	/**
	 *  Connect to MSH with user credentials.
	 *  If authentication fails, throws exception.
	 * @param hostaddr
	 * 		hostname(ip address) of MSH
	 * @param port
	 * 		MSI port number of MSH.
	 * @param username
	 * 		username for authentication.
	 * @param password
	 * 		password for authentication.
	 * @throws MSHException
	 */
	public MSHConnection(String hostaddr, String port, String username, String password) throws MSHException {

		_hostaddr = hostaddr;
		_port = port;
		init();
		boolean auth = authenticateUser(username,password);
		if(!auth) {
			// The message names the username but not the password.
			throw	new MSHException(MSHException.MSH_USER_AUTHENTICATION_ERROR, "Cannot authenticate user ["+username+"]");
		}
	}
	
	/**
	 * Called by the constructors; currently does nothing.
	 */
	private void init() {
	}

	//-------------- Instance Methods --------------

	/**
	 * Authenticate user with username and password.
	 * @param username
	 * @param password
	 * @return true if the server accepts the user
	 * @throws MSHException
	 */
	private synchronized boolean authenticateUser(String username, String password) throws MSHException {

		// Stays false unless the reply's second element is Boolean true.
		boolean ret = false;
		
		ensureOpen();
		try {

			// Request layout: index 0 is the command code, followed by the arguments in the order
			// the server reads them; here that is username then password, either of which may be
			// null.
			Vector v = new Vector();
			v.add(new Integer(CMD_AUTHENTICATE_USER));
			v.add(username);
			v.add(password);

			// The output stream is written before getInputStream is called, because
			// HttpURLConnection sends the request and reads the response when the input stream is
			// first requested. After that point, the command could no longer be written into the
			// body.
			synchronized(con) {
				sendCommand(con.getOutputStream(), v);
				Vector reply = checkReply(con.getInputStream(), "authenticateUser");

				// checkReply only returns replies whose first element is true, so this branch runs
				// whenever control reaches it. Index 1 must be a Boolean; otherwise the cast fails
				// and is reported as MSH_UNKNOWN_ERROR.
				Boolean result = (Boolean)reply.get(0);
				if(result.booleanValue()) {
					Boolean bool = (Boolean)reply.get(1);
					ret=  bool.booleanValue();
				}
			}
			return ret;
		} catch(IOException e1) {
			// Raised by getOutputStream or getInputStream when the HTTP exchange itself fails, for
			// example when the host refuses the connection.
			throw new MSHException(MSHException.MSH_CANNOT_CONNECT_TO_MSI, "Cannot establish connection to MSH :"+e1.getMessage());
		} catch(MSHException e) {
			// An MSHException from ensureOpen, sendCommand or checkReply, including one the server
			// placed in its reply, passes through with its code unchanged.
			throw e;
		} catch(Exception e) {
			// Anything else, such as a ClassCastException or IndexOutOfBoundsException from a
			// reply of unexpected shape, becomes MSH_UNKNOWN_ERROR and carries only the message
			// text.
			throw new MSHException(MSHException.MSH_UNKNOWN_ERROR, e.getMessage());
		} 

	}

	/**
	 * Get meta information from MSH.
	 * @return MetaInfo object
	 * @throws MSHException
	 */
	public synchronized MetaInfo getMetaInfo() throws MSHException {

		ensureOpen();

		MetaInfo ret = null;
		try {

			Vector v = new Vector();
			v.add(new Integer(CMD_GET_METAINFO));

			synchronized(con) {
				sendCommand(con.getOutputStream(), v);
				Vector reply = checkReply(con.getInputStream(), "getMetaInfo");

				Boolean result = (Boolean)reply.get(0);
				if(result.booleanValue()) {
					// The MetaInfo object is expected at reply index 1; a different type there
					// fails the cast and becomes MSH_UNKNOWN_ERROR.
					ret = (MetaInfo)reply.get(1);
				}
			}
			return ret;
		} catch(IOException e1) {
			throw new MSHException(MSHException.MSH_CANNOT_CONNECT_TO_MSI, "Cannot establish connection to MSH :"+e1.getMessage());
		} catch(MSHException e2) {
			throw e2;
		} catch(Exception e) {
			throw new MSHException(MSHException.MSH_UNKNOWN_ERROR, e.getMessage());
		} 
	}
	
	/**
	 * Send message asynchronously.
	 * If message should be sent synchronously, see sendSync(Message msg)
	 * @param msg
	 * @throws MSHException
	 */
	public synchronized void sendAsync(Message msg) throws MSHException {

		ensureOpen();

		try {

			Vector v = new Vector();
			v.add(new Integer(CMD_SEND_ASYNC));
			// msg is serialized inside the Vector, so it must be writable by ObjectOutputStream. A
			// NotSerializableException surfaces from sendCommand as MSH_CANNOT_CONNECT_TO_MSI.
			v.add(msg);

			synchronized(con) {
				sendCommand(con.getOutputStream(), v);
				Vector reply = checkReply(con.getInputStream(), "sendAsync");

				// The result is only logged because the method returns nothing; a refusal by the
				// server has already been thrown by checkReply.
				Boolean result = (Boolean)reply.get(0);
				logger.debug("MSHConnection Result State= " + result);
			}


		} catch(IOException e1) {
			throw new MSHException(MSHException.MSH_CANNOT_CONNECT_TO_MSI, "Cannot establish connection to MSH :"+e1.getMessage());
		} catch(MSHException e) {
			throw e;
		} catch(Exception e) {
			throw new MSHException(MSHException.MSH_UNKNOWN_ERROR, e.getMessage());
		} 
	}

	/**
	 *  Resend a message to receiver asynchronously.
	 * 	If the message should be sent synchronously, see resendSync(String messageId).
	 * @param messageId
	 * @throws MSHException
	 */
	public synchronized void resendAsync(String messageId) throws MSHException {

		ensureOpen();

		try {

			Vector v = new Vector();
			v.add(new Integer(CMD_RESEND_ASYNC));
			// Only the id is sent, so the server has to find the stored message itself.
			v.add(messageId);

			synchronized(con) {
				sendCommand(con.getOutputStream(), v);
				Vector reply = checkReply(con.getInputStream(), "resendAsync");

				Boolean result = (Boolean)reply.get(0);
				logger.debug("MSHConnection Result State= " + result);
			}

		} catch(IOException e1) {
			throw new MSHException(MSHException.MSH_CANNOT_CONNECT_TO_MSI, "Cannot establish connection to MSH :"+e1.getMessage());
		} catch(MSHException e) {
			throw e;
		} catch(Exception e) {
			throw new MSHException(MSHException.MSH_UNKNOWN_ERROR, e.getMessage());
		} 
	}

	/**
	 * Send message synchronously.
	 * If message needs asynchronous delivery, see sendAsync(Message msg)
	 * @param msg
	 * @return Message objects
	 * @throws MSHException
	 */
	public synchronized Message sendSync(Message msg) throws MSHException {

		ensureOpen();
		Message ret = null;
		try {

			Vector v = new Vector();
			v.add(new Integer(CMD_SEND_SYNC));
			v.add(msg);

			synchronized(con) {
				sendCommand(con.getOutputStream(), v);
				Vector reply = checkReply(con.getInputStream(), "sendSync");

				Boolean result = (Boolean)reply.get(0);
				logger.debug("MSHConnection Result State= " + result);

				// Returns whatever Message sits at reply index 1; this can be null if the server
				// put null there.
				if(result.booleanValue()) {
					ret = (Message)reply.get(1);
				}
			}
			
			return ret;

		} catch(IOException e1) {
			throw new MSHException(MSHException.MSH_CANNOT_CONNECT_TO_MSI, "Cannot establish connection to MSH :"+e1.getMessage());
		} catch(MSHException e) {
			throw e;
		} catch(Exception e) {
			throw new MSHException(MSHException.MSH_UNKNOWN_ERROR, e.getMessage());
		} 

	}

	/**
	 * Resend a message to receiver synchronously by messageId.
	 * @param messageId
	 * @return Message objects
	 * @throws MSHException
	 */
	public synchronized Message resendSync(String messageId) throws MSHException {

		ensureOpen();
		Message ret = null;
		try {
			Vector v = new Vector();
			v.add(new Integer(CMD_RESEND_SYNC));
			v.add(messageId);

			synchronized(con) {
				sendCommand(con.getOutputStream(), v);
				Vector reply = checkReply(con.getInputStream(), "resendSync");

				Boolean result = (Boolean)reply.get(0);
				logger.debug("MSHConnection Result State= " + result);

				if(result.booleanValue()) {
					// Same reply shape as sendSync, so one caller can handle both.
					ret = (Message)reply.get(1);
				}
			}
			return ret;
		} catch(IOException e1) {
			throw new MSHException(MSHException.MSH_CANNOT_CONNECT_TO_MSI, "Cannot establish connection to MSH :"+e1.getMessage());
		} catch(MSHException e) {
			throw e;
		} catch(Exception e) {
			throw new MSHException(MSHException.MSH_UNKNOWN_ERROR, e.getMessage());
		} 
	}

	/**
	 * Send a Ping message to receiver for testing connection.
	 * @param cpaId
	 * @param fromPartyId
	 * @param toPartyId
	 * @param sync
	 * @return
	 * 		true if receiver responses, false
	 * @throws MSHException
	 */
	public synchronized boolean sendPing(String cpaId, String fromPartyId, String toPartyId, boolean sync) throws MSHException {

		ensureOpen();

		boolean ret = false;
		try {
			Vector v = new Vector();
			v.add(new Integer(CMD_SEND_PING));
			v.add(cpaId);
			v.add(fromPartyId);
			v.add(toPartyId);
			// The flag is boxed because a Vector holds only objects. The order cpaId, fromPartyId,
			// toPartyId, sync must match what the server reads.
			v.add(new Boolean(sync));

			synchronized(con) {
				sendCommand(con.getOutputStream(), v);
				Vector reply = checkReply(con.getInputStream(), "sendPing");

				Boolean result = (Boolean)reply.get(0);
				if(result.booleanValue()) {
					// The ping outcome comes from reply index 1, so the method returns false only
					// when that Boolean is false; transport and server errors throw instead.
					Boolean bool = (Boolean)reply.get(1);
					ret=  bool.booleanValue();
				}
			}
			return ret;
		} catch(IOException e1) {
			throw new MSHException(MSHException.MSH_CANNOT_CONNECT_TO_MSI, "Cannot establish connection to MSH :"+e1.getMessage());
		} catch(MSHException e) {
			throw e;
		} catch(Exception e) {
			throw new MSHException(MSHException.MSH_UNKNOWN_ERROR, e.getMessage());
		} 
	}
	
	
	/**
	 * Get current status of a message.
	 * @param messageId
	 * @return message status
	 * @throws MSHException
	 */
	public synchronized String getMessageStatus(String messageId) throws MSHException {

		ensureOpen();

		String ret = null;
		try {
			Vector v = new Vector();
			v.add(new Integer(CMD_GET_MESSAGE_STATUS));
			v.add(messageId);

			synchronized(con) {
				sendCommand(con.getOutputStream(), v);
				Vector reply = checkReply(con.getInputStream(), "getMessageStatus");

				Boolean result = (Boolean)reply.get(0);
				if(result.booleanValue()) {
					// The status comes back as a String at index 1 and is returned without
					// interpretation.
					ret = (String)reply.get(1);
				}
			}
			return ret;
		} catch(IOException e1) {
			throw new MSHException(MSHException.MSH_CANNOT_CONNECT_TO_MSI, "Cannot establish connection to MSH :"+e1.getMessage());
		} catch(MSHException e) {
			throw e;
		} catch(Exception e) {
			throw new MSHException(MSHException.MSH_UNKNOWN_ERROR, e.getMessage());
		} 
	}


	
	/**
	 * Get raw messages by date.
	 * @param date
	 * @return List of Message objects
	 * @throws MSHException
	 */
	public synchronized ArrayList getMessagesByDate(Date date) throws MSHException {

		ensureOpen();

		ArrayList ret = null;
		try {

			Vector v = new Vector();
			v.add(new Integer(CMD_GET_MESSAGES_BY_DATE));
			v.add(date);


			synchronized(con) {
				sendCommand(con.getOutputStream(), v);
				Vector reply = checkReply(con.getInputStream(), "getMessagesByDate");

				Boolean result = (Boolean)reply.get(0);
				if(result.booleanValue()) {
					// Every element of the returned ArrayList also passes through checkReplyClass
					// during deserialization, so each element's class must lie in an allowed
					// package.
					ret = (ArrayList)reply.get(1);
				}
			}
			return ret;
		} catch(IOException e1) {
			throw new MSHException(MSHException.MSH_CANNOT_CONNECT_TO_MSI, "Cannot establish connection to MSH :"+e1.getMessage());
		} catch(MSHException e) {
			throw e;
		} catch(Exception e) {
			throw new MSHException(MSHException.MSH_UNKNOWN_ERROR, e.getMessage());
		} 

	}

	/**
	 *	Get raw messages by date with qualifier 'inout'.
	 * @param date
	 * @param inout
	 * @return Return List of Message
	 * @throws MSHException
	 */
	public synchronized ArrayList getMessagesByDate(Date date, String inout) throws MSHException {

		ensureOpen();

		ArrayList ret = null;
		try {

			Vector v = new Vector();
			// Uses a different command code from the one-argument overload. inout is forwarded
			// without any check here.
			v.add(new Integer(CMD_GET_MESSAGES_BY_DATE_AND_INOUT));
			v.add(date);
			v.add(inout);

			synchronized(con) {
				sendCommand(con.getOutputStream(), v);
				Vector reply = checkReply(con.getInputStream(), "getMessagesByDate");

				Boolean result = (Boolean)reply.get(0);
				if(result.booleanValue()) {
					ret = (ArrayList)reply.get(1);
				}
			}
			return ret;
		} catch(IOException e1) {
			throw new MSHException(MSHException.MSH_CANNOT_CONNECT_TO_MSI, "Cannot establish connection to MSH :"+e1.getMessage());
		} catch(MSHException e) {
			throw e;
		} catch(Exception e) {
			throw new MSHException(MSHException.MSH_UNKNOWN_ERROR, e.getMessage());
		} 
	}

	/**
	 *	Get raw messages by date with qualifiers inout, action and partyId.
	 * @param date
	 * @param inout
	 * @param action
	 * @param partyId
	 * @return List of Message objects
	 * @throws MSHException
	 */
	public synchronized ArrayList getMessages(Date date, String inout, String action, String partyId) throws MSHException {

		ensureOpen();

		ArrayList ret = null;
		try {

			Vector v = new Vector();
			// The four qualifiers go in a fixed order; a null argument is written as a null entry
			// at its position, keeping later positions intact.
			v.add(new Integer(CMD_GET_MESSAGES_BY_DATE_AND_INOUT_AND_ACTION_AND_PARTYID));
			v.add(date);
			v.add(inout);
			v.add(action);
			v.add(partyId);

			synchronized(con) {
				sendCommand(con.getOutputStream(), v);
				Vector reply = checkReply(con.getInputStream(), "getMessages");

				Boolean result = (Boolean)reply.get(0);
				if(result.booleanValue()) {
					ret = (ArrayList)reply.get(1);
				}
			}
			return ret;
		} catch(IOException e1) {
			throw new MSHException(MSHException.MSH_CANNOT_CONNECT_TO_MSI, "Cannot establish connection to MSH :"+e1.getMessage());
		} catch(MSHException e) {
			throw e;
		} catch(Exception e) {
			throw new MSHException(MSHException.MSH_UNKNOWN_ERROR, e.getMessage());
		} 
	}


	/**
	 * Get raw message from MSH by messageId.
	 * @param messageId
	 * @return
	 * @throws MSHException
	 */
	public synchronized Message getMessageByMessageId(String messageId) throws MSHException {

		ensureOpen();

		Message ret = null;
		try {
			Vector v = new Vector();
			v.add(new Integer(CMD_GET_MESSAGE_BY_MESSAGEID));
			v.add(messageId);

			synchronized(con) {
				sendCommand(con.getOutputStream(), v);
				Vector reply = checkReply(con.getInputStream(), "getMessageByMessageId");

				Boolean result = (Boolean)reply.get(0);
				if(result.booleanValue()) {
					// This lookup returns null only if the server sends null at index 1.
					ret = (Message)reply.get(1);
				}
			}
			return ret;
		} catch(IOException e1) {
			throw new MSHException(MSHException.MSH_CANNOT_CONNECT_TO_MSI, "Cannot establish connection to MSH :"+e1.getMessage());
		} catch(MSHException e) {
			throw e;
		} catch(Exception e) {
			throw new MSHException(MSHException.MSH_UNKNOWN_ERROR, e.getMessage());
		} 
	}



	/**
	 * Get raw message from MSH by refToMessageId.
	 * @param refToMessageId
	 * @return
	 * @throws MSHException
	 */
	public synchronized Message getMessageByRefToMessageId(String refToMessageId) throws MSHException {

		ensureOpen();

		Message ret = null;
		try {

			Vector v = new Vector();
			v.add(new Integer(CMD_GET_MESSAGE_BY_REFTOMESSAGEID));
			v.add(refToMessageId);

			synchronized(con) {
				sendCommand(con.getOutputStream(), v);
				Vector reply = checkReply(con.getInputStream(), "getMessageByRefToMessageId");

				Boolean result = (Boolean)reply.get(0);
				if(result.booleanValue()) {
					ret = (Message)reply.get(1);
				}
			}
			return ret;
		} catch(IOException e1) {
			throw new MSHException(MSHException.MSH_CANNOT_CONNECT_TO_MSI, "Cannot establish connection to MSH :"+e1.getMessage());
		} catch(MSHException e) {
			throw e;
		} catch(Exception e) {
			throw new MSHException(MSHException.MSH_UNKNOWN_ERROR, e.getMessage());
		} 
	}


	/**
	 * Get message content from MSH by messageId.
	 * @param messageId
	 * @return
	 * @throws MSHException
	 */
	public synchronized byte[] getMessageContentByMessageId(String messageId) throws MSHException {

		ensureOpen();
		byte[] ret = null;
		try {

			Vector v = new Vector();
			v.add(new Integer(CMD_GET_MESSAGE_CONTENT_BY_MESSAGEID));
			v.add(messageId);

			synchronized(con) {
				sendCommand(con.getOutputStream(), v);
				Vector reply = checkReply(con.getInputStream(), "getMessageContentByMessageId");

				Boolean result = (Boolean)reply.get(0);
				if(result.booleanValue()) {
					// A byte[] arrives under the class name "[B". checkReplyClass strips the
					// bracket, leaves "B" of length 1 and accepts it as a primitive array.
					ret = (byte[])reply.get(1);
				}
			}
			return ret;
		} catch(IOException e1) {
			throw new MSHException(MSHException.MSH_CANNOT_CONNECT_TO_MSI, "Cannot establish connection to MSH :"+e1.getMessage());
		} catch(MSHException e) {
			throw e;
		} catch(Exception e) {
			throw new MSHException(MSHException.MSH_UNKNOWN_ERROR, e.getMessage());
		} 
	}

	/**
	 * insert the CPA.
	 * @param content
	 * @throws MSHException
	 */
	public synchronized void insertCPA(byte[] content) throws MSHException {
		ensureOpen();
		try {
			Vector v = new Vector();
			v.add(new Integer(CMD_INSERT_CPA));
			// The raw CPA bytes are sent as given. The method returns nothing, so success shows
			// only as the absence of an exception.
			v.add(content);
			synchronized(con) {
				sendCommand(con.getOutputStream(), v);
				Vector reply = checkReply(con.getInputStream(), "insertCPA");

				Boolean result = (Boolean)reply.get(0);
			}
		} catch(IOException e1) {
			throw new MSHException(MSHException.MSH_CANNOT_CONNECT_TO_MSI, "Cannot establish connection to MSH :"+e1.getMessage());
		} catch(MSHException e) {
			throw e;
		} catch(Exception e) {
			throw new MSHException(MSHException.MSH_UNKNOWN_ERROR, e.getMessage());
		} 
	}


	/**
	 * update the CPA.
	 * @param content
	 * @throws MSHException
	 */
	public synchronized void updateCPA(byte[] content) throws MSHException {
		ensureOpen();
		try {
			Vector v = new Vector();
			v.add(new Integer(CMD_UPDATE_CPA));
			// Same exchange as insertCPA but with the update command code; failure again surfaces
			// only as an exception.
			v.add(content);

			synchronized(con) {
				sendCommand(con.getOutputStream(), v);
				Vector reply = checkReply(con.getInputStream(), "updateCPA");

				Boolean result = (Boolean)reply.get(0);
			}
		} catch(IOException e1) {
			throw new MSHException(MSHException.MSH_CANNOT_CONNECT_TO_MSI, "Cannot establish connection to MSH :"+e1.getMessage());
		} catch(MSHException e) {
			throw e;
		} catch(Exception e) {
			throw new MSHException(MSHException.MSH_UNKNOWN_ERROR, e.getMessage());
		} 
	}


	/**
	 * delete the CPA.
	 * @param cpaId
	 * @throws MSHException
	 */
	public synchronized void deleteCPA(String cpaId) throws MSHException {
		ensureOpen();
		try {
			Vector v = new Vector();
			v.add(new Integer(CMD_DELETE_CPA));
			// The server is sent only the id; this method returns nothing, so success shows only
			// as the absence of an exception.
			v.add(cpaId);
			synchronized(con) {
				sendCommand(con.getOutputStream(), v);
				Vector reply = checkReply(con.getInputStream(), "deleteCPA");

				Boolean result = (Boolean)reply.get(0);
			}
		} catch(IOException e1) {
			throw new MSHException(MSHException.MSH_CANNOT_CONNECT_TO_MSI, "Cannot establish connection to MSH :"+e1.getMessage());
		} catch(MSHException e) {
			throw e;
		} catch(Exception e) {
			throw new MSHException(MSHException.MSH_UNKNOWN_ERROR, e.getMessage());
		} 
	}



	/**
	 * get CPAVO by cpaId.
	 * @param cpaId
	 * @return
	 * @throws MSHException
	 */
	public synchronized CPAVO getCPAByCPAId(String cpaId) throws MSHException {

		ensureOpen();
		CPAVO ret = null;
		try {
			Vector v = new Vector();
			v.add(new Integer(CMD_GET_CPA_BY_CPAID));
			v.add(cpaId);

			synchronized(con) {
				sendCommand(con.getOutputStream(), v);
				Vector reply = checkReply(con.getInputStream(), "getCPAByCPAId");

				Boolean result = (Boolean)reply.get(0);
				if(result.booleanValue()) {
					// CPAVO lives under kr.co.zalsatix., so the reply filter accepts it.
					ret = (CPAVO)reply.get(1);
				}
			}
			return ret;
		} catch(IOException e1) {
			throw new MSHException(MSHException.MSH_CANNOT_CONNECT_TO_MSI, "Cannot establish connection to MSH :"+e1.getMessage());
		} catch(MSHException e) {
			throw e;
		} catch(Exception e) {
			throw new MSHException(MSHException.MSH_UNKNOWN_ERROR, e.getMessage());
		} 
	}


	/**
	 * get all the CPAs.
	 * @return
	 * @throws MSHException
	 */
	public synchronized ArrayList getAllCPAs() throws MSHException {

		ensureOpen();

		ArrayList ret = null;
		try {
			Vector v = new Vector();
			v.add(new Integer(CMD_GET_ALL_CPAS));

			synchronized(con) {
				sendCommand(con.getOutputStream(), v);
				Vector reply = checkReply(con.getInputStream(), "getAllCPAs");

				Boolean result = (Boolean)reply.get(0);
				if(result.booleanValue()) {
					// The list and its elements are deserialized under the same package filter as
					// every reply.
					ret = (ArrayList)reply.get(1);
				}
			}
			return ret;
		} catch(IOException e1) {
			throw new MSHException(MSHException.MSH_CANNOT_CONNECT_TO_MSI, "Cannot establish connection to MSH :"+e1.getMessage());
		} catch(MSHException e) {
			throw e;
		} catch(Exception e) {
			throw new MSHException(MSHException.MSH_UNKNOWN_ERROR, e.getMessage());
		} 

	}


	/**
	 * get all CPA IDs.
	 * @return
	 * @throws MSHException
	 */
	public synchronized ArrayList getAllCPAIds() throws MSHException {

		ensureOpen();

		ArrayList ret = null;
		try {
			Vector v = new Vector();
			v.add(new Integer(CMD_GET_ALL_CPAIDS));

			synchronized(con) {
				sendCommand(con.getOutputStream(), v);
				Vector reply = checkReply(con.getInputStream(), "getAllCPAIds");

				Boolean result = (Boolean)reply.get(0);
				if(result.booleanValue()) {
					ret = (ArrayList)reply.get(1);
				}
			}
			return ret;
		} catch(IOException e1) {
			throw new MSHException(MSHException.MSH_CANNOT_CONNECT_TO_MSI, "Cannot establish connection to MSH :"+e1.getMessage());
		} catch(MSHException e) {
			throw e;
		} catch(Exception e) {
			throw new MSHException(MSHException.MSH_UNKNOWN_ERROR, e.getMessage());
		} 
	}



	/**
	 * generate a new Message-id.
	 */
	public synchronized String generateMessageId() throws MSHException {

		ensureOpen();

		String ret = null;
		try {
			Vector v = new Vector();
			// The id is produced by the server, not locally, and is returned as the String at
			// reply index 1.
			v.add(new Integer(CMD_GENERATE_MESSAGEID));

			synchronized(con) {
				sendCommand(con.getOutputStream(), v);
				Vector reply = checkReply(con.getInputStream(), "generateMessageId");

				Boolean result = (Boolean)reply.get(0);
				if(result.booleanValue()) {
					ret = (String)reply.get(1);
				}
			}
			return ret;
		} catch(IOException e1) {
			throw new MSHException(MSHException.MSH_CANNOT_CONNECT_TO_MSI, "Cannot establish connection to MSH :"+e1.getMessage());
		} catch(MSHException e) {
			throw e;
		} catch(Exception e) {
			throw new MSHException(MSHException.MSH_UNKNOWN_ERROR, e.getMessage());
		} 
	}

	/**
	 * Close MSHConnection.
	 * @throws MSHException
	 */
	public synchronized void close() throws MSHException {
		// The connection is disconnected and cleared. A later command still works, because
		// ensureOpen opens a new connection regardless of this state.
		if(con != null) {
			con.disconnect();
		}
		con = null;
	}
	
	
	/////////////////////// method for HTTP connection /////////////////////////////////////

	private HttpURLConnection getHttpURLConnection(String hostname, String port) throws MSHException {

		HttpURLConnection con = null;
		try {
			// The URL uses a fixed path and joins the host and port unchecked; values that cannot
			// form a valid URL end as MSH_MalformedURL.
			URL url = new URL("http://"+hostname+":"+port+"/ebms/msi_j");
			logger.info(url.toString());

			// openConnection does not contact the server yet; the socket is opened when the caller
			// first asks for the output stream.
			con = (HttpURLConnection)url.openConnection();
			// setDoOutput(true) is required before getOutputStream can be used, and the POST body
			// carries the serialized command.
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			con.setUseCaches(false);
			// Asks the server to keep the socket open, so that the per-command connections can
			// reuse it.
			con.setRequestProperty("Connection", "keep-alive");
			return con;
		} catch(MalformedURLException e) {
			throw new MSHException(MSHException.MSH_MalformedURL, "MalformedURLException : "+e.getMessage());
		} catch(IOException e) {
			throw new MSHException(MSHException.MSH_CANNOT_CONNECT_TO_MSI, "Cannot connect to MSH : "+e.getMessage());
		}

	}

	private void sendCommand(OutputStream os, Vector v) throws MSHException {

		try {


			// A new ObjectOutputStream is created per command because each command uses its own
			// connection; it writes a stream header followed by the Vector.
			ObjectOutputStream oos = new ObjectOutputStream( new BufferedOutputStream(os) );
			oos.writeObject(v);
			// The flush moves the buffered bytes into the HTTP stream. Without it, part of the
			// serialized Vector could remain in the BufferedOutputStream and never be sent.
			oos.flush();
		} catch(Exception e) {
			// Every write failure, including a non-serializable argument, maps to
			// MSH_CANNOT_CONNECT_TO_MSI.
			throw new MSHException(MSHException.MSH_CANNOT_CONNECT_TO_MSI, "Send failed: "+e.getMessage());
		}
	}

	private Vector checkReply(InputStream is, String method) throws MSHException {

		Vector v = null;
		try {
			// The anonymous subclass checks every class named in the reply before it is resolved.
			// A stream that names a class outside the allowed packages therefore fails inside
			// readObject, before any object of that class is created.
			ObjectInputStream ois = new ObjectInputStream( new BufferedInputStream(is) ) {
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					checkReplyClass(desc.getName());
					return super.resolveClass(desc);
				}

				// A dynamic proxy in the stream is described by its interface names, and each one
				// is checked the same way before the proxy class is built.
				protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
					for(int i = 0; i < interfaces.length; i++) {
						checkReplyClass(interfaces[i]);
					}
					return super.resolveProxyClass(interfaces);
				}
			};
			// The cast is inside the try, so a reply that is not a Vector is wrapped with the
			// method name like any other read failure.
			v = (Vector)ois.readObject();
		} catch(Exception e) {
			// The message appends the exception itself, so its class name shows, e.g. "Operation
			// getAllCPAs failed: java.io.InvalidClassException: ...".
			throw new MSHException(MSHException.MSH_CANNOT_CONNECT_TO_MSI, "Operation "+method+" failed: "+e);
		}
		if(v != null) {
			// Reply protocol: index 0 is the Boolean success flag. On failure, index 1 holds
			// either an MSHException, which is rethrown as is so its code reaches the caller, or
			// another object whose string form goes into a new exception.
			Boolean b = (Boolean)v.get(0);
			if(!b.booleanValue()) {
				if(v.get(1) instanceof MSHException) {
					throw (MSHException)v.get(1);
				}

				throw new MSHException(MSHException.MSH_CANNOT_CONNECT_TO_MSI, "Operation "+method+" failed: "+v.get(1));
			}

			return v;
		} else {
			// A null reply object is treated as a connection error, so callers can always read
			// index 0 of a returned Vector.
			throw new MSHException(MSHException.MSH_CANNOT_CONNECT_TO_MSI, "Unknown connection error for "+method);
		}
	}

	/**
	 * Takes a serialized class name, which may be an array descriptor, and accepts it only if its
	 * element type is primitive or lies under one of the allowed package prefixes.
	 */
	private static void checkReplyClass(String name) throws InvalidClassException {
		String n = name;
		// Strips array dimensions; "[[Ljava.lang.String;" becomes "Ljava.lang.String;".
		while(n.startsWith("[")) {
			n = n.substring(1);
		}
		// A single remaining character means a primitive element type, such as "B" from "[B" or
		// "I" from "[I", and these are accepted.
		if(n.length() == 1) {
			return;
		}
		// Removes the L...; wrapper of an object array, turning "Ljava.lang.String;" into
		// "java.lang.String"; a plain name like "java.util.Vector" skips this step.
		if(n.startsWith("L") && n.endsWith(";")) {
			n = n.substring(1, n.length() - 1);
		}
		// A name outside these prefixes, such as one under javax., throws InvalidClassException.
		// readObject propagates it and checkReply wraps it with the method name.
		if(n.startsWith("java.lang.") || n.startsWith("java.util.") || n.startsWith("java.io.")
				|| n.startsWith("java.math.") || n.startsWith("java.sql.")
				|| n.startsWith("kr.co.zalsatix.")) {
			return;
		}
		throw new InvalidClassException(name, "Unexpected class in MSH reply");
	}

	// Opens a fresh HTTP connection for each command, dropping the previous one.
	private void ensureOpen() throws MSHException {		
		try {
			// The previous connection is released before a new one replaces it, so each command
			// makes its own HTTP request.
			if(con != null) {
				con.disconnect();
				con = null;
			}
			con = getHttpURLConnection(_hostaddr, _port);
			System.out.println(con);
		} catch(Exception e) {
			System.err.println("Cannot establish connection to MSH :"+e.getMessage());
			// After the stderr line, the original exception from getHttpURLConnection goes to the
			// caller unchanged, keeping its MSH error code.
			throw e;
		}	
	}

}
