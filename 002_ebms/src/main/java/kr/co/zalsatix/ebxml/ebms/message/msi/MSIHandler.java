/*
 * Serves as the entry point for client-side messaging work: it checks users, sends, resends and
 * cancels ebXML messages, queries and deletes stored messages, and maintains CPA and user records.
 * Outbound sends first load the CPA through CPAHandler and run normalizeMessage, which checks the
 * message against the CPA and fills in derived fields. Only then does the code build the
 * EBXMLMessage and pass it to the shared MessageServiceHandler. Lookups and administrative writes
 * get a DAO from DAOFactory on each call. Every CPA write or delete then evicts that CPA from the
 * CPAHandler cache. Failures reach callers as MSHException, and each method picks its own error
 * code, message prefix and logging.
 */
package kr.co.zalsatix.ebxml.ebms.message.msi;

import java.util.ArrayList;
import java.util.Date;

import kr.co.zalsatix.ebxml.ebms.common.util.IDUtil;
import kr.co.zalsatix.ebxml.ebms.common.util.ServerProperties;
import kr.co.zalsatix.ebxml.ebms.message.cpa.CPA;
import kr.co.zalsatix.ebxml.ebms.message.cpa.CPAException;
import kr.co.zalsatix.ebxml.ebms.message.cpa.CanReceive;
import kr.co.zalsatix.ebxml.ebms.message.cpa.CollaborationRole;
import kr.co.zalsatix.ebxml.ebms.message.cpa.DeliveryChannel;
import kr.co.zalsatix.ebxml.ebms.message.cpa.DocExchange;
import kr.co.zalsatix.ebxml.ebms.message.cpa.PartyInfo;
import kr.co.zalsatix.ebxml.ebms.message.cpa.Transport;
import kr.co.zalsatix.ebxml.ebms.message.handler.CPAHandler;
import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;
import kr.co.zalsatix.ebxml.ebms.message.handler.MessageServiceHandler;
import kr.co.zalsatix.ebxml.ebms.message.packaging.EBXMLMessage;
import kr.co.zalsatix.ebxml.ebms.message.packaging.EBXMLMessageFactory;
import kr.co.zalsatix.ebxml.ebms.message.persistence.CPADAO;
import kr.co.zalsatix.ebxml.ebms.message.persistence.CPAVO;
import kr.co.zalsatix.ebxml.ebms.message.persistence.DAOFactory;
import kr.co.zalsatix.ebxml.ebms.message.persistence.MessageDAO;
import kr.co.zalsatix.ebxml.ebms.message.persistence.MessageVO;
import kr.co.zalsatix.ebxml.ebms.message.persistence.UserDAO;
import kr.co.zalsatix.ebxml.ebms.message.persistence.UserVO;
import kr.co.zalsatix.ebxml.ebms.message.persistence.rdb.RDBUtil;

import org.apache.log4j.Logger;

/**
 * Implementing Constants is what lets the METAINFO_* names be used here without qualification.
 */
public class MSIHandler implements Constants {
  private static Logger logger = Logger.getLogger(MSIHandler.class);
  private static MSIHandler msi = null;
  /**
   * The single MessageServiceHandler from getInstance is fetched when the object is built. It
   * carries every send, resend and cancel this class makes.
   */
  private MessageServiceHandler messageServiceHandler =
      MessageServiceHandler.getInstance();
  
  /**
   * A fresh MetaInfo is built on each call from the Constants values, so callers may change the
   * result without affecting anything else.
   */
  public MetaInfo getMetaInfo(){
    MetaInfo metaInfo = new MetaInfo();
    metaInfo.setEbmsProductName(METAINFO_EBMS_PRODUCT_NAME);
    metaInfo.setEbmsMajorVersion(METAINFO_EBMS_VERSION_MAJOR);
    metaInfo.setEbmsMinorVersion(METAINFO_EBMS_VERSION_MINOR);
    metaInfo.setEbmsPatchLevel(METAINFO_EBMS_PATCH_LEVEL);
    return metaInfo;
  }

  /**
   * Returns true either when authentication is switched off by property or when the stored
   * password equals the given one exactly. An unknown user or a wrong password gives false. Store
   * errors are thrown as MSHException.
   */
  public boolean authenticateUser(String userId, String password)
      throws MSHException {
    logger.debug("=>MSIHandler : authenticateUser");
    boolean result = false;
	 
	// authentication can be switched off by server property
	ServerProperties sp = ServerProperties.getInstance();
	// The default is "FALSE", so users are checked unless the property is present and set.
	String authNotNeed = sp.getProperty("MSH.MSI.AUTHENTICATE.DISABLED", "FALSE");
	// new Boolean(String) is true only for "true" in any letter case. So "TRUE" or "True" switch
	// checking off, while "yes" or "1" leave it on. The value is then unboxed in the if.
	Boolean bool = new Boolean(authNotNeed);
	if(bool){
		logger.debug("Authentication not need!");
		result = true;  // Authentication not need
		 
		// The early return skips the database and also skips the authenticated/not-authenticated
		// log lines below.
		return result;
	}

	try{
	   DAOFactory factory = DAOFactory.getDAOFactory();
	   UserDAO userDAO = factory.getUserDAO();
	   
	   // A null result means no such user; result then stays at its initial false.
	   UserVO userVO = userDAO.findUser(userId);
	   if(userVO != null){
	     userVO.getUserId();
	     String opw = userVO.getPasswd();
	     // A stored null password never matches, even when the given password is also null,
	     // because of the opw null guard.
	     if(opw != null && opw.equals(password)){
	         result = true;
	     }else{ // password not matched
	         result = false;
	     }
	   }  // user id not in DB
	}catch(MSHException me){
		// The DAO's own error code is kept, and only the message gets the "Authenticate User"
		// prefix and code/reason wrapping.
		String errMsg = me.getMessage();
		int errCode = me.getCode();
		String fullErrMsg = new StringBuffer()
						.append("Exception while Authenticate User : ")
						.append("[Code=")
						.append(errCode)
						.append("], ")
						.append("[Reason=")
						.append(errMsg)
						.append("]")
						.toString();
		logger.error(fullErrMsg);
		throw new MSHException(errCode, fullErrMsg);
	}catch(Exception e){
	  // Any other failure, including runtime errors, is reported as MSH_DELIVERY_FAILURE carrying
	  // the original text.
	  MSHException me = new MSHException(MSHException.MSH_DELIVERY_FAILURE,
	  																	 e.getMessage());
	  String errMsg = me.getMessage();
		int errCode = me.getCode();
		String fullErrMsg = new StringBuffer()
						.append("Exception while Authenticate User : ")
						.append("[Code=")
						.append(errCode)
						.append("], ")
						.append("[Reason=")
						.append(errMsg)
						.append("]")
						.toString();
		logger.error(fullErrMsg);
		throw new MSHException(errCode, fullErrMsg);
	}
	// The outcome is logged here, at error level for a refusal and at info level for an accepted
	// user.
	if(!result){
  	logger.error(new StringBuffer()
  								   .append("Connection User [")
  								   .append(userId)
  								   .append("] is not authenticated!!").toString());
  }else{
  	logger.info(new StringBuffer()
  								   .append("Connection User [")
  								   .append(userId)
  								   .append("] is authenticated!!").toString());
  }
    return result;
  }

