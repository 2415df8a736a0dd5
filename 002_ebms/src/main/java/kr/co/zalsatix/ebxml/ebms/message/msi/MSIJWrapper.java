/*
 * Exposes message-service operations through one command entry point and a set of direct methods.
 * Each operation delegates to one shared MSIHandler and reports its outcome as the two-element
 * Vector built by pack: a Boolean success flag, then either the result or the exception.
 * processCommand reads an integer command code from element 0 of the incoming Vector, casts the
 * following elements to the argument types the chosen method expects, and returns that method's
 * packed reply. The MSIHandler lives in a static field that the constructor sets, so every
 * instance shares it and each new instance replaces it. Failures are returned rather than thrown,
 * so callers must check element 0.
 */
package kr.co.zalsatix.ebxml.ebms.message.msi;

import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;
import kr.co.zalsatix.ebxml.ebms.message.handler.MessageServiceHandler;
import kr.co.zalsatix.ebxml.ebms.message.persistence.CPAVO;
import kr.co.zalsatix.ebxml.ebms.message.util.ClassLoaderHelper;

import org.apache.log4j.Logger;

public class MSIJWrapper implements Constants {

    private static Logger logger = Logger.getLogger(MSIJWrapper.class);

    /**
     * Shared by all instances and reassigned by every constructor call, so obtaining the wrapper
     * through getInstance keeps a single handler in use.
     */
    private static MSIHandler msi = null;
    /**
     * Volatile so that, with the check-lock-check in getInstance, a thread that sees a non-null
     * value also sees a fully constructed object.
     */
    private static volatile MSIJWrapper msij = null;
    private MessageServiceHandler messageServiceHandler = MessageServiceHandler.getInstance();
    /**
     * Lock object that guards only the first creation in getInstance.
     */
    private static Object monitor = new java.lang.Object();

    public MSIJWrapper() {
        msi = new MSIHandler();
    }

    /**
     * Double-checked lazy creation: the first null test avoids locking once the instance exists,
     * and the second, inside the lock, stops two threads that both passed the first test from each
     * building an instance.
     */
    public static MSIJWrapper getInstance() {
        if (msij == null) {
            synchronized (monitor) {
                if (msij == null)
                    msij = new MSIJWrapper();
            }
        }//if
        return msij;
    }