  /**
   * Resolves the CPA named by the message, normalizes the message against it, builds the ebXML
   * form and hands it to MessageServiceHandler. The value sendMessage returns is not used.
   */
  public void sendAsync(Message msg) throws MSHException{
        try{
          logger.debug("=>MSIHandler : sendAsync");
          CPAHandler cpaHandler = new CPAHandler();
          CPA cpa = cpaHandler.getCPA(msg.getCPAId());
          // Normalization changes msg in place, so it must run before createEBXMLMessage(msg).
          // Otherwise the role, service type, timestamp and flags it sets would not reach the
          // built message.
          normalizeMessage(msg, cpa);

          EBXMLMessageFactory factory = EBXMLMessageFactory.newInstance();
          messageServiceHandler.sendMessage(factory.createEBXMLMessage(msg),
                                            cpa);
          logger.debug("<=MSIHandler : sendAsync");
        }
        catch (MSHException e) {
		  // MSHException keeps its code and gains a prefix. CPAException becomes
		  // MSH_DELIVERY_FAILURE and anything else becomes MSH_UNKNOWN_ERROR. Each is logged
		  // before being rethrown.
		  String errMsg = e.getMessage();
		  int errCode = e.getCode();
		  String fullErrMsg = new StringBuffer()
							.append("Exception while sending Async Message : ")
							.append("[Code=")
							.append(errCode)
							.append("], ")
							.append("[Reason=")
							.append(errMsg)
							.append("]")
							.toString();
		  logger.error(fullErrMsg);
		  throw new MSHException(errCode, fullErrMsg);
        } catch (CPAException e) {
          // A CPAException here comes from getCPA, for example when the CPA id cannot be resolved.
          MSHException me = new MSHException(MSHException.MSH_DELIVERY_FAILURE, 
                                     e.getMessage());
		  String errMsg = me.getMessage();
		  int errCode = me.getCode();
		  String fullErrMsg = new StringBuffer()
							.append("Exception while sending Async Message : ")
							.append("[Code=")
							.append(errCode)
							.append("], ")
							.append("[Reason=")
							.append(errMsg)
							.append("]")
							.toString();
		  logger.error(fullErrMsg);
		  throw new MSHException(errCode, fullErrMsg);
        }
        catch (Exception e) {
          MSHException me = new MSHException(MSHException.MSH_UNKNOWN_ERROR, 
                                    e.getMessage());
		  String errMsg = me.getMessage();
		  int errCode = me.getCode();
		  String fullErrMsg = new StringBuffer()
							.append("Exception while sending Async Message : ")
							.append("[Code=")
							.append(errCode)
							.append("], ")
							.append("[Reason=")
							.append(errMsg)
							.append("]")
							.toString();
		  logger.error(fullErrMsg);
		  throw new MSHException(errCode, fullErrMsg);
        }
  }

  /**
   * Delegates to MessageServiceHandler.resend with the stored message id and drops the message it
   * returns.
   */
  public void resendAsync(String messageId) throws MSHException{
        try{
          messageServiceHandler.resend(messageId);
        }
        catch (MSHException me) {
		  String errMsg = me.getMessage();
		  int errCode = me.getCode();
		  String fullErrMsg = new StringBuffer()
							.append("Exception while resending Async Message : ")
							.append("[Code=")
							.append(errCode)
							.append("], ")
							.append("[Reason=")
							.append(errMsg)
							.append("]")
							.toString();
		  logger.error(fullErrMsg);
		  throw new MSHException(errCode, fullErrMsg);
        } catch (Exception e) {
          // Non-MSH failures are reported as MSH_DELIVERY_FAILURE, logged with the "resending
          // Async" prefix.
          MSHException me = new MSHException(MSHException.MSH_DELIVERY_FAILURE, 
                                    e.getMessage());
		  String errMsg = me.getMessage();
		  int errCode = me.getCode();
		  String fullErrMsg = new StringBuffer()
							.append("Exception while resending Async Message : ")
							.append("[Code=")
							.append(errCode)
							.append("], ")
							.append("[Reason=")
							.append(errMsg)
							.append("]")
							.toString();
		  logger.error(fullErrMsg);
		  throw new MSHException(errCode, fullErrMsg);
        }
  }

  /**
   * Sends the message with a synchronous reply expected and returns the reply converted back to a
   * Message.
   */
  public Message sendSync(Message msg) throws MSHException{
        Message ret = null;
        try{
          CPAHandler cpaHandler = new CPAHandler();
          CPA cpa = cpaHandler.getCPA(msg.getCPAId());
          // The flag is set before normalizeMessage because normalization reads isSyncReply to
          // choose the sync CanReceive entry. It also never clears the flag, so it stays true.
          msg.setSyncReply(true);
          normalizeMessage(msg, cpa);

          EBXMLMessageFactory factory = EBXMLMessageFactory.newInstance();
          EBXMLMessage outMessage = factory.createEBXMLMessage(msg);
          EBXMLMessage inMessage = messageServiceHandler.sendMessage(outMessage, cpa);
          // If sendMessage returns no reply, the NullPointerException from toMessage lands in the
          // generic catch and becomes MSH_DELIVERY_FAILURE.
          ret = inMessage.toMessage();
        } 
        catch(MSHException me){
		  String errMsg = me.getMessage();
		  int errCode = me.getCode();
		  String fullErrMsg = new StringBuffer()
							.append("Exception while sending Sync Message : ")
							.append("[Code=")
							.append(errCode)
							.append("], ")
							.append("[Reason=")
							.append(errMsg)
							.append("]")
							.toString();
		  logger.error(fullErrMsg);
		  throw new MSHException(errCode, fullErrMsg);
        }catch (Exception e) {
          MSHException me = new MSHException(MSHException.MSH_DELIVERY_FAILURE, 
                                     e.getMessage());
		  String errMsg = me.getMessage();
		  int errCode = me.getCode();
		  String fullErrMsg = new StringBuffer()
							.append("Exception while sending Sync Message : ")
							.append("[Code=")
							.append(errCode)
							.append("], ")
							.append("[Reason=")
							.append(errMsg)
							.append("]")
							.toString();
		  logger.error(fullErrMsg);
		  throw new MSHException(errCode, fullErrMsg);
        }
        return ret;
  }
  
  /**
   * Uses the same resend call as resendAsync but returns its result, which may be whatever resend
   * yields for a message with no reply.
   */
  public Message resendSync(String messageId) throws MSHException{
        Message ret = null;
        try{
          ret = messageServiceHandler.resend(messageId);
        } 
        catch (MSHException me) {
		  String errMsg = me.getMessage();
		  int errCode = me.getCode();
		  String fullErrMsg = new StringBuffer()
							.append("Exception while resending Sync Message : ")
							.append("[Code=")
							.append(errCode)
							.append("], ")
							.append("[Reason=")
							.append(errMsg)
							.append("]")
							.toString();
		  logger.error(fullErrMsg);
		  throw new MSHException(errCode, fullErrMsg);
        } catch (Exception e) {
          MSHException me = new MSHException(MSHException.MSH_DELIVERY_FAILURE, 
                                    e.getMessage());
		  String errMsg = me.getMessage();
		  int errCode = me.getCode();
		  String fullErrMsg = new StringBuffer()
							.append("Exception while resending Sync Message : ")
							.append("[Code=")
							.append(errCode)
							.append("], ")
							.append("[Reason=")
							.append(errMsg)
							.append("]")
							.toString();
		  logger.error(fullErrMsg);
		  throw new MSHException(errCode, fullErrMsg);
        }
        return ret;
  }

  
  /**
   * Only MSHException is caught and re-prefixed. Runtime exceptions from cancelRM reach the caller
   * unwrapped and unlogged.
   */
  public void cancelRM(String messageId) throws MSHException{
      try{
        messageServiceHandler.cancelRM(messageId);
      } 
      catch (MSHException me) {
		  String errMsg = me.getMessage();
		  int errCode = me.getCode();
		  String fullErrMsg = new StringBuffer()
							.append("Exception while Cancel Reliable Message Action: ")
							.append("[Code=")
							.append(errCode)
							.append("], ")
							.append("[Reason=")
							.append(errMsg)
							.append("]")
							.toString();
		  logger.error(fullErrMsg);
		  throw new MSHException(errCode, fullErrMsg);
      } 
        
  }

  /**
   * Returns the status string the MessageDAO holds for the id. MSHException passes through
   * unchanged, and other failures are wrapped without logging.
   */
  public String getMessageStatus(String messageId) 
                                 throws MSHException{
        String ret = null;

        try{
          DAOFactory factory = DAOFactory.getDAOFactory();
          MessageDAO outMsgDAO = factory.getMessageDAO();
          ret = outMsgDAO.getStatus(messageId);

        } catch(MSHException e){
          throw e;
        } catch (Exception e) {
          throw new MSHException(MSHException.MSH_DELIVERY_FAILURE,
                                  e.getMessage());
        }
        return ret;
  }

  /**
   * Converts each stored MessageVO to a Message. Here one failed conversion aborts the whole call
   * as MSH_DELIVERY_FAILURE, unlike the overload that takes a direction.
   */
  public ArrayList getMessagesByDate(Date localDate) 
                                 throws MSHException{
    ArrayList ret = null;

    try{
      DAOFactory factory = DAOFactory.getDAOFactory();
      MessageDAO outMsgDAO = factory.getMessageDAO();
      // A null list from the DAO would fail at size() and be reported as MSH_DELIVERY_FAILURE.
      ArrayList list = outMsgDAO.findMessagesByDate(localDate);
      ret = new ArrayList();
      int size = list.size();
      for(int i = 0 ; i < size ; i++){
        MessageVO msgVO = (MessageVO) list.get(i);
        ret.add(msgVO.toMessage());
      }
    } catch(MSHException e){
      throw e;
    } catch (Exception e) {
      throw new MSHException(MSHException.MSH_DELIVERY_FAILURE,
                             e.getMessage());
    }
    return ret;
  }

  /**
   * Filters by date and the inout value as the DAO reads it. A row that fails conversion is logged
   * and skipped, so the result can be shorter than the DAO list.
   */
  public ArrayList getMessagesByDate(Date localDate, String inout) 
                                 throws MSHException{
    ArrayList ret = null;

    try{
      DAOFactory factory = DAOFactory.getDAOFactory();
      MessageDAO outMsgDAO = factory.getMessageDAO();
      ArrayList list = outMsgDAO.findMessagesByDate(localDate, inout);
      ret = new ArrayList();
      int size = list.size();
      for(int i = 0 ; i < size ; i++){
      	try{
	        MessageVO msgVO = (MessageVO) list.get(i);
	        ret.add(msgVO.toMessage());
        }catch(Exception e){
        	logger.error(new StringBuffer()
		    												.append("Cannot convert MessageVO Object into Message Object : ")
		    												.append(e.getMessage()).toString());
        	continue;	
        }
      }
    } catch(MSHException e){
      throw e;
    } catch (Exception e) {
      throw new MSHException(MSHException.MSH_DELIVERY_FAILURE,
                             e.getMessage());
    }
    return ret;
  }
  