    /**
     * Positional protocol: element 0 is an Integer command code and the elements after it are that
     * command's arguments in parameter order, e.g. CMD_GET_MESSAGES_BY_DATE_AND_INOUT expects
     * [code, Date, String]. Every path returns a packed two-element Vector.
     */
    public Vector processCommand(Vector command) {
        logger.debug("=>processCommand()");
        Vector ret = null;

        try {
            // A missing element 0 or a non-Integer value throws here, and the catch below reports
            // it as a failure.
            int cmd = ((Integer) command.get(0)).intValue();

            System.out.println("cmd of processCommand:" + cmd);

            if (cmd == CMD_GET_METAINFO) {
                ret = getMetaInfo();
            } else if (cmd == CMD_AUTHENTICATE_USER) {
                ret = authenticateUser((String) command.get(1), (String) command.get(2));
            } //-------------------------------
            // Methods of MessageSender
            //-------------------------------
            else if (cmd == CMD_SEND_ASYNC) {
                ret = sendAsync((Message) command.get(1));
            } else if (cmd == CMD_SEND_SYNC) {
                ret = sendSync((Message) command.get(1));
            } else if (cmd == CMD_RESEND_ASYNC) {
                ret = resendAsync((String) command.get(1));
            } else if (cmd == CMD_RESEND_SYNC) {
                ret = resendSync((String) command.get(1));
            } //-------------------------------
            // Methods of MessageLogger
            //-------------------------------
            else if (cmd == CMD_GET_MESSAGE_STATUS) {
                ret = getMessageStatus((String) command.get(1));
            } else if (cmd == CMD_GET_MESSAGES_BY_DATE) {
                ret = getMessagesByDate((Date) command.get(1));
            } else if (cmd == CMD_GET_MESSAGES_BY_DATE_AND_INOUT) {
                ret = getMessagesByDate((Date) command.get(1), (String) command.get(2));
            } else if (cmd == CMD_GET_MESSAGES_BY_DATE_AND_INOUT_AND_ACTION_AND_PARTYID) {
                ret = getMessages((Date) command.get(1), (String) command.get(2), (String) command.get(3), (String) command.get(4));
            } else if (cmd == CMD_GET_MESSAGE_BY_MESSAGEID) {
                ret = getMessageByMessageId((String) command.get(1));
            } else if (cmd == CMD_GET_MESSAGE_BY_REFTOMESSAGEID) {
                ret = getMesageByRefToMessageId((String) command.get(1));
            } else if (cmd == CMD_GET_MESSAGE_CONTENT_BY_MESSAGEID) {
                ret = getMessageContentByMessageId((String) command.get(1));
            } else if (cmd == CMD_SEND_PING) {
                // Element 4 must be a Boolean; sendPing unboxes it, so a null here ends in the
                // catch below.
                ret = sendPing((String) command.get(1), (String) command.get(2), (String) command.get(3), (Boolean) command.get(4));
            } //-------------------------------
            // Methods of CPAManager
            //-------------------------------
            else if (cmd == CMD_INSERT_CPA) {
                // The cast to byte[] selects the byte[] overloads of insertCPA and updateCPA, not
                // the CPAVO ones.
                ret = insertCPA((byte[]) command.get(1));
            } else if (cmd == CMD_UPDATE_CPA) {
                ret = updateCPA((byte[]) command.get(1));
            } else if (cmd == CMD_DELETE_CPA) {
                ret = deleteCPA((String) command.get(1));
            } else if (cmd == CMD_GET_CPA_BY_CPAID) {
                ret = getCPAByCPAId((String) command.get(1));
            } else if (cmd == CMD_GET_ALL_CPAS) {
                ret = getAllCPAs();
            } else if (cmd == CMD_GET_ALL_CPAIDS) {
                ret = getAllCPAIds();
            } //-------------------------------
            // Other Methods
            //-------------------------------
            else if (cmd == CMD_GENERATE_MESSAGEID) {
                ret = generateMessageId();
            } else {
                // For an unknown code the reply is [FALSE, MSHException with
                // MSH_PARAMETER_VALUE_ERROR] whose message names the received code.
                MSHException e = new MSHException(MSHException.MSH_PARAMETER_VALUE_ERROR, "Unknown request received: " + cmd);
                ret = pack(Boolean.FALSE, e);
            }//if
        } catch (Exception e) {
            logger.error("Error while processing command : " + e.getMessage());
            MSHException me = new MSHException(MSHException.MSH_PARAMETER_VALUE_ERROR, "no command found");
            ret = pack(Boolean.FALSE, me);
        }//try

        logger.debug("<=processCommand()");
        return ret;
    }

    private Vector getMetaInfo() {
        // Packs no failure itself; an exception from the handler reaches the catch in
        // processCommand.
        MetaInfo metaInfo = msi.getMetaInfo();
        return pack(Boolean.TRUE, metaInfo);
    }

    /**
     * A TRUE flag means the check ran, and the packed Boolean says whether the credentials were
     * accepted; only MSHException becomes a failure reply.
     */
    private Vector authenticateUser(String username, String password) {
        try {
            boolean result = msi.authenticateUser(username, password);
            return pack(Boolean.TRUE, new Boolean(result));
        } catch (MSHException e) {
            return pack(Boolean.FALSE, e);
        }//try
    }

    /**
     * Converts the message in place before handing it over, so the handler sends what the
     * converter produced, and a converter failure stops the send. MSHException, including a
     * converter lookup failure, is packed as is; any other exception becomes MSHException code
     * 9999 carrying its message. On success the value is null.
     */
    public Vector sendAsync(Message msg) {

        try {
            logger.debug("convertForExampleEdi");
            getMessageConverter().convert(msg);
            msi.sendAsync(msg);
        } catch (MSHException e) {
            return pack(Boolean.FALSE, e);
        } catch (Exception e) {
            return pack(Boolean.FALSE, new MSHException(9999, "failure while Message Convert!! " + e.getMessage()));
        }//try
        return pack(Boolean.TRUE, null);
    }


    /**
     * Loads the converter by its fixed class name through ClassLoaderHelper on every call and
     * casts it to MessageConverter; a null result and any MSHException from loading are both
     * rethrown as MSH_CONSUMER_LOCAL_FINDING_FAILURE.
     */
    private MessageConverter getMessageConverter() throws MSHException {
        logger.debug("=>getMessageConverter");
        String className = "kr.co.zalsatix.ebxml.ebms.app.adapter.kepco.ConvertMessage";
        logger.debug("Class Name = " + className);

        MessageConverter converter = null;
        try {
            converter = (MessageConverter) ClassLoaderHelper.getInstance(className, MessageConverter.class.getName());
            if (converter == null) {
                throw new MSHException(MSHException.MSH_CONSUMER_LOCAL_FINDING_FAILURE, "Cannot get Local Listener Class");
            }//if
        } catch (MSHException e) {
            logger.error(e);
            throw new MSHException(MSHException.MSH_CONSUMER_LOCAL_FINDING_FAILURE, e.getMessage());
        }//try
        return converter;
    }

    public Vector resendAsync(String messageId) {

        try {
            // The asynchronous resend has no result value, so success is packed as [TRUE, null].
            msi.resendAsync(messageId);
        } catch (MSHException me) {
            return pack(Boolean.FALSE, me);
        }

        return pack(Boolean.TRUE, null);
    }

    /**
     * Unlike sendAsync, no conversion step runs; the Message returned by the handler becomes the
     * success value.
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

    public Vector resendSync(String messageId) {

        Message ret = null;
        try {
            ret = msi.resendSync(messageId);
        } catch (MSHException me) {
            return pack(Boolean.FALSE, me);
        }

        return pack(Boolean.TRUE, ret);
    }

    public Vector getMessageStatus(String messageId) {
        String ret = null;
        try {
            ret = msi.getMessageStatus(messageId);
        } catch (MSHException e) {
            return pack(Boolean.FALSE, e);
        }//try

        return pack(Boolean.TRUE, ret);
    }

    public Vector getMessagesByDate(Date localDate) {

        ArrayList ret = null;
        try {
            ret = msi.getMessagesByDate(localDate);
        } catch (MSHException e) {
            return pack(Boolean.FALSE, e);
        }//try

        return pack(Boolean.TRUE, ret);
    }

    public Vector getMessagesByDate(Date localDate, String inout) throws MSHException {
        ArrayList ret = null;
        try {
            ret = msi.getMessagesByDate(localDate, inout);
        } catch (MSHException e) {
            return pack(Boolean.FALSE, e);
        }//try
        return pack(Boolean.TRUE, ret);
    }

    public Vector getMessages(Date localDate, String inout, String action, String partyId) {
        try {
            // Passes localDate for both of the first two handler arguments and null as the last
            // one.
            return pack(Boolean.TRUE, msi.getMessages(localDate, localDate, inout, action, partyId, null));
        } catch (MSHException e) {
            return pack(Boolean.FALSE, e);
        }//try
    }

    /**
     * A null sync throws NullPointerException on unboxing, which this method does not catch.
     */
    public Vector sendPing(String cpaId, String fromPartyId, String toPartyId, Boolean sync) {
        try {
            return pack(Boolean.TRUE, new Boolean(msi.sendPing(cpaId, fromPartyId, toPartyId, sync.booleanValue())));
        } catch (MSHException e) {
            return pack(Boolean.FALSE, e);
        }//try
    }


    public Vector getMessages(Date localDate, String inout, String partyId) {
        ArrayList ret = null;
        return pack(Boolean.TRUE, ret);
    }

    public Vector getMessageByMessageId(String messageId) {
        Message ret = null;
        try {

            ret = msi.getMessageByMessageId(messageId);

        } catch (MSHException e) {
            return pack(Boolean.FALSE, e);
        }//try

        return pack(Boolean.TRUE, ret);
    }