  /**
   * Paged query. fromRowNum and toRowNum go to the DAO unchanged, and their inclusive or exclusive
   * meaning is set there. Rows that fail conversion are skipped, so a page may come back short.
   */
  public ArrayList getMessages(Date localDate, String inout, String action, String partyId, int fromRowNum, int toRowNum) 
  throws MSHException{
		ArrayList ret = null;
		
		try{
			DAOFactory factory = DAOFactory.getDAOFactory();
			MessageDAO outMsgDAO = factory.getMessageDAO();
			ArrayList list = outMsgDAO.findMessages(localDate, inout, action, partyId, fromRowNum, toRowNum);
			ret = new ArrayList();
			int size = list.size();
			for(int i = 0 ; i < size ; i++){
			  	try{
			        MessageVO msgVO = (MessageVO) list.get(i);
			        ret.add(msgVO.toMessage());
			    }catch(Exception e){	
			       	logger.error(new StringBuffer()
			       	          			    .append("Cannot convert MessageVO Object into ")
			       	          			    .append("Message Object : ").append(e.getMessage())
			       	          			    .toString()
			       	        );
			       	continue;	
			    }
			}
		} catch(MSHException e){
		  throw e;
		} catch (Exception e) {
		  throw new MSHException(MSHException.MSH_DELIVERY_FAILURE,
		                         e.getMessage());
		}
		return ret;
}
  
  /**
   * Returns the DAO's row count for the filter. endNum is passed through as a string.
   */
  public int getMessageNum(Date localDate, String inout,  String partyId, String endNum) 
  throws MSHException{
  		int result = 0;
		
		try{
			DAOFactory factory = DAOFactory.getDAOFactory();
			MessageDAO outMsgDAO = factory.getMessageDAO();
			result = outMsgDAO.findMessageNum(localDate, inout, partyId, endNum);
		} catch(MSHException e){
		  throw e;
		} catch (Exception e) {
		  throw new MSHException(MSHException.MSH_DELIVERY_FAILURE,
		                         e.getMessage());
		}
		return result;
  }
  
  /**
   * Same paging and skip-on-conversion-failure rules as the overload with an action filter,
   * without the action argument.
   */
  public ArrayList getMessages(Date localDate, String inout,  String partyId, int fromRowNum, int toRowNum) 
  throws MSHException{
		ArrayList ret = null;
		
		try{
			DAOFactory factory = DAOFactory.getDAOFactory();
			MessageDAO outMsgDAO = factory.getMessageDAO();
			ArrayList list = outMsgDAO.findMessages(localDate, inout, partyId, fromRowNum, toRowNum);
			ret = new ArrayList();
			int size = list.size();
			for(int i = 0 ; i < size ; i++){
			  	try{
			        MessageVO msgVO = (MessageVO) list.get(i);
			        ret.add(msgVO.toMessage());
			    }catch(Exception e){	
			       	logger.error(new StringBuffer()
			       	          			    .append("Cannot convert MessageVO Object into")
			       	          			    .append("Message Object : ").append(e.getMessage())
			       	          			    .toString()
			       	        );
			       	continue;	
			    }
			}
		} catch(MSHException e){
		  throw e;
		} catch (Exception e) {
		  throw new MSHException(MSHException.MSH_DELIVERY_FAILURE,
		                         e.getMessage());
		}
		return ret;
  }
  
    /**
     * Date-range query with action, party and status filters. Unconvertible rows are logged and
     * dropped rather than failing the call.
     */
    public ArrayList getMessages(Date fromDate, Date toDate, String inout, String action, String partyId, String status) 
  throws MSHException{
		ArrayList ret = null;
		
		try{
			DAOFactory factory = DAOFactory.getDAOFactory();
			MessageDAO outMsgDAO = factory.getMessageDAO();
			ArrayList list = outMsgDAO.findMessages(fromDate, toDate, inout, action, partyId, status);
			ret = new ArrayList();
			int size = list.size();
			for(int i = 0 ; i < size ; i++){
			  	try{
			        MessageVO msgVO = (MessageVO) list.get(i);
			        ret.add(msgVO.toMessage());
			    }catch(Exception e){	
			       	logger.error(new StringBuffer()
			       	          			    .append("Cannot convert MessageVO Object into")
			       	          			    .append("Message Object : ").append(e.getMessage())
			       	          			    .toString()
			       	        );
			       	continue;	
			    }
			}
		} catch(MSHException e){
		  throw e;
		} catch (Exception e) {
		  throw new MSHException(MSHException.MSH_DELIVERY_FAILURE,
		                         e.getMessage());
		}
		return ret;
    }
  
  /**
   * When no row matches, findMessage's null result makes toMessage throw. That is reported as
   * MSH_DELIVERY_FAILURE rather than as a null return.
   */
  public Message getMessageByMessageId(String messageId) 
                                 throws MSHException{
        Message ret = null;

        try{
          DAOFactory factory = DAOFactory.getDAOFactory();
          MessageDAO outMsgDAO = factory.getMessageDAO();
          ret = outMsgDAO.findMessage(messageId).toMessage();

        } catch(MSHException e){
          throw e;
        } catch (Exception e) {
          throw new MSHException(MSHException.MSH_DELIVERY_FAILURE,
                                  e.getMessage());
        }
        return ret;
  }

  /**
   * Looks up the message whose RefToMessageId equals the argument. A missing row surfaces as
   * MSH_DELIVERY_FAILURE in the same way as getMessageByMessageId.
   */
  public Message getMesageByRefToMessageId(String refToMessageId)
      throws MSHException {
    Message ret = null;
    try {
      DAOFactory factory = DAOFactory.getDAOFactory();
      MessageDAO outMsgDAO = factory.getMessageDAO();
      ret = outMsgDAO.findMessageByRefToMessageId(refToMessageId).toMessage();
    }
    catch (MSHException e) {
      throw e;
    }
    catch (Exception e) {
      throw new MSHException(MSHException.MSH_DELIVERY_FAILURE,
                             e.getMessage());
    }
    return ret;
  }


  /**
   * Returns the raw stored content bytes of the message rather than a converted Message.
   */
  public byte[] getMessageContentByMessageId(String messageId)
                                 throws MSHException{
        byte[] ret = null;

        try{
          DAOFactory factory = DAOFactory.getDAOFactory();
          MessageDAO outMsgDAO = factory.getMessageDAO();
          ret = outMsgDAO.findMessage(messageId).getContent();

        } catch(MSHException e){
          throw e;
        } catch (Exception e) {
          throw new MSHException(MSHException.MSH_DELIVERY_FAILURE,
                                  e.getMessage());
        }
        return ret;
  }

  /**
   * Removes the stored message row through MessageDAO. Non-MSH failures become
   * MSH_DELIVERY_FAILURE.
   */
  public void deleteMessage(String messageId) throws MSHException{

        try{
          DAOFactory factory = DAOFactory.getDAOFactory();
          MessageDAO outMsgDAO = factory.getMessageDAO();
          outMsgDAO.deleteMessage(messageId);
        } catch(MSHException e){
          throw e;
        } catch (Exception e) {
          throw new MSHException(MSHException.MSH_DELIVERY_FAILURE,
                                  e.getMessage());
        }
  }
  

  /**
   * Parses the CPA document so that the id, start and end stored with the record come from the
   * document itself, overwriting anything the caller put in cpaVO.
   */
  public void insertCPA(CPAVO cpaVO) throws MSHException{
    try{
      CPA cpa = new CPA(cpaVO.getContent());
      cpaVO.setCpaId(cpa.getCPAId());
      cpaVO.setStart(cpa.getStart());
      cpaVO.setEnd(cpa.getEnd());
      // The timestamp records when this insert ran, not any date inside the CPA.
      cpaVO.setTimestamp(new Date(System.currentTimeMillis()));

      DAOFactory factory = DAOFactory.getDAOFactory();
      CPADAO cpaDAO = factory.getCPADAO();
      // The cache entry is evicted only after the insert succeeds, so the next CPAHandler.getCPA
      // for this id reloads it. A failed insert leaves the cache as it was.
      cpaDAO.insertCPA(cpaVO);

      CPAHandler cpaHandler = new CPAHandler();
      cpaHandler.removeCacheCPA(cpa.getCPAId());
    }
    catch (Exception e) {
      // Every failure, including a parse error from new CPA, is reported as MSH_DELIVERY_FAILURE
      // with the "inserting CPA" prefix and logged.
      MSHException me = new MSHException(MSHException.MSH_DELIVERY_FAILURE, 
                                    e.getMessage());
	  String errMsg = me.getMessage();
	  int errCode = me.getCode();
	  String fullErrMsg = new StringBuffer()
						.append("Exception while inserting CPA : ")
						.append("[Code=")
						.append(errCode)
						.append("], ")
						.append("[Reason=")
						.append(errMsg)
						.append("]")
						.toString();
	  logger.error(fullErrMsg);
	  throw new MSHException(errCode, fullErrMsg);
    }
  }


  /**
   * Wraps the bytes in a new CPAVO and follows the same parse, fill, insert and evict steps as the
   * CPAVO overload.
   */
  public void insertCPA(byte[] content) throws MSHException{
    try{
      CPAVO cpaVO = new CPAVO();
      cpaVO.setContent(content);
      CPA cpa = new CPA(cpaVO.getContent());
      cpaVO.setCpaId(cpa.getCPAId());
      cpaVO.setStart(cpa.getStart());
      cpaVO.setEnd(cpa.getEnd());
      cpaVO.setTimestamp(new Date(System.currentTimeMillis()));

      DAOFactory factory = DAOFactory.getDAOFactory();
      CPADAO cpaDAO = factory.getCPADAO();
      cpaDAO.insertCPA(cpaVO);

      CPAHandler cpaHandler = new CPAHandler();
      cpaHandler.removeCacheCPA(cpa.getCPAId());
    }
    catch (Exception e) {
      MSHException me = new MSHException(MSHException.MSH_DELIVERY_FAILURE, 
                                    e.getMessage());
	  String errMsg = me.getMessage();
	  int errCode = me.getCode();
	  String fullErrMsg = new StringBuffer()
						.append("Exception while inserting CPA : ")
						.append("[Code=")
						.append(errCode)
						.append("], ")
						.append("[Reason=")
						.append(errMsg)
						.append("]")
						.toString();
	  logger.error(fullErrMsg);
	  throw new MSHException(errCode, fullErrMsg);
    }
  }

  /**
   * Mirrors insertCPA but calls updateCPA, which matches a record on the id parsed from the new
   * content. Failures here are neither logged nor prefixed.
   */
  public void updateCPA(CPAVO cpaVO) throws MSHException{
    try{
      CPA cpa = new CPA(cpaVO.getContent());

      cpaVO.setCpaId(cpa.getCPAId());
      cpaVO.setStart(cpa.getStart());
      cpaVO.setEnd(cpa.getEnd());
      cpaVO.setTimestamp(new Date(System.currentTimeMillis()));

      DAOFactory factory = DAOFactory.getDAOFactory();
      CPADAO cpaDAO = factory.getCPADAO();
      cpaDAO.updateCPA(cpaVO);

      CPAHandler cpaHandler = new CPAHandler();
      // Eviction after the update stops callers from getting the old parsed CPA from the cache.
      cpaHandler.removeCacheCPA(cpa.getCPAId());
    }
    catch (Exception e) {
      MSHException me = new MSHException(MSHException.MSH_DELIVERY_FAILURE, 
                                         e.getMessage());
      throw me;
    }
  }