    public Vector getMesageByRefToMessageId(String refToMessageId) {


        Message ret = null;
        try {

            ret = msi.getMesageByRefToMessageId(refToMessageId);
        } catch (MSHException e) {
            return pack(Boolean.FALSE, e);
        }//try

        return pack(Boolean.TRUE, ret);
    }

    public Vector getMessageContentByMessageId(String messageId) {

        byte[] ret = null;
        try {

            ret = msi.getMessageContentByMessageId(messageId);
        } catch (MSHException e) {
            return pack(Boolean.FALSE, e);
        }//try

        return pack(Boolean.TRUE, ret);
    }

    public Vector deleteMessage(String messageId) {

        try {
            msi.deleteMessage(messageId);
        } catch (MSHException e) {
            return pack(Boolean.FALSE, e);
        }//try

        return pack(Boolean.TRUE, null);
    }

    public Vector insertCPA(CPAVO cpaVO) {
        try {
            msi.insertCPA(cpaVO);
        } catch (MSHException e) {
            return pack(Boolean.FALSE, e);
        }//try

        return pack(Boolean.TRUE, null);
    }

    public Vector insertCPA(byte[] content) {
        try {
            msi.insertCPA(content);
        } catch (MSHException e) {
            return pack(Boolean.FALSE, e);
        }//try

        return pack(Boolean.TRUE, null);
    }

    public Vector updateCPA(CPAVO cpaVO) {
        try {
            msi.updateCPA(cpaVO);
        } catch (MSHException e) {
            return pack(Boolean.FALSE, e);
        }//try

        return pack(Boolean.TRUE, null);
    }

    public Vector updateCPA(byte[] content) {
        try {
            msi.updateCPA(content);
        } catch (MSHException e) {
            return pack(Boolean.FALSE, e);
        }//try

        return pack(Boolean.TRUE, null);
    }


    public Vector deleteCPA(String cpaId) {
        try {
            msi.deleteCPA(cpaId);
        } catch (MSHException e) {
            return pack(Boolean.FALSE, e);
        }//try

        return pack(Boolean.TRUE, null);
    }

    /**
     * Catches every Exception, not only MSHException, so any handler failure comes back unwrapped
     * as [FALSE, original exception].
     */
    public Vector getCPAByCPAId(String cpaId) {
        CPAVO ret = null;

        try {
            ret = msi.getCPAByCPAId(cpaId);
        } catch (Exception e) {
            return pack(Boolean.FALSE, e);
        }//try

        return pack(Boolean.TRUE, ret);
    }

    public Vector getCPAContentByCPAId(String cpaId) {
        byte[] ret = null;

        try {

            ret = msi.getCPAContentByCPAId(cpaId);
        } catch (MSHException e) {
            return pack(Boolean.FALSE, e);
        }//try

        return pack(Boolean.TRUE, ret);
    }

    public Vector getAllCPAs() {

        ArrayList ret = null;
        try {

            ret = msi.getAllCPAs();
        } catch (MSHException e) {
            return pack(Boolean.FALSE, e);
        }//try

        return pack(Boolean.TRUE, ret);
    }

    public Vector getAllCPAIds() {
        ArrayList ret = null;
        try {
            ret = msi.getAllCPAIds();

        } catch (MSHException e) {
            return pack(Boolean.FALSE, e);
        }//try

        return pack(Boolean.TRUE, ret);
    }


    /**
     * The success value is the new message id String from the handler.
     */
    private Vector generateMessageId() {

        String ret = null;
        try {
            ret = msi.generateMessageId();
        } catch (MSHException e) {
            return pack(Boolean.FALSE, e);
        }//try
        return pack(Boolean.TRUE, ret);
    }

    /**
     * Builds the reply format used throughout: index 0 is the success Boolean and index 1 the
     * value, which may be null (for example [TRUE, null] after a successful delete) or, on
     * failure, the exception.
     */
    protected Vector pack(Boolean success, Object value) {
        Vector v = new Vector(2);
        v.add(success);
        v.add(value);
        return v;
    }

}//class