  /**
   * Byte-array form of updateCPA, with the same parse, fill, update and evict order.
   */
  public void updateCPA(byte[] content) throws MSHException{
    try{
      CPAVO cpaVO = new CPAVO();
      cpaVO.setContent(content);
      CPA cpa = new CPA(cpaVO.getContent());

      cpaVO.setCpaId(cpa.getCPAId());
      cpaVO.setStart(cpa.getStart());
      cpaVO.setEnd(cpa.getEnd());
      cpaVO.setTimestamp(new Date(System.currentTimeMillis()));

      DAOFactory factory = DAOFactory.getDAOFactory();
      CPADAO cpaDAO = factory.getCPADAO();
      cpaDAO.updateCPA(cpaVO);
      CPAHandler cpaHandler = new CPAHandler();
      cpaHandler.removeCacheCPA(cpa.getCPAId());
    }
    catch (Exception e) {
      MSHException me = new MSHException(MSHException.MSH_DELIVERY_FAILURE, 
                                         e.getMessage());
      throw me;
    }
  }

  /**
   * Deletes the record first and only then evicts the cached copy. If the delete fails, the cache
   * keeps its entry.
   */
  public void deleteCPA(String cpaId) throws MSHException{
  	logger.debug("=>deleteCPA");
    try{
      DAOFactory factory = DAOFactory.getDAOFactory();
      CPADAO cpaDAO = factory.getCPADAO();
      cpaDAO.deleteCPA(cpaId);		
      
	  CPAHandler cpaHandler = new CPAHandler();
	  cpaHandler.removeCacheCPA(cpaId);
    } catch (Exception e) {
      MSHException me = new MSHException(MSHException.MSH_DELIVERY_FAILURE, 
                                         e.getMessage());
      throw me;
    }
    logger.debug("<=deleteCPA");
  }
  
  /**
   * Reads the record straight from CPADAO and does not go through the CPAHandler cache.
   */
  public CPAVO getCPAByCPAId(String cpaId) throws MSHException {
    CPAVO ret = null;
    try {
      DAOFactory factory = DAOFactory.getDAOFactory();
      CPADAO cpaDAO = factory.getCPADAO();
      ret = cpaDAO.findCPA(cpaId);
    } catch (Exception e) {
      MSHException me = new MSHException(MSHException.MSH_DELIVERY_FAILURE,
                                         e.getMessage());
      throw me;
    }
    
    return ret;
  }
  
  /**
   * Returns only the stored CPA document bytes for the id, as CPADAO.findCPAContent gives them.
   */
  public byte[] getCPAContentByCPAId(String cpaId) throws MSHException {
    byte[] ret = null;
    
    try {
      DAOFactory factory = DAOFactory.getDAOFactory();
      CPADAO cpaDAO = factory.getCPADAO();
      ret = cpaDAO.findCPAContent(cpaId);
    } catch (Exception e) {
      MSHException me = new MSHException(MSHException.MSH_DELIVERY_FAILURE,
                                         e.getMessage());
      throw me;
    }
    
    return  ret;
  }

  /**
   * Returns the full CPA value objects exactly as CPADAO.selectCPAsVO lists them.
   */
  public ArrayList getAllCPAs() throws MSHException{
    ArrayList ret = null;
    try{
      DAOFactory factory = DAOFactory.getDAOFactory();
      CPADAO cpaDAO = factory.getCPADAO();
      ret = cpaDAO.selectCPAsVO();
    } catch (Exception e) {
      MSHException me = new MSHException(MSHException.MSH_DELIVERY_FAILURE,
                                         e.getMessage());
      throw me;
    }
    return ret;
  }

  /**
   * Returns only the CPA ids, as CPADAO.selectCPAIds gives them.
   */
  public ArrayList getAllCPAIds() throws MSHException{
    ArrayList ret = null;
    try{
      DAOFactory factory = DAOFactory.getDAOFactory();
      CPADAO cpaDAO = factory.getCPADAO();
      ret = cpaDAO.selectCPAIds();
    } catch (Exception e) {
      MSHException me = new MSHException(MSHException.MSH_DELIVERY_FAILURE,
                                         e.getMessage());
      throw me;
    }
    return ret;
  }
  
  /**
   * The SQL text is handed to RDBUtil as given, and the count it returns is passed back.
   */
  public int getCountBySql(String sql) throws MSHException{
  	int ret = 0;
  	try{
  		RDBUtil rUtil = new RDBUtil();
  		ret = rUtil.getCountBySql(sql);
  	}catch(Exception e){
  		MSHException me = new MSHException(MSHException.MSH_DELIVERY_FAILURE,
                                         e.getMessage());
        throw me;	
    }
  	return ret;
  }
  
  /**
   * Sends a Ping under the CPA; true when it went through and, for sync, a Pong came back.
   */
  public boolean sendPing(String cpaId, String fromPartyId, String toPartyId, boolean sync) throws MSHException{
    CPA cpa = null;
    try{
      // An unresolvable CPA is thrown as MSH_NOT_FOUND_CPA. Failures after this point are instead
      // turned into a false return.
      cpa = new CPAHandler().getCPA(cpaId);
    }catch(CPAException e){
      throw new MSHException(MSHException.MSH_NOT_FOUND_CPA, e.getMessage());
    }
    Message ping = new Message();
    ping.setCPAId(cpaId);
    // The conversation id and the message id are two separate calls to createMessageId.
    ping.setConversationId(IDUtil.createMessageId());
    ping.setMessageId(IDUtil.createMessageId());
    // Uses the ebMS message service URN and the Ping action defined by the ebXML Messaging
    // standard.
    ping.setService("urn:oasis:names:tc:ebxml-msg:service");
    ping.setAction("Ping");
    ping.setFromPartyId(fromPartyId);
    // Party id types come from the CPA by value alone and are null when the id is not listed
    // there.
    ping.setFromPartyIdType(getPartyIdType(cpa, fromPartyId));
    ping.setToPartyId(toPartyId);
    ping.setToPartyIdType(getPartyIdType(cpa, toPartyId));
    ping.setSyncReply(sync);
    try{
      // The ping is not run through normalizeMessage, so no role, timestamp, duplicate-elimination
      // or acknowledgment settings are taken from the CPA.
      EBXMLMessage reply = messageServiceHandler.sendMessage(
          EBXMLMessageFactory.newInstance().createEBXMLMessage(ping), cpa);
      // An async ping succeeds once sendMessage returns without throwing. A sync ping needs a
      // reply whose action is "Pong"; a null reply or any other action gives false.
      return !sync || (reply != null && "Pong".equals(reply.getMessageHeader().getAction()));
    }catch(Exception e){
      // Send failures are logged and reported as false rather than thrown.
      logger.error("Ping failed : " + e.getMessage());
      return false;
    }
  }

  /**
   * Walks every PartyInfo in CPA order and, within each, its PartyIds. The type of the first entry
   * whose value equals partyId is returned, whichever party it belongs to; null if none matches.
   */
  private String getPartyIdType(CPA cpa, String partyId){
    for(java.util.Iterator i = cpa.getPartyIds(); i.hasNext();){
      for(java.util.Iterator j = ((PartyInfo)i.next()).getPartyIds(); j.hasNext();){
        kr.co.zalsatix.ebxml.ebms.message.cpa.PartyId pid = (kr.co.zalsatix.ebxml.ebms.message.cpa.PartyId)j.next();
        if(pid.getValue().equals(partyId)){
          return pid.getType();
        }
      }
    }
    return null;
  }

  /**
   * Wraps IDUtil.createMessageId and turns any failure into MSH_DELIVERY_FAILURE.
   */
  public String generateMessageId() throws MSHException{
  	String ret = null;

  	try{
  		ret = IDUtil.createMessageId();
  	}catch(Exception e){
	  	MSHException me = new MSHException(MSHException.MSH_DELIVERY_FAILURE,
                                         e.getMessage());
    	throw me;
	}
	return ret;
  }

  /**
   * Stores a new user through UserDAO. Any failure is reported as MSH_DELIVERY_FAILURE with the
   * original text.
   */
  public void insertUser(UserVO userVO) throws MSHException {
    try {
      DAOFactory factory = DAOFactory.getDAOFactory();
      UserDAO userDAO = factory.getUserDAO();
      userDAO.insertUser(userVO);
    } catch (Exception e) {
      MSHException me = new MSHException(MSHException.MSH_DELIVERY_FAILURE,
                                         e.getMessage());
      throw me;
    }
  }
  
  /**
   * Updates a user record through UserDAO, with the same failure mapping as insertUser.
   */
  public void updateUser(UserVO userVO) throws MSHException {
    try {
      DAOFactory factory = DAOFactory.getDAOFactory();
      UserDAO userDAO = factory.getUserDAO();
      userDAO.updateUser(userVO);
    } catch (Exception e) {
      MSHException me = new MSHException(MSHException.MSH_DELIVERY_FAILURE,
                                         e.getMessage());
      throw me;
    }
     
  }

  /**
   * Deletes a user record by id through UserDAO, with the same failure mapping as insertUser.
   */
  public void deleteUser(String userId) throws MSHException {
    try {
      DAOFactory factory = DAOFactory.getDAOFactory();
      UserDAO userDAO = factory.getUserDAO();
      userDAO.deleteUser(userId);
    } catch (Exception e) {
      MSHException me = new MSHException(MSHException.MSH_DELIVERY_FAILURE,
                                         e.getMessage());
      throw me;
    }
  }
  
  /**
   * Returns the user list exactly as UserDAO.selectUsersVO gives it.
   */
  public ArrayList getAllUsers() throws MSHException{
    ArrayList ret = null;
    try{
      DAOFactory factory = DAOFactory.getDAOFactory();
      UserDAO userDAO = factory.getUserDAO();
      ret = userDAO.selectUsersVO();
    } catch (Exception e) {
      MSHException me = new MSHException(MSHException.MSH_DELIVERY_FAILURE,
                                         e.getMessage());
      throw me;
    }
    return ret;
  }

  /**
   * Checks the message against the CPA in a fixed chain: both parties, both roles for the service,
   * the receiver's CanReceive, its delivery channel, transport and DocExchange. Only after all
   * checks pass does it mutate msg. A missing link throws MSHException and leaves msg untouched.
   */
  private void normalizeMessage(Message msg, CPA cpa) throws MSHException{
    logger.debug("=>normalizeMessage()");
    if(msg == null){
      throw new MSHException(MSHException.MSH_MSG_ATTRIBUTE_NULL, 
                                 "msg is null");
    }
    if(cpa == null){
      throw new MSHException(MSHException.MSH_CPA_ATTRIBUTE_NULL, 
                                 "cpa is null");
    }

    // The caller's requested flags are captured here, before any setter runs. The policy decisions
    // below combine these original values with the channel settings.
    String cpaId = msg.getCPAId();
    String fromPartyId = msg.getFromPartyId();
    String fromPartyIdType = msg.getFromPartyIdType();
    String toPartyId = msg.getToPartyId();
    String toPartyIdType = msg.getToPartyIdType();
    String service = msg.getService();
    String action = msg.getAction();
    msg.getConversationId();
    msg.getMessageId();
    msg.getRefToMessageId();
    msg.getTimestamp();
    msg.getTimeToLive();
    boolean isDuplicateElimination = msg.isDuplicateElimination();
    boolean isSync = msg.isSyncReply();
    boolean isAckRequested = msg.isAckRequested();
    boolean isAckSignatureRequested = msg.isAckSignatureRequested();

    // Parties are matched on both id and type, so a correct id with the wrong type still fails.
    PartyInfo cpaFromPartyInfo = cpa.getPartyInfo(fromPartyId, 
                                                  fromPartyIdType);
    PartyInfo cpaToPartyInfo = cpa.getPartyInfo(toPartyId,
                                                toPartyIdType);  
    if(cpaFromPartyInfo == null){
      throw new MSHException(MSHException.MSH_CPA_ATTRIBUTE_NULL, 
                                 "Cannot get PartyInfo (From side) from CPA " + 
                                 "(cpaId = " + cpaId + ", " +
                                 " fromPartyId = " + fromPartyId + ")");
    }
    if(cpaToPartyInfo == null){
      throw new MSHException(MSHException.MSH_CPA_ATTRIBUTE_NULL, 
                                 "Cannot get PartyInfo (To side) from CPA " + 
                                 "(cpaId = " + cpaId + ", " +
                                 " toPartyId = " + toPartyId + ")");
    }
    // The sender must have a collaboration role for the service, checked on the sender's
    // PartyInfo.
    CollaborationRole cpaFromRole = cpaFromPartyInfo.getCollaborationRole(
                                                    service);
    if(cpaFromRole == null){
      throw new MSHException(MSHException.MSH_CPA_ATTRIBUTE_NULL, 
                                 "Service element is not recognized (Service = " + 
                                 service + ").");
    }
    // The receiver must also have a role for the same service, and that role drives the rest of
    // the lookup.
    CollaborationRole cpaToRole = cpaToPartyInfo.getCollaborationRole(
                                                  service);
    if(cpaToRole == null){
      throw new MSHException(MSHException.MSH_CPA_ATTRIBUTE_NULL, 
                                 "Service element is not recognized (Service = " + 
                                 service + ").");
    }
    // The CanReceive is chosen by action and sync mode together, so sync and async sends of the
    // same action can resolve to different channels.
    CanReceive canReceive = cpaToRole.getCanReceive(action, isSync);
    if(canReceive == null){
      throw new MSHException(MSHException.MSH_CPA_ATTRIBUTE_NULL, 
                                 "Action element is not recognized (Action = " + 
                                 action + ").");
    }
    DeliveryChannel channel = canReceive.getDeliveryChannel();
    if(channel == null){
      throw new MSHException(MSHException.MSH_CPA_ATTRIBUTE_NULL, 
                                 "Delivery Channel is not found (" + 
                                 "Service = " + service + ", " +
                                 "Action = " + action + ", " +
                                 "isSync = " + isSync + ").");     
    }
    // These four channel strings are the per-channel policies that decide the message flags
    // further down.
    String syncReplyMode = channel.getSyncReplyMode();
    String ackReq = channel.getAckRequested();
    String ackSigReq = channel.getAckSignatureRequested();
    String dupElim = channel.getDuplicateElimination();

    Transport transport = channel.getTransport();
    DocExchange docExchange = channel.getDocExchange();
    if(transport == null){
      throw new MSHException(MSHException.MSH_TRANSPORT_NOT_FOUND, 
                                 "Transport is not found (" + 
                                 "Service = " + service + ", " +
                                 "Action = " + action + ", " +
                                 "isSync = " + isSync + ").");
    }
    if(docExchange == null){
      throw new MSHException(MSHException.MSH_DOCEXCHANGE_NOT_FOUND, 
                                 "DocExchange is not found (" + 
                                 "Service = " + service + ", " +
                                 "Action = " + action + ", " +
                                 "isSync = " + isSync + ").");
    }
    //set Role
    if(cpaFromRole != null && cpaFromRole.getRoleXlinkHref() != null) {
      // The role xlink href is preferred. The role name is used only when the href is null, and if
      // both are null the caller's from role is kept.
      msg.setFromRole(cpaFromRole.getRoleXlinkHref());
    }
    else if(cpaFromRole != null && cpaFromRole.getRoleName() != null) {
      msg.setFromRole(cpaFromRole.getRoleName());
    }
    
    if(cpaToRole != null && cpaToRole.getRoleXlinkHref() != null) {
      // The same href-then-name rule applies on the receiving side.
      msg.setToRole(cpaToRole.getRoleXlinkHref());
    }
    else if(cpaToRole != null && cpaToRole.getRoleName() != null) {
      msg.setToRole(cpaToRole.getRoleName());
    }
    
    // The service type is copied from the receiver role only when it is not the empty string.
    if(cpaToRole != null && !cpaToRole.getServiceType().equals("")) {
      msg.setServiceType(cpaToRole.getServiceType());
    }
    
    // A message id the caller already set is kept; a new one is generated only when none was
    // given.
    if(msg.getMessageId() == null) {
      msg.setMessageId(IDUtil.createMessageId());
    }
        
    long current = System.currentTimeMillis();
    // The timestamp is always replaced with the current time, whatever the caller supplied.
    msg.setTimestamp(new Date(current));
    if(docExchange.isReceiverRM()) {
    
    }
    // "always" forces duplicate elimination on, and "perMessage" follows the caller's flag. Any
    // other value turns it off, for example "perMessage" with the caller's flag false gives false.
    if(dupElim.equals("always") || (dupElim.equals("perMessage")
                                           && isDuplicateElimination)) {
      msg.setDuplicateElimination(true);
    }
    else {
      msg.setDuplicateElimination(false);
    }
    
    // Sync reply is only ever switched on here, never off. Any mode other than "none" with an HTTP
    // receiver makes even an async send request a sync reply.
    if(!syncReplyMode.equals("none") 
    && transport.getReceiverProtocol().equals("HTTP")) {
      msg.setSyncReply(true);
    }
    
    // Signature is considered only when an ack is requested. For example, ackReq "perMessage" with
    // the caller's flag false gives ack false and signature false, even if ackSigReq is "always".
    if( (ackReq.equals("always")) ||
        ( ackReq.equals("perMessage") && isAckRequested )) {
      msg.setAckRequested(true);
      if(ackSigReq.equals("always") ||
       (ackSigReq.equals("perMessage") && isAckSignatureRequested )) {
        msg.setAckSignatureRequested(true);
      }
      else {
        msg.setAckSignatureRequested(false);
      }
    }
    else {
      msg.setAckRequested(false);
      msg.setAckSignatureRequested(false);
    }
    logger.debug("<=normalizeMessage()");
  }
}
