package kr.co.zalsatix.ebxml.ebms.message.handler;

import java.io.ByteArrayInputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import kr.co.zalsatix.ebxml.ebms.common.util.IDUtil;
import kr.co.zalsatix.ebxml.ebms.message.cpa.CPA;
import kr.co.zalsatix.ebxml.ebms.message.cpa.CPAException;
import kr.co.zalsatix.ebxml.ebms.message.cpa.CanReceive;
import kr.co.zalsatix.ebxml.ebms.message.cpa.CanSend;
import kr.co.zalsatix.ebxml.ebms.message.cpa.CollaborationRole;
import kr.co.zalsatix.ebxml.ebms.message.cpa.DeliveryChannel;
import kr.co.zalsatix.ebxml.ebms.message.cpa.Endpoint;
import kr.co.zalsatix.ebxml.ebms.message.cpa.PartyInfo;
import kr.co.zalsatix.ebxml.ebms.message.cpa.Transport;
import kr.co.zalsatix.ebxml.ebms.message.msi.Message;
import kr.co.zalsatix.ebxml.ebms.message.packaging.AckRequested;
import kr.co.zalsatix.ebxml.ebms.message.packaging.EBXMLMessage;
import kr.co.zalsatix.ebxml.ebms.message.packaging.EBXMLMessageFactory;
import kr.co.zalsatix.ebxml.ebms.message.packaging.Error;
import kr.co.zalsatix.ebxml.ebms.message.packaging.ErrorList;
import kr.co.zalsatix.ebxml.ebms.message.packaging.Manifest;
import kr.co.zalsatix.ebxml.ebms.message.packaging.MessageHeader;
import kr.co.zalsatix.ebxml.ebms.message.packaging.MessageOrder;
import kr.co.zalsatix.ebxml.ebms.message.packaging.MimeHeaders;
import kr.co.zalsatix.ebxml.ebms.message.packaging.PartyId;
import kr.co.zalsatix.ebxml.ebms.message.packaging.Reference;
import kr.co.zalsatix.ebxml.ebms.message.packaging.SOAPException;
import kr.co.zalsatix.ebxml.ebms.message.packaging.SOAPFault;
import kr.co.zalsatix.ebxml.ebms.message.packaging.SequenceNumber;
import kr.co.zalsatix.ebxml.ebms.message.packaging.StatusResponse;
import kr.co.zalsatix.ebxml.ebms.message.packaging.SyncReply;
import kr.co.zalsatix.ebxml.ebms.message.packaging.TimeToLive;
import kr.co.zalsatix.ebxml.ebms.message.packaging.Timestamp;
import kr.co.zalsatix.ebxml.ebms.message.persistence.DAOFactory;
import kr.co.zalsatix.ebxml.ebms.message.persistence.MessageDAO;
import kr.co.zalsatix.ebxml.ebms.message.persistence.MessageVO;
import kr.co.zalsatix.ebxml.ebms.message.transport.http.HTTPSender;
import kr.co.zalsatix.ebxml.ebms.message.transport.mail.MailAdaptor;

import org.apache.log4j.Logger;
import org.apache.xerces.util.URI;

/**
 * Message Service Handler class
 */
public class MessageServiceHandler {
	private Logger logger = Logger.getLogger(kr.co.zalsatix.ebxml.ebms.message.handler.MessageServiceHandler.class);
	private static String LINE_SEPARATOR = System.getProperty("line.separator");
	
	/**
	 * Single shared handler, created on the first getInstance call and returned by every later
	 * call.
	 */
	private static MessageServiceHandler msh = null;
	
	/**
	 * Built once in the constructor and reused to create the Pong, StatusResponse and
	 * service-response messages.
	 */
	private EBXMLMessageFactory mf;
	
	/**
	 * Each DeliveryRecord holds the sequence numbers accepted so far in one conversation;
	 * onMessage reads and updates it only while holding the lock on this map.
	 */
	private HashMap deliveryMap = new HashMap(); //key: conversation id, value: DeliveryRecord Object
	/**
	 * Filled by sendMessage when a message asks for an acknowledgment, and emptied by
	 * handleAcknowledgment, the synchronous branch of sendMessage, or cancelRM, so an incoming
	 * Acknowledgment can find the thread that is resending the message it refers to.
	 */
	private HashMap rmHandlers = new HashMap(); //key: message id, value: RMHandler Object
	
	/**
	 * Lock object used only by getInstance while it creates the single instance.
	 */
	private static Object monitor = new Object();
	
	
	/**
	 * Private constructor to prevent the creation of instances by callers.
	 */
	private MessageServiceHandler() {
		mf = EBXMLMessageFactory.newInstance();
	}
	
	/**
	 * Get the Message Service Handler object.
	 * Intantiate the MSH if necessary.
	 * The creation is synchronized, so that creation of multiple MSH objects is prevented.
	 * 
	 * @return MSH Object
	 */	
	public static MessageServiceHandler getInstance() {
		// The outer check skips locking once the instance exists; the inner check, under monitor,
		// stops a second instance being created when two threads both pass the outer check before
		// either has assigned msh.
		if (msh == null){
			synchronized(monitor) {
				if (msh == null){
					msh = new MessageServiceHandler();
				}
			}
		}
		return msh;
	}
	
	/**
	 * Handle incoming ebXML message
	 * This method must be invoked by Transport Adaptor after 
	 * receiving the ebXML message from the transport layer
	 *
	 *@param EBXMLMessage
	 *@return response message, or null
	 */
	public EBXMLMessage onMessage(EBXMLMessage msg) throws MSHException, SOAPException{
		// Checks run in a fixed order, and each can end processing early: CPAId, every From and To
		// PartyId, signature, consistency, sequence number. After that the message goes to a
		// messaging-service handler or to storage and the consumer, and the acknowledgment is
		// handled last. The result is the synchronous reply to hand back on the same connection,
		// or null when nothing goes back that way.
		logger.debug("=>onMessage()");
		
		EBXMLMessage response = null;		
		
		// A null message is rejected before anything is logged or stored.
		if(msg == null){
			throw new SOAPException("msg is null");
		}
		
		logger.info("Processing incoming ebXML message");
		logger.info(msg.toString());
		
		// The label lets an unknown messaging-service action leave the try block with break
		// inbound and reach the final return while response is still null.
		inbound:
		try{
			// (1) 
			// Message Header must be present.
			MessageHeader messageHeader = msg.getMessageHeader();
			// Thrown as a SOAPException, which the outer catch rethrows unchanged instead of
			// wrapping as a server fault.
			if(messageHeader == null){
				throw new SOAPException ("MessageHeader element is not present");
			}
		
			// The last PartyId of each list is the one used for the CPA lookups that pick the
			// receiver's role below.
			String fromPartyId = messageHeader.getLastFromPartyId().toString();
			String fromPartyIdType = messageHeader.getLastFromPartyId().getType();
			String fromRole = messageHeader.getFromRole();
		
			String toPartyId = messageHeader.getLastToPartyId().toString();
			String toPartyIdType = messageHeader.getLastToPartyId().getType();
			String toRole = messageHeader.getToRole();
		
			String CPAId = messageHeader.getCPAId();
			String conversationId = messageHeader.getConversationId();
			String messageId = messageHeader.getMessageId();
		
			String refToMessageId = messageHeader.getRefToMessageId();
		
			String service = messageHeader.getService();
			String serviceType = messageHeader.getServiceType();
			String action = messageHeader.getAction();
		
			//set MessageHeader Timestamp
			boolean isSyncReply = msg.isSyncReply();
			boolean isDuplicateElimination = msg.isDuplicateElimination();
			// The sender's Timestamp in the header is replaced with the local receive time, and
			// this header is the one that later storing steps see.
			messageHeader.setTimestamp(new Timestamp(new Date(System.currentTimeMillis())));
		
			// Collects errors from the signature check, checkConsistency and the sequence-number
			// check; generateErrorMessage wraps its contents into a MessageError reply.
			ErrorList errorList = new ErrorList();
		
			// (3) Get CPA for this message
			// Ensure that CPAId is recognized, as this Message Service Handler has a 
			// copy of the referenced CPA instance.
			CPA cpa = null;
			// When the CPAId is unknown, cpa stays null; in synchronous mode generateErrorMessage
			// then builds the reply through the null-CPA branch of generateServiceResponseBase,
			// which copies the request's PartyIds instead of reading the CPA.
			try{
				CPAHandler cpaHandler = new CPAHandler();
				cpa = cpaHandler.getCPA(CPAId);
			} catch(CPAException ee){
				ee.printStackTrace();
				// Only the synchronous case can answer an unknown CPAId with an ebXML error,
				// because sending asynchronously needs the CPA to find the peer's delivery
				// channel; otherwise a SOAPException goes back to the transport.
				if(isSyncReply){
					//Synchronous reply mode is requested
					//return an ebXML error message via synchronous channel
					errorList.addError(new Error(Error.CODE_VALUE_NOT_RECOGNIZED, Error.SEVERITY_ERROR,
						"CPAId element contains a value that could not be recognized. "+
						"(CPAId = "+CPAId+")"));
					EBXMLMessage errMsg = generateErrorMessage(msg,cpa,errorList);
					logger.info("Send Error message synchronously.");
					logger.info("[reason] "+errorList.toString());
					return errMsg;					
				} else{
					throw new SOAPException("Unrecognized CPAId (CPAId = "+CPAId+").");
				}
			}
			
			// (4) 
			// For each distinct <PartyId>, ensure that the From/PartyId is recognized 
			// by the quality of service instance.		
			Iterator iterator = messageHeader.getFromPartyIds();
			while(iterator.hasNext()){
				PartyId pid = (PartyId)iterator.next();			
				if(cpa.getPartyInfo(pid.toString(), pid.getType()) == null){
					if(isSyncReply){
						//Synchronous reply mode is requested
						//return an ebXML error message via synchronous channel
						errorList.addError(new Error(Error.CODE_VALUE_NOT_RECOGNIZED, Error.SEVERITY_ERROR,
							"PartyId element contains a value that could not  be recognized. "+
							"(PartyId = "+pid.toString()+")"));
						EBXMLMessage errMsg = generateErrorMessage(msg,cpa,errorList);
						logger.info("Send Error message synchronously.");
						logger.info("[reason] "+errorList.toString());
						return errMsg;
					}else{
						throw new SOAPException("Unrecognized fromPartyId "+
							"(PartyId = "+pid.toString()+").");			
					}		
				}
			}

			// The same rule for every To PartyId, with the same synchronous error reply or
			// SOAPException.
			iterator = messageHeader.getToPartyIds();
			while(iterator.hasNext()){
				PartyId pid = (PartyId)iterator.next();
				if(cpa.getPartyInfo(pid.toString(), pid.getType()) == null){
					if(isSyncReply){
						//Synchronous reply mode is requested
						//return an ebXML error message via synchronous channel
						errorList.addError(new Error(Error.CODE_VALUE_NOT_RECOGNIZED, 
						Error.SEVERITY_ERROR, "PartyId element contains a value that could not " +
						"be recognized. (PartyId = "+pid.toString()+")"));
						EBXMLMessage errMsg = generateErrorMessage(msg,cpa,errorList);
						logger.info("Send Error message synchronously.");
						logger.info("[reason] "+errorList.toString());
						return errMsg;
					}else{
					throw new SOAPException("Unrecognized To-PartyId "+
						"(PartyId = "+pid.toString()+").");
					}
				}
			}
			
			//Check message itself
			messageHeader = msg.getMessageHeader();
			
			//Check a signature if exists, or if the CPA requires one for this action
			CollaborationRole receiverRole = cpa.getPartyInfo(toPartyId, toPartyIdType).getCollaborationRole(service);
			// The CanReceive is chosen by action and by sync mode; it stays null when the CPA
			// lists no role for the receiver under this service.
			CanReceive receiving = receiverRole == null ? null : receiverRole.getCanReceive(action, isSyncReply);
			// Verification runs when a signature is present, and also when the CPA requires
			// non-repudiation for this action, so an unsigned message the CPA expects signed still
			// goes through the check.
			if(msg.hasSignature() || (receiving != null && receiving.isNonRepudiationRequired())){
				try{
					NRHandler nrHandler = new NRHandler();
					boolean isValid = false;
					// Any exception from verifySignature counts as an invalid signature, so a
					// problem during verification leads to a SecurityFailure error instead of a
					// fault; the outer catch therefore sees MSHException only from building the
					// NRHandler or from generateErrorMessage.
					try{
						isValid = nrHandler.verifySignature(msg, cpa);
					}catch(Exception e){
						isValid = false;
					}

					if(!isValid){
						logger.warn("ds:Signature is not valid");								
						errorList.addError(new Error(Error.CODE_SECURITY_FAILURE, Error.SEVERITY_ERROR,
							"ds:Signature is not valid"));
						EBXMLMessage errMsg = generateErrorMessage(msg,cpa,errorList);
						// Synchronous mode returns the error at once; otherwise the error is sent
						// to the sender through sendMessage, and null is returned whether or not
						// that send works, so the message is neither stored nor passed to the
						// consumer.
						if( isSyncReply ){
							return errMsg;
						} else{
							PartyId pid = msg.getMessageHeader().getLastFromPartyId();
	
							try{
								sendMessage(errMsg, cpa);
								logger.info("Send Error message asynchronously to "+pid.toString());
								return null;
							} catch (NullPointerException e){
								logger.error(e.toString());
								logger.warn("Cannot deliver Error message asynchronously "+
								"due to unrecognized PartyId of other Party. "+
								" (PartyId = "+pid.toString()+").");							
							} catch (MSHException e){
								logger.error(e.toString());
								logger.warn("Cannot deliver Error message asynchronously : "
								+e.getMessage());								
							} catch (Exception e){
								logger.error(e.toString());
								logger.warn("Cannot deliver Error message  asynchronously "+
								"due to unknown error : "+e.getMessage());								

							}
							return null;
						} //is syncReply
					} else{
						logger.info("ds:Signature is valid");
					}//signature is valid ?
				} catch(MSHException e){
					logger.error(e.toString());							
					logger.error("Cannot verity Signature : "+e.getMessage());
					throw new SOAPException("Cannot verify ds:Signature : "+e.getMessage());
				}
			}
				
			//check ebXML message consistency
			boolean isCorrect = checkConsistency(errorList, cpa, msg);
			if(!isCorrect){
				logger.info("Incoming ebXML message is not conformed correctly. Error "+
				"will be returned.\n"+errorList.toString());
			}
									
			// Only an entry of severity Error stops processing here; a list holding lower-severity
			// entries alone lets the message continue. The SEVERITY array turns the numeric
			// constant into the string that getHighestSeverity returns.
			if(errorList.getHighestSeverity().equals(Error.SEVERITY[Error.SEVERITY_ERROR])){
				EBXMLMessage errMsg = generateErrorMessage(msg,cpa,errorList);
				if(isSyncReply){
					logger.info("Send Error message synchronously.");
					logger.info("[reason] "+errorList.toString());
					return errMsg;
				} else{
					// Same asynchronous error delivery as for a bad signature: failures to send
					// are logged and the message is dropped with a null return.
					PartyId pid = msg.getMessageHeader().getLastFromPartyId();

					try{
						sendMessage(errMsg, cpa);
						logger.info("Send Error message asynchronously to "+pid.toString());
						return null;
					} catch (NullPointerException e){
						logger.error(e.toString());													
						logger.error("Cannot deliver Error message asynchronously due to "+
						"unrecognized PartyId of other Party.  (PartyId = "+pid.toString()+").");						
					} catch (MSHException e){
						logger.error(e.toString());
						logger.error("Cannot deliver Error message asynchronously :"
						+e.getMessage());
					} catch (Exception e){
						logger.error(e.toString());
						logger.error("Cannot deliver Error message asynchronously "+
						"due to unknown error : "+e.getMessage());
					}
					return null;
				}	//is syncReply
			}//severity is error
			
			//Evaluate the MessageOrder element, if present.
			MessageOrder messageOrder = msg.getMessageOrder();
			if(messageOrder != null){
			// The lock covers the whole read, test and update, so two messages of one conversation
			// that arrive together cannot both pass the contains check with the same sequence
			// number.
			synchronized(deliveryMap){ //one record per conversation, shared by concurrent receipts
				// The sequence number is only recorded here; accepted messages are delivered as
				// they arrive, not held back or reordered.
				int seqNo = messageOrder.getSequenceNumber().getValue();
				String orderStatus = messageOrder.getSequenceNumber().getStatus();

				// A Reset status starts a new record holding just this number and discards those
				// seen before. Example: after 0, 1 and 2, a Reset message numbered 0 leaves the
				// record holding only 0, so a later 1 is accepted again.
				if(orderStatus.equals(SequenceNumber.STATUS[SequenceNumber.STATUS_RESET])){
					//Reset
					DeliveryRecord record = new DeliveryRecord();
					record.addUndelivered(seqNo);
					deliveryMap.put(conversationId, record);
				}else{
					DeliveryRecord record = (DeliveryRecord)deliveryMap.get(conversationId);
					// The first ordered message of a conversation creates its record whatever its
					// number and status.
					if(record == null){
						record = new DeliveryRecord();
						record.addUndelivered(seqNo);
						deliveryMap.put(conversationId, record);
					}else{
						// A number already in the record is treated as a repeat of an accepted
						// message and answered with an Inconsistent error; the number is not added
						// again.
						if(record.contains(seqNo)){
							String errStr =
							"A message which has same message order already accepted.";
		
							logger.warn(errStr);
							errorList.addError(
								new Error(Error.CODE_INCONSISTENT, Error.SEVERITY_ERROR,errStr));
														
							EBXMLMessage errMsg = generateErrorMessage(msg,cpa,errorList);
							if(isSyncReply){
								logger.info("Send Error message synchronously.");
								logger.info("[reason] "+errorList.toString());
								return errMsg;
							}else{
								logger.info("Send Error message asynchronously.");
								logger.info("[reason] "+errorList.toString());
								PartyId pid = msg.getMessageHeader().getLastFromPartyId();
								try{
									sendMessage(errMsg, cpa);
									logger.info("Error message was sent to "+pid.toString());
									return null;
								} catch (NullPointerException e){
									e.printStackTrace();
									logger.warn("Cannot deliver Error message asynchronously"+
									"due to unrecognized PartyId of other Party. " +
									" (PartyId = "+pid.toString()+").");
								} catch (MSHException e){
									e.printStackTrace();
									logger.warn("Cannot deliver Error message asynchronously : "
									+e.getMessage());
								} catch (Exception e){
									e.printStackTrace();
									logger.warn("Cannot deliver Error message asynchronously "+
									"due to unknown error : "+e.getMessage());									
								}
								return null;
							}//if(isSyncReply){

						}//if(record.contains(seqNo)){
						// A new number joins the existing record before the message is stored or
						// delivered, so a later failure in delivery does not remove it.
						record.addUndelivered(seqNo);
					}//if(record == null){
				}//if(orderStatus.equals(SequenceNumber.STATUS[SequenceNumber.STATUS_RESET])){
			}//synchronized(deliveryMap)
			}//if(messageOrder != null){


			// (5)
			if( service.startsWith("urn:oasis:names:tc:ebxml-msg:service")){
				if(action.equals("StatusRequest")){
					return handleStatusRequest(cpa, msg, isSyncReply);
				} else if(action.equals("StatusResponse")){
					handleStatusResponse(cpa, msg);
					return null;
				} else if(action.equals("Ping")){
					return handlePing(cpa, msg, isSyncReply);
				} else if(action.equals("Pong")){
					handlePong(cpa, msg);
					return null;
				} else if(action.equals("Acknowledgment")){
					handleAcknowledgment(cpa, msg);
					return null;
				} else if(action.equals("MessageError")){
					handleMessageError(cpa, msg);
					storeInboundMessage(msg, "Received");
					return null;
				}
				
				//unknown action of the messaging service:
				//nothing more to process
				break inbound;
			}
				
			//Evaluate the Acknowledgment element
			if(msg.getAcknowledgment() != null){
				// An Acknowledgment carried by an application message marks the referenced
				// outbound message Delivered and stops its resending thread before this message
				// itself is processed.
				handleAcknowledgment(cpa, msg);
			}
		
			//Evaluate the ErrorList element
			//An error may occur in the header of the message		
		
			if(msg.getErrorList() != null){
				// An ErrorList on an application message marks the referenced message Error and
				// stores this message; a later store call with the same message ID updates that
				// row rather than adding another.
				handleMessageError(cpa, msg);
				storeInboundMessage(msg, "Received");
			}

			// Without duplicate elimination each message is stored and delivered, even when its
			// message ID was seen before; storing then updates the existing row.
			if( ! isDuplicateElimination ){
				//(7+) Store
				storeInboundMessage(msg, "Received");					
					
				//(7)
				//Invoke the registered application message listener(s), 
				//passing the message.
				try{
					// A consumer failure ends processing with a SOAPException, so no
					// acknowledgment is produced for this message.
					response = submitMessageToConsumer(cpa,msg);
				}catch(MSHException e){
					e.printStackTrace();
					String err = "failed to deliver an ebxml message to ebxml application";
					logger.error(err);
					throw new SOAPException(err);
				}
			}
			else {		
				//Check Duplicate Message ID	
				if( ! isDuplicateMessage( msg ) ) {
					//(7.1)
					//persist the message
					storeInboundMessage(msg, "Received");
					
					//(7.2)
					//Invoke the registered application message listener(s),
					//passing the message.
					try{
						response = submitMessageToConsumer(cpa,msg);
					}catch(MSHException e){
						e.printStackTrace();
						String err = "failed to deliver an ebxml message "+
						" to ebxml application";
						logger.error(err);
						throw new SOAPException(err);
					}
				}else{ // Duplicate elimination message
					// For a synchronous duplicate the stored reply to the first copy is returned
					// again, and it is null when no such reply was stored; an asynchronous
					// duplicate is neither stored nor delivered, yet it still reaches the
					// acknowledgment step below.
					if(isSyncReply) {
						logger.info("Inbound message is duplicated. Returns response "+
						"message stored in persistent storage.");
						response = findResponseMessage(msg);
					}
					else
						logger.info("Inbound message is duplicated.  Ignore it.");
				}
			}
			//(8)
			//Service specifies Ack Requested, then...
		
			if(msg.isAckRequsted()){
				boolean signed = msg.isAckSignatureRequested();

				if(isSyncReply){
					//send an acknowledgment message synchronously
					if(response != null){
						// A reply built by submitMessageToConsumer already carries the
						// Acknowledgment when the request asked for one, so this check keeps a
						// second element off it; a stored reply fetched for a duplicate may still
						// lack it.
						if(response.getAcknowledgment() == null){
							response = attachAcknowledgment(response, msg);
							response.saveChanges();
						}
					} else {
						// With no reply to carry it, a standalone Acknowledgment message becomes
						// the synchronous response.
						response = generateAcknowledgmentMessage(msg, cpa);
					}
				} else{
					//send an acknowledgment message asynchronously
					EBXMLMessage ackMsg = generateAcknowledgmentMessage(msg, cpa);
					// A failure to send the asynchronous acknowledgment is only logged, and
					// processing still returns normally.
					try{
						sendMessage(ackMsg, cpa, signed);
					} catch(MSHException e){
						e.printStackTrace();
						logger.error(e.toString());
					}
				}//if (isSynReply)
			}//if (msg.isAckRequested())
			
			// A synchronous reply is stored as outbound with status Delivered straight away,
			// because it goes back to the caller instead of passing through sendMessage. Replies
			// returned earlier, such as a Pong, skip this step.
			if(response != null){
				//message status is set to Delivered
				storeOutboundMessage(response, "Delivered");
			}
		}catch(SOAPException se){
			// SOAPExceptions pass through unchanged; any other exception becomes a SOAPException
			// with a server fault code and the original message text.
			throw se;
		}catch(Exception ee){
			logger.warn(
			"Unexpected exception occured during process inbound ebXML message : "+
			ee.getMessage());
			ee.printStackTrace();
			throw new SOAPException(SOAPFault.CODE_SERVER, ee.getMessage());
		}
		
		logger.debug("=>onMessage()");	
		return response;
	}
	
	/**
	 * Builds a StatusResponse that swaps the request's From and To PartyIds and keeps its CPAId
	 * and ConversationId. Any exception is logged and yields null, so the caller then returns no
	 * reply.
	 */
	private EBXMLMessage handleStatusRequest(CPA cpa, EBXMLMessage requestMsg,boolean isSyncReply)
	throws MSHException{
		
		EBXMLMessage retMessage = null;
		
		try {
			MessageHeader requestMsgHeader = requestMsg.getMessageHeader();
			
			PartyId fromPartyId = requestMsgHeader.getLastFromPartyId();
			logger.info(
			"StatusRequest has arrived from "+fromPartyId.toString() +
			"\n\tConversationId = "+requestMsgHeader.getConversationId()+
			"\n\tMessageId = "+requestMsgHeader.getMessageId());
			
			//create EBXMLMessage object for Status Response
			EBXMLMessage responseMsg = mf.createEBXMLMessage();
			MessageHeader responseMsgHeader = responseMsg.getMessageHeader();
			
			//to PartyId to from PartyId
			Iterator toPartyIds = requestMsgHeader.getToPartyIds();
			while(toPartyIds.hasNext()){
				responseMsgHeader.addFromPartyId((PartyId)toPartyIds.next());
			}
	
			//from PartyId to to PartyId
			Iterator fromPartyIds = requestMsgHeader.getFromPartyIds();
			while(fromPartyIds.hasNext()){
				responseMsgHeader.addToPartyId((PartyId)fromPartyIds.next());
			}
			
			//same CPAId
			responseMsgHeader.setCPAId(requestMsgHeader.getCPAId());
			
			//same ConversationId
			responseMsgHeader.setConversationId(requestMsgHeader.getConversationId());
			
			//service URN
			responseMsgHeader.setService("urn:oasis:names:tc:ebxml-msg:service");
			
			//StatusResponse
			responseMsgHeader.setAction("StatusResponse");
			
			//message ID
			responseMsgHeader.setMessageId(IDUtil.createMessageId());

			//timestamp
			responseMsgHeader.setTimestamp(new Timestamp(new Date(System.currentTimeMillis())));
			
			//ref to request message id
			responseMsgHeader.setRefToMessageId(requestMsgHeader.getMessageId());
			
			DAOFactory daoFactory = DAOFactory.getDAOFactory();
			MessageDAO msgDAO = daoFactory.getMessageDAO();
			
			// Two different references meet here: the header's RefToMessageId names the
			// StatusRequest itself, while the StatusRequest element's RefToMessageId names the
			// message whose stored status is wanted.
			String refToMessageId = requestMsg.getStatusRequest().getRefToMessageId();
			String status = msgDAO.getStatus(refToMessageId);
			// A message ID missing from the store gives NotRecognized; otherwise the stored status
			// string is converted by StatusResponse.parseInt.
			responseMsg.addStatusResponse(refToMessageId, status == null
				? StatusResponse.STATUS_NOTRECOGNIZED : StatusResponse.parseInt(status));
			
			// In synchronous mode the response is returned for onMessage to hand back; otherwise
			// it goes out through sendMessage and null is returned.
			if(isSyncReply){
				retMessage = responseMsg;
			}else{
				sendMessage(responseMsg, cpa);
				retMessage = null;
			}
			
		}catch(Exception e){
			String err = "Cannot process status request : "+e.getMessage();
			logger.error(err);
		}
			
		return retMessage;
	}
	
	/**
	 * Called when a StatusResponse ebXML message is received.
	 * @throws MSHException
	 */
	private void handleStatusResponse(CPA cpa, EBXMLMessage msg) throws MSHException{
		// A StatusResponse is only logged; no stored status or handler state changes.
		MessageHeader msgHeader = msg.getMessageHeader();
		PartyId fromPartyId = msgHeader.getLastFromPartyId();
		logger.info(
		"StatusResponse has arrived from "+fromPartyId.toString() +
		"\n\tConversationId = "+msgHeader.getConversationId()+
		"\n\tMessageId ="+msgHeader.getMessageId()+
		"\n\tRefToMessageId = "+msgHeader.getRefToMessageId());
	}
		


	/**
	 * Handle request from remote party
	 * MessagingService : Ping
	 *
	 *@param EBMXLMMessage
	 *@return Pong message if synchronous reply is requested, otherwise null
	 */	
	private EBXMLMessage handlePing(CPA cpa, EBXMLMessage pingMsg,boolean isSyncReply)
	throws MSHException{
		
		// Builds a Pong addressed back to the Ping's sender with the same CPAId and ConversationId
		// and a new message ID. Errors are logged and give null, so a failed Pong never becomes a
		// fault for the Ping's sender.
		EBXMLMessage retMessage = null;
		
		try {
			MessageHeader pingMsgHeader = pingMsg.getMessageHeader();
			
			PartyId fromPartyId = pingMsgHeader.getLastFromPartyId();
			logger.info(
			"Ping has arrived from "+fromPartyId.toString() +
			"\n\tConversationId = "+pingMsgHeader.getConversationId()+
			"\n\tMessageId ="+pingMsgHeader.getMessageId()+
			"\n\tMessageId = "+pingMsgHeader.getMessageId());
			
			//create EBXMLMessage object for Pong
			EBXMLMessage pongMsg = mf.createEBXMLMessage();
			MessageHeader pongMsgHeader = pongMsg.getMessageHeader();
			
			//to PartyId to from PartyId
			Iterator toPartyIds = pingMsgHeader.getToPartyIds();
			while(toPartyIds.hasNext()){
				pongMsgHeader.addFromPartyId((PartyId)toPartyIds.next());
			}
	
			//from PartyId to to PartyId
			Iterator fromPartyIds = pingMsgHeader.getFromPartyIds();
			while(fromPartyIds.hasNext()){
				pongMsgHeader.addToPartyId((PartyId)fromPartyIds.next());
			}
			
			//same CPAId
			pongMsgHeader.setCPAId(pingMsgHeader.getCPAId());
			
			//same ConversationId
			pongMsgHeader.setConversationId(pingMsgHeader.getConversationId());
			
			//service URN
			pongMsgHeader.setService("urn:oasis:names:tc:ebxml-msg:service");
			
			//Pong
			pongMsgHeader.setAction("Pong");
			
			//message ID
			pongMsgHeader.setMessageId(IDUtil.createMessageId());

			//timestamp
			pongMsgHeader.setTimestamp(new Timestamp(new Date(System.currentTimeMillis())));

			//ref to request/ping message id
			pongMsgHeader.setRefToMessageId(pingMsgHeader.getMessageId());
			
			// The Pong is returned on the synchronous channel or sent through sendMessage, just as
			// handleStatusRequest does.
			if(isSyncReply){
				retMessage = pongMsg;
			}else{
				sendMessage(pongMsg, cpa);
				retMessage = null;
			}
			
		}catch(Exception e){
			String err = "Cannot process ping request : "+e.getMessage();
			logger.error(err);
		}
			
		return retMessage;
	}

	/**
	 * Handle response from remote party
	 * MessagingService : Pong
	 *
	 *@param EBMXLMMessage
	 *@throws MSHException
	 */	
	private void handlePong(CPA cpa, EBXMLMessage msg) throws MSHException{
		
		// A Pong is only logged; nothing is stored or updated.
		MessageHeader msgHeader = msg.getMessageHeader();
		PartyId fromPartyId = msgHeader.getLastFromPartyId();
		logger.info(
		"Pong has arrived from "+fromPartyId.toString() +
		"\n\tConversationId = "+msgHeader.getConversationId()+
		"\n\tMessageId ="+msgHeader.getMessageId()+
		"\n\tRefToMessageId = "+msgHeader.getRefToMessageId());
		
	}
	
	/**
	 * Handle request from remote party
	 * MessagingService : Acknowledgment
	 *
	 *@param EBMXLMMessage
	 *@return void 
	 */	
	private void handleAcknowledgment(CPA cpa, EBXMLMessage msg) throws MSHException{
		//Ack message handling
		//CPA don't use here.
		MessageHeader msgHeader = msg.getMessageHeader();
		
		PartyId fromPartyId = msgHeader.getLastFromPartyId();
		// The acknowledged outbound message is the one named by RefToMessageId, not this message's
		// own ID.
		String refToMsgId = msgHeader.getRefToMessageId();
		
		//update status of refToMessageId to Delivered
		setMessageStatus(refToMsgId, "Delivered");
		
		//If acknowledged msg is an active ReliableMessage,
		//then release its handler and stop the thread.
		if(getRMHandler(refToMsgId) != null){
			// ackReceived tells the handler the acknowledgment arrived before removeRMHandler
			// stops its thread and drops the map entry; if sendMessage later calls removeRMHandler
			// for the same ID, finding no entry leaves nothing to do.
			getRMHandler(refToMsgId).ackReceived();
			removeRMHandler(refToMsgId);
		}
	}
	
	/**
	 * Handle request from remote party
	 * MessagingService : MessageError
	 *
	 *@param EBMXLMMessage
	 *@return void 
	 */	
	private void handleMessageError(CPA cpa, EBXMLMessage msg) throws MSHException{
		// Marks the message that the error refers to as Error, then logs every Error entry. The
		// status is set before the ErrorList is checked, so a message without one still leaves the
		// referenced message marked Error.
		logger.debug("=>handleMessageError()");
		
		MessageHeader msgHeader = msg.getMessageHeader();
		
		String fromPartyId = msgHeader.getLastFromPartyId().toString();
		String messageId = msgHeader.getMessageId();
		String conversationId = msgHeader.getConversationId();
		String refToMessageId = msgHeader.getRefToMessageId();
		
		setMessageStatus(refToMessageId, "Error");
		
		logger.info("Error Message has received from "+fromPartyId +
		"\n\tConversationId = "+msgHeader.getConversationId()+
		"\n\tMessageId ="+msgHeader.getMessageId()+
		"\n\tRefToMessageId = "+msgHeader.getRefToMessageId());
		
		//iteration in the ErrorList
		
		int cnt = 0;
		ErrorList errList = msg.getErrorList();
		if(errList == null)
			throw new MSHException(MSHException.MSH_ERRORLIST_NOT_FOUND,
			 "Cannot find ErrorList element");
		
		for (Iterator errors = errList.getErrors();errors.hasNext();) 
		{
			// Counting starts at 1, so the first entry is logged as Error #1.
			cnt++;
			Error err = (Error)errors.next();
			
			String errorCode = err.getErrorCode();
			
			String desc = err.getDescription().toString();
			
			logger.info("Error #"+cnt+" : errorCode = "+errorCode+", description = "+
			desc);
		}
		logger.debug("handleMessageError()");
		
	}
	
	/**
	 * Check the consistency of the incoming EBXML Message.
	 *
	 *@param EBXMLMessage
	 *@return boolean : "true" is consistent, "false" is not consistent.
	 */
	 private boolean checkConsistency(ErrorList errorList, CPA cpa, EBXMLMessage msg)
	 throws MSHException{
		// Appends an error to errorList for each rule the message breaks and returns false when
		// the list holds any entry, of any severity. An exception in any check ends the remaining
		// checks without a report, and the errors added before it still decide the result.
		logger.debug("=>checkEBXMLMessage()");
		
		boolean isCorrect = true;
		
		MessageHeader messageHeader = msg.getMessageHeader();
		
		// Both iterators are taken once and drained by the loops below.
		Iterator fromPartyIds = messageHeader.getFromPartyIds();
		Iterator toPartyIds = messageHeader.getToPartyIds();
		
		String service = messageHeader.getService();
		String serviceType = messageHeader.getServiceType();
		String action = messageHeader.getAction();
		
		String fromPartyId = messageHeader.getLastFromPartyId().toString();
		String fromPartyIdType = messageHeader.getLastFromPartyId().getType();
		
		String toPartyId = messageHeader.getLastToPartyId().toString();
		String toPartyIdType = messageHeader.getLastToPartyId().getType();
		
		boolean isSync = msg.isSyncReply();
		
		try {
		//(1) Nonconformities in PartyId Attribute
		
		while(fromPartyIds.hasNext()){
			PartyId pid = (PartyId)fromPartyIds.next();
			
			String pidType = pid.getType();
			
			// A PartyId without a type must parse as an absolute URI. Example:
			// "urn:duns:123456789" parses, while a bare "123456789" has no scheme, fails to parse,
			// and adds an Inconsistent error.
			if(pidType == null || pidType.length() == 0){
				//if type attribute is not exist,
				//then content must be URI format
				try{
					URI uri = new URI(pid.toString());
				}catch(URI.MalformedURIException e){
					e.printStackTrace();
					
					errorList.addError(new Error(Error.CODE_INCONSISTENT, Error.SEVERITY_ERROR,
						"the content of PartyId is not URI. (PartyId = "+pid.toString()+")"));
				}
			}
		}
		
		while(toPartyIds.hasNext()){
			PartyId pid = (PartyId)toPartyIds.next();
			
			String pidType = pid.getType();
			
			if(pidType == null || pidType.length() == 0){
				//if type attribute is not exist,
				//then content must be URI format
				try{
					URI uri = new URI(pid.toString());
				}catch(URI.MalformedURIException e){
					e.printStackTrace();
					
					errorList.addError(new Error(Error.CODE_INCONSISTENT, Error.SEVERITY_ERROR,
						"the content of PartyId is not URI. (PartyId = "+pid.toString()+")"));
				}
			}
		}
		


		//(2) Nonconformities in Service Attribute
		if(serviceType == null){
			//if type attribute is not exist,
			//then service should be URI format (not enforced)
			try{
				URI uri = new URI(service);
			}catch(URI.MalformedURIException se){
			}
		}
		//(3) Nonconformities in actor Attributes of AckRequested element
		Iterator ackRequesteds = msg.getAckRequesteds();
		
		// Each AckRequested must name one of the two ebXML actor URNs; any other value, including
		// a different case, adds a ValueNotRecognized error.
		while(ackRequesteds.hasNext()){
			AckRequested ackRequested = (AckRequested)ackRequesteds.next();
			
			String soapActor = ackRequested.getSoapActor();
			
			if(! soapActor.equals("urn:oasis:names:tc:ebxml-msg:actor:nextMSH") &&
			   ! soapActor.equals("urn:oasis:names:tc:ebxml-msg:actor:toPartyMSH")){
				errorList.addError(new Error(Error.CODE_VALUE_NOT_RECOGNIZED, Error.SEVERITY_ERROR,
					"soap:actor@AckRequested is not recognized (soap:actor = "+soapActor+")."));
			}
		}
		
		//(4) Nonconformities in errorCode Attribute of Error element
		ErrorList errList = msg.getErrorList();
		
		// Error codes in an incoming ErrorList are compared case-insensitively with the known
		// codes; each unknown one adds its own error, and because this runs before dispatch it can
		// also reject an incoming MessageError.
		if(errList != null){
			Iterator errors = errList.getErrors();
			
			while(errors.hasNext()){
				Error error = (Error)errors.next();
				
				boolean findflag = false;
				for(int j = 0; j < Error.CODE.length; j++){
					if(Error.CODE[j].equalsIgnoreCase(error.getErrorCode())){
						findflag = true;
						break;
					}
				}
				
				if(! findflag){
					errorList.addError(new Error(Error.CODE_VALUE_NOT_RECOGNIZED, Error.SEVERITY_ERROR,
						"errorCode@Error is not recognized. (errorCode = "+error.getErrorCode()+")"));
				}
			}//while
		}//if (errList != null)
		
		
		//(5) Nonconformities in late message
		if(messageHeader.getTimeToLive() != null){
			// A TimeToLive earlier than the current clock adds a TimeToLiveExpired error, so a
			// message that arrives late is refused whatever it carries.
			Date ttl = messageHeader.getTimeToLive().toDate();
		
			if(ttl.before(new Date(System.currentTimeMillis()))){
				//message is late over TTL
				errorList.addError(new Error(Error.CODE_TIME_TO_LIVE_EXPIRED, Error.SEVERITY_ERROR,
					"A message has been received that arrived after the time specified in "+
					"the TimeToLive element of the MessageHeader element."));
			}
		}
		
		//(6) Check SyncReply and MessageOrder
		if(msg.isSyncReply() && msg.getMessageOrder() != null){
			errorList.addError(new Error(Error.CODE_INCONSISTENT, Error.SEVERITY_ERROR,
				"SyncReply and MessageOrder elements cannot be in the same message"));
		}
		
		//(7) Nonconformities in actor Attribute of SyncReply element
		SyncReply syncReply = msg.getSyncReply();
		
		// A SyncReply must target the SOAP next actor URI; any other actor adds a
		// ValueNotRecognized error.
		if(msg.isSyncReply()){
			if(syncReply.getActor().equals("http://schemas.xmlsoap.org/soap/actor/next") == false){
				errorList.addError(new Error(Error.CODE_VALUE_NOT_RECOGNIZED, Error.SEVERITY_ERROR,
					"soap:actor@SyncReply is not recognized (soap:actor = "+syncReply.getActor()+")."));
			}
		}
		
		//(8) Nonconformities in Service element of MessageHeader and ToPartyID element.
		if(! service.startsWith("urn:oasis:names:tc:ebxml-msg:service")){
			//this service is not for messaging service
			//ex) ebxml application service
			
			//check service
			CollaborationRole toRole = null;
			
			// Checks that follow apply only to application services: the receiver's role must list
			// this service, and the action must be receivable in sync mode, async mode, or both.
			PartyInfo toPartyInfo = cpa.getPartyInfo(toPartyId, toPartyIdType); 
			toRole = toPartyInfo.getCollaborationRole(service);
			
			if(toRole == null){
				errorList.addError(new Error(Error.CODE_VALUE_NOT_RECOGNIZED, Error.SEVERITY_ERROR,
					"Service element is not recognized (service = "+service+")."));
				
			}else {
				//check action
				if(toRole.getCanReceive(action, true) == null && toRole.getCanReceive(action, false) == null){
					errorList.addError(new Error(Error.CODE_VALUE_NOT_RECOGNIZED, Error.SEVERITY_ERROR,
						"Action element is not recognized (action = "+action+")."));
				}
			}
			
			// A SyncReply element on an action whose receiver has no synchronous CanReceive is
			// reported as Inconsistent.
			if(syncReply != null && toRole != null && toRole.getCanReceive(action, true) == null){
				
				errorList.addError(new Error(Error.CODE_INCONSISTENT, Error.SEVERITY_ERROR,
					"the value of SyncReplyMode is none and SyncReply element is present."));
			}
			
			// The delivery channel comes from the CanReceive chosen by whether SyncReply is
			// present; when there is no role or no such CanReceive, the exception raised here ends
			// the remaining checks, including the manifest check.
			DeliveryChannel toChannel =
				toRole.getCanReceive(action, (syncReply != null)).getDeliveryChannel();
		
			//duplicate check
			if( (messageHeader.isDuplicateElimination() && toChannel.getDuplicateElimination().equals("never")) ||
				(!messageHeader.isDuplicateElimination() && toChannel.getDuplicateElimination().equals("always")) ){
				// A message asking for duplicate elimination conflicts with a channel set to
				// "never", and one not asking for it conflicts with "always"; any other channel
				// value accepts both.
				errorList.addError(new Error(Error.CODE_INCONSISTENT, Error.SEVERITY_ERROR,
					"the value of duplicateElimination in the CPA does not match with message."));
			}
				
			//AckReqest check
			Iterator it = msg.getAckRequesteds();
			// The same rule for acknowledgments: the presence of any AckRequested element is
			// checked against "never" and "always" on the channel.
			boolean isAckReqExist = it.hasNext();
			if( (isAckReqExist && toChannel.getAckRequested().equals("never")) ||
				(!isAckReqExist && toChannel.getAckRequested().equals("always")) ){
				errorList.addError(new Error(Error.CODE_INCONSISTENT, Error.SEVERITY_ERROR,
					"the value of ackRequested in the CPA does not match with message."));
				}
			
			
			}//service is not ebxml service (ex. market place)
				
			//(9) Nonconformities in xlink:href attribute of Reference element
			Manifest manifest = msg.getManifest();
			// Manifest references are checked for every service, messaging services included.
			Iterator references = manifest.getReferences();
			while(references.hasNext()){
				Reference ref = (Reference)references.next();
				String cid = ref.getXlinkHref();
				
				//check cid:
				if(cid.startsWith("cid:")){
					//begin with "cid:"
					Object obj = msg.getPayloadContainer("<"+cid.substring(4)+">");
					
					if(obj == null){
						//'cid' does not represent a URI-reference
						//in any of the PayloadContainers
						errorList.addError(new Error(Error.CODE_MIME_PROBLEM, Error.SEVERITY_ERROR,
							"content id cannot be resolved."));
					}
				}
			}
		}catch(Exception e){
		}
			
		// The list is not cleared here, so any entry already in it before the call also makes the
		// result false.
		if(errorList.getErrors().hasNext()){
			isCorrect = false;
		}
		
		logger.debug("checkEBXMLMessage()");
		return isCorrect;
	}

	/**
	 * Submit incoming Message to the consumer(ex, ebXML applicaton) via Message Consumer Interface
	 *
	 *@param CPA
	 *@param EBXMMLMessage
	 *@return EBXMLMessage
	 *@throws MSHException
	 */
	public EBXMLMessage submitMessageToConsumer(CPA cpa, EBXMLMessage message)
	 throws MSHException {
	 	
	 	// In sync mode the consumer's answer is turned into a full ebXML response whose header is
	 	// rebuilt from the CPA, acknowledged and signed as the CPA requires. In async mode the
	 	// consumer's result is ignored and null is returned.
	 	logger.debug("=>submitMessageToConsumer()");
		
		MessageHeader reqMsgHeader = 
			message.getMessageHeader();
		String reqAction = reqMsgHeader.getAction();
		
		if(message.isSyncReply()){
			EBXMLMessage returnMsg = null;
			
			try{
				MessageConsumerHandler messageConsumerHandler = new MessageConsumerHandler();
				
				Message reqMsg = message.toMessage();
				Message retMsg = messageConsumerHandler.execute(reqMsg);
				if(retMsg == null){
					// A consumer that returns nothing gives null, and onMessage may then send a
					// standalone acknowledgment instead.
					return null;
				}
				// The answer is addressed back to the requester: parties swapped, same CPA,
				// service, service type and conversation, and RefToMessageId set to the request's
				// ID.
				retMsg.setFromPartyId(reqMsg.getToPartyId());
				retMsg.setFromPartyIdType(reqMsg.getToPartyIdType());
				retMsg.setToPartyId(reqMsg.getFromPartyId());
				retMsg.setToPartyIdType(reqMsg.getFromPartyIdType());
				retMsg.setCPAId(reqMsg.getCPAId());
				retMsg.setService(reqMsg.getService());
				retMsg.setServiceType(reqMsg.getServiceType());
				retMsg.setConversationId(reqMsg.getConversationId());
				retMsg.setRefToMessageId(reqMsg.getMessageId());
				retMsg.setSyncReply(true);
				// A message ID chosen by the consumer is kept; a new one is generated only when
				// the consumer left it empty.
				if(retMsg.getMessageId() == null){
					retMsg.setMessageId(IDUtil.createMessageId());
				}
				EBXMLMessageFactory factory = EBXMLMessageFactory.newInstance();
				returnMsg = factory.createEBXMLMessage(retMsg);
			}catch(MSHException e){
				e.printStackTrace();
				throw e;
			}catch(Exception e){
				e.printStackTrace();
				String err = 
					"An exception occured during processing sync request in the "
					+"ebXML application : "+e.toString();
				// Any failure other than MSHException becomes MSH_CONSUMER_EXEC_ERROR with the
				// exception's text, which onMessage turns into a SOAPException.
				throw new MSHException(MSHException.MSH_CONSUMER_EXEC_ERROR, err);
			}

			if( returnMsg == null ){
				String error = "ReqRespListener returned null message.";
				logger.error(error);
				throw new MSHException(MSHException.MSH_CONSUMER_EXEC_ERROR, error);
			}else{
				try{
				//override all header and role/address element
				MessageHeader messageHeader = returnMsg.getMessageHeader();
				String cpaId = messageHeader.getCPAId();
				String fromPartyId = messageHeader.getLastFromPartyId().toString();
				String fromPartyIdType = messageHeader.getLastFromPartyId().getType();

				String toPartyId = messageHeader.getLastToPartyId().toString();
				String toPartyIdType = messageHeader.getLastToPartyId().getType();	
		
				String service = messageHeader.getService();
				String action = messageHeader.getAction();
				String conversationId = messageHeader.getConversationId();
				String messageId = messageHeader.getMessageId();
				String refToMessageId = messageHeader.getRefToMessageId();
				
				Timestamp timestamp = messageHeader.getTimestamp();
		
				TimeToLive timeToLive = messageHeader.getTimeToLive();
				boolean duplicateElimination = messageHeader.isDuplicateElimination();
				
		
				// These lookups use the swapped parties, so the From side here is the party that
				// received the request.
				PartyInfo cpaFromPartyInfo = cpa.getPartyInfo(fromPartyId, fromPartyIdType);
				PartyInfo cpaToPartyInfo = cpa.getPartyInfo(toPartyId, toPartyIdType);
			
				if(cpaFromPartyInfo == null)
					throw new MSHException(MSHException.MSH_CPA_ATTRIBUTE_NULL,
						"Cannot get PartyInfo (From side) from CPA (cpaId = "+cpaId+
						",  fromPartyId = "+fromPartyId+")");
			
				if(cpaToPartyInfo == null)
					throw new MSHException(MSHException.MSH_CPA_ATTRIBUTE_NULL,
						"Cannot get PartyInfo (To side) from CPA (cpaId = "+cpaId+
						",  toPartyId = "+toPartyId+")");
				
				CollaborationRole cpaFromRole = cpaFromPartyInfo.getCollaborationRole(service);
				CollaborationRole cpaToRole = cpaToPartyInfo.getCollaborationRole(service);
			
				//set all property of MessageHeader
				MessageHeader newHeader = new MessageHeader();
			
				//add FromPartyIDs
				Iterator fromCpaPartyIds = cpaFromPartyInfo.getPartyIds();
				while(fromCpaPartyIds.hasNext()){
					kr.co.zalsatix.ebxml.ebms.message.cpa.PartyId pid =
						(kr.co.zalsatix.ebxml.ebms.message.cpa.PartyId)fromCpaPartyIds.next();
				
					newHeader.addFromPartyId(new PartyId(pid)); 
				}
			
				// A role's xlink href is preferred; the role name is used only when no href is
				// given, and with neither the role stays unset.
				if(cpaFromRole != null && cpaFromRole.getRoleXlinkHref() != null){
					newHeader.setFromRole(cpaFromRole.getRoleXlinkHref());
				}else if(cpaFromRole != null && cpaFromRole.getRoleName() != null){
					newHeader.setFromRole(cpaFromRole.getRoleName());
				}
			
				Iterator toCpaPartyIds = cpaToPartyInfo.getPartyIds();
				while(toCpaPartyIds.hasNext()){
					kr.co.zalsatix.ebxml.ebms.message.cpa.PartyId pid =
						(kr.co.zalsatix.ebxml.ebms.message.cpa.PartyId)toCpaPartyIds.next();
				
					newHeader.addToPartyId(new PartyId(pid));
					}
			
				if(cpaToRole != null && cpaToRole.getRoleXlinkHref() != null){
					newHeader.setToRole(cpaToRole.getRoleXlinkHref());
				}else if(cpaToRole != null && cpaToRole.getRoleName() != null){
					newHeader.setToRole(cpaToRole.getRoleName());
				}
			
				newHeader.setService(service);
				// An empty service type in the CPA role leaves the header's service type unset.
				if(cpaToRole != null && !cpaToRole.getServiceType().equals("")){
					newHeader.setServiceType(cpaToRole.getServiceType());
				}
			
				newHeader.setCPAId(cpaId);
				newHeader.setConversationId(conversationId);
				newHeader.setAction(action);
				
				//descriptions
				Iterator descriptionLangs = messageHeader.getDescriptionLangs();
				while(descriptionLangs.hasNext()){
					String lang = (String)descriptionLangs.next();
					newHeader.addDescription(messageHeader.getDescription(lang));
				}
				
				newHeader.setMessageId(messageId);
				newHeader.setRefToMessageId(refToMessageId);
				newHeader.setTimestamp(timestamp);
			
				newHeader.setTimeToLive(timeToLive);
				newHeader.setDuplicateElimination(duplicateElimination);
	
				returnMsg.getHeaderContainer().getSOAPEnvelope()
					.getSOAPHeader().setMessageHeader(newHeader);
				// The acknowledgment is attached here when the request asked for one, which is why
				// onMessage checks for an existing Acknowledgment before adding its own.
				if(message.isAckRequsted()){
					attachAcknowledgment(returnMsg, message);
				}
				returnMsg.saveChanges();
				
				// The requester's CanSend for the request action lists, as nested CanReceive
				// entries, the responses it accepts; a response is signed once if the entry
				// matching its action requires non-repudiation.
				CanSend canSend = cpaToRole.getCanSend(reqAction, true);
				if(canSend == null)
					throw new MSHException(MSHException.MSH_CPA_ATTRIBUTE_NULL, 
						"Cannot find CanSend element");

				//sign the response if non-repudiation is required for its action
				for(Iterator receives = canSend.getReceives();
					receives.hasNext();){
					
					CanReceive canReceive = (CanReceive)receives.next();
					
					if(canReceive.getAction().equals(action) && canReceive.isNonRepudiationRequired()){
						NRHandler nrHandler = new NRHandler();
						nrHandler.sign(returnMsg, cpa);
						break;
					}
				}
				
				return returnMsg;
								
				}catch(Exception e){
					// Any failure while rebuilding, checking the CPA or signing becomes
					// MSH_CONSUMER_EXEC_ERROR, so the caller never receives a partly built
					// response.
					e.printStackTrace();
					throw new MSHException(MSHException.MSH_CONSUMER_EXEC_ERROR,
						"Cannot build the synchronous response of the ebXML application : "+e.toString());
				}
			}

		}else{
			try{
				MessageConsumerHandler messageConsumerHandler = new MessageConsumerHandler();

				Message reqMsg = message.toMessage();
				// In async mode the consumer's return value is discarded and an MSHException from
				// it is only logged, so onMessage still goes on to the acknowledgment step.
				messageConsumerHandler.execute(reqMsg);
			}catch(MSHException e){
				e.printStackTrace();
				String err =
					"An exception occured during processing async request in the "
					+"ebXML application : "+e.getMessage();
				logger.error(err);
			}
		}
		logger.debug("<=submitMessageToConsumer()");
		return null;
	}
	
		
	/**
	 * Atatch acknowledgment elements to the ebXML MessageHeader
	 * @param the response message which create within ebMSH.
	 * @param the message which you want to acknowledge
	 * @return the response message which added Acknowledgment element
	 */
	private EBXMLMessage attachAcknowledgment(EBXMLMessage response, EBXMLMessage origMsg){
		// Adds the Acknowledgment element in place and returns the same object; callers must call
		// saveChanges afterwards for the element to take effect in the message.
		logger.debug("attachAcknowledgment()");
		
		MessageHeader origMsgHeader = origMsg.getMessageHeader();
		
		// The acknowledgment time is the moment it is built, and its reference is the original
		// message's own ID.
		Timestamp time = new Timestamp(System.currentTimeMillis());
		String refToMessageId = origMsgHeader.getMessageId();
		
		//Add Acknowledgment element to messaging header
		response.addAcknowledgment(time, refToMessageId);

		logger.debug("attachAcknowledgment()");
		
		return response;
	}
	
	
	/**
	 * Generate MessagingService response message
	 * return messaging header is only for messaging service.
	 *
	 *@param EBXMLMessage
	 *@param CPA
	 *@return EBXMLMessage
	 *@throws MSHException
	 */
	private EBXMLMessage generateServiceResponseBase(EBXMLMessage requestMessage, CPA cpa,
		String service, String action)
	 throws MSHException {
		
		// Builds a header-only messaging-service message addressed back to the request's sender.
		// It carries the given service and action, the request's CPAId and ConversationId, a
		// RefToMessageId naming the request, a new message ID and the current time. Every failure
		// is wrapped as MSH_RESPONSE_GENERATE_ERROR.
		logger.debug("=>generateResponseMessage()");
		
		EBXMLMessage responseMessage;
		
		
		try{
			MessageHeader messageHeader = requestMessage.getMessageHeader();
			// From and To are reversed: the response's From is the request's last To party and its
			// To is the request's last From party.
			String fromPartyId = messageHeader.getLastToPartyId().toString();
			String fromPartyIdType = messageHeader.getLastToPartyId().getType();
		
			String toPartyId = messageHeader.getLastFromPartyId().toString();
			String toPartyIdType = messageHeader.getLastFromPartyId().getType();
		
			String cpaId = messageHeader.getCPAId();
			String conversationId = messageHeader.getConversationId();
		
			//ref to message id is request message id
			String refToMessageId = messageHeader.getMessageId();
		
			responseMessage = mf.createEBXMLMessage();
			MessageHeader newHeader = new MessageHeader();
			// With no CPA, for example when the CPAId was not recognized, the request's PartyId
			// lists are copied, swapped, instead of being read from the CPA.
			if(cpa == null){
				//unknown CPAId: the response goes back to the parties of the request
				for(Iterator ids = messageHeader.getToPartyIds(); ids.hasNext();)
					newHeader.addFromPartyId((PartyId)ids.next());
				for(Iterator ids = messageHeader.getFromPartyIds(); ids.hasNext();)
					newHeader.addToPartyId((PartyId)ids.next());
			}else{
				// With a CPA both parties must have PartyInfo, or the response cannot be built.
				PartyInfo cpaFromPartyInfo = cpa.getPartyInfo(fromPartyId, fromPartyIdType);
				PartyInfo cpaToPartyInfo = cpa.getPartyInfo(toPartyId, toPartyIdType);
		
				if(cpaFromPartyInfo == null)
					throw new MSHException(MSHException.MSH_RESPONSE_GENERATE_ERROR,
						"Cannot get PartyInfo (From side) from CPA (cpaId = "+cpaId+
						",  fromPartyId = "+fromPartyId+")");
			
				if(cpaToPartyInfo == null)
					throw new MSHException(MSHException.MSH_RESPONSE_GENERATE_ERROR,
						"Cannot get PartyInfo (To side) from CPA (cpaId = "+cpaId+
						",  toPartyId = "+toPartyId+")");
			
				//get Acknowledgment about Reliable Messaging
				DeliveryChannel channel = cpaToPartyInfo.getDefaultMshChannel();
		
				// The party receiving the response must have a default MSH channel in the CPA, or
				// an exception is thrown.
				if(channel == null)
					throw new MSHException(MSHException.MSH_CPA_ATTRIBUTE_NULL,
						"Cannot get Default MSH Channel for the ToParty(partyId = "+toPartyId+")");
		
				String ackRequested = channel.getAckRequested();
				String ackSignatureRequested = channel.getAckSignatureRequested();
				String duplicateElim = channel.getDuplicateElimination();
				String syncReplyMode = channel.getSyncReplyMode();
			
		
				//add FromPartyIDs
				Iterator fromCpaPartyIds = cpaFromPartyInfo.getPartyIds();
				// Every PartyId the CPA lists for each party is added, so the response may name
				// more IDs than the request carried.
				while(fromCpaPartyIds.hasNext()){
					kr.co.zalsatix.ebxml.ebms.message.cpa.PartyId pid =
						(kr.co.zalsatix.ebxml.ebms.message.cpa.PartyId)fromCpaPartyIds.next();
				
					newHeader.addFromPartyId(new PartyId(pid)); 
				}
		
				Iterator toCpaPartyIds = cpaToPartyInfo.getPartyIds();
				while(toCpaPartyIds.hasNext()){
					kr.co.zalsatix.ebxml.ebms.message.cpa.PartyId pid =
						(kr.co.zalsatix.ebxml.ebms.message.cpa.PartyId)toCpaPartyIds.next();
				
					newHeader.addToPartyId(new PartyId(pid));
				}
			}
		
			newHeader.setCPAId(cpaId);
			newHeader.setConversationId(conversationId);
			newHeader.setService(service);
			newHeader.setAction(action);
			newHeader.setRefToMessageId(refToMessageId);
			newHeader.setMessageId(IDUtil.createMessageId());
			newHeader.setTimestamp(new Timestamp(new Date(System.currentTimeMillis())));
		
			//new add soapmessage header (only messageheader)
			responseMessage.getHeaderContainer().getSOAPEnvelope()
			.getSOAPHeader().setMessageHeader(newHeader);
			// saveChanges is called after the header is replaced, so the built message reflects
			// the new header.
			responseMessage.saveChanges();
		}catch(Exception e){
			e.printStackTrace();
			String err = e.getMessage();
			logger.error(err);
			throw new MSHException(MSHException.MSH_RESPONSE_GENERATE_ERROR, err);
		}
		
		logger.debug("generateResponseMessage()");
		
		return responseMessage;
	}
	
	/**
	 * Generate error message.
	 *
	 *@param EBXMLMessage
	 *@param CPA
	 *@param ErrorList
	 *@return EBXMLMessage
	 *@throws MSHException
	 */
	private EBXMLMessage generateErrorMessage(EBXMLMessage request, CPA cpa, ErrorList errorList)
	throws MSHException {
		
		logger.debug("=>generateErrorMessage()");
		
		// The error message is a MessageError service response with the collected ErrorList added;
		// it refers to the request through RefToMessageId.
		EBXMLMessage errorMessage = generateServiceResponseBase(
			request, cpa, "urn:oasis:names:tc:ebxml-msg:service", "MessageError");
		
		try{
			errorMessage.getMessageHeader().setRefToMessageId(
				request.getMessageHeader().getMessageId());
		
			//add error element
			errorMessage.addErrorList(errorList);
				
			errorMessage.saveChanges();
		}catch(Exception e){
			e.printStackTrace();
			String err = e.getMessage();
			logger.error(err);
			throw new MSHException(MSHException.MSH_ERRORLIST_GENERATE_ERROR, err);
		}
		
		logger.debug("generateErrorMessage()");
		
		return errorMessage;
	}
	
	/**
	 * Generate acknowledgment message.
	 *
	 *@param EBXMLMessage
	 *@param CPA
	 *@return EBXMLMessage
	 *@throws MSHException
	 */
	private EBXMLMessage generateAcknowledgmentMessage(EBXMLMessage ebxmlMessage, CPA cpa)
	throws MSHException {
		
		logger.debug("=>generateAcknowledgmentMessage()");
		
		// An Acknowledgment service response whose Acknowledgment element refers to the accepted
		// message's ID.
		EBXMLMessage ackMessage = generateServiceResponseBase(ebxmlMessage,
			cpa,"urn:oasis:names:tc:ebxml-msg:service","Acknowledgment");
		
		try{
			//ref to request message id is accepted message id
			String refToMessageId = ebxmlMessage.getMessageHeader().getMessageId();
			ackMessage.getMessageHeader().setRefToMessageId(refToMessageId);
		
			attachAcknowledgment(ackMessage, ebxmlMessage);
				
			ackMessage.saveChanges();
		}catch(Exception e){
			e.printStackTrace();
			String err = e.getMessage();
			logger.error(err);
			throw new MSHException(MSHException.MSH_ACK_GENERATE_ERROR, err);
		}
		
		logger.debug("generateAcknowledgmentMessage()");
		
		return ackMessage;
	}
	
	/**********************************************************************
	*  SEND MESSAGE METHODS for outbound message							  *
	**********************************************************************/	
		
	/**
	 * Send ebXML message to the remote party via Message Service Interface
	 *
	 *@param EBXMLMessage
	 *@param CPA
	 *@return EBXMMLMessage
	 *@throws MSHException
	 */
	public EBXMLMessage sendMessage(EBXMLMessage msg, CPA cpa)
	 throws MSHException {
	 	// Neither forced signing nor resend mode; the message is still signed when the CPA
	 	// requires non-repudiation for its action.
	 	return sendMessage(msg, cpa, false, false);
	}

	/**
	 * Send ebXML message to the remote party via Message Service Interface
	 *
	 *@param EBXMLMessage
	 *@param CPA
	 *@param boolean (if <b>true</b>, sign the ebXML message before sending it.)
	 *@return EBXMMLMessage
	 *@throws MSHException
	 */
	public EBXMLMessage sendMessage(EBXMLMessage msg, CPA cpa, boolean mustSign)
	 throws MSHException {
	 	// Forces signing when mustSign is true, and signs anyway when the CPA asks for
	 	// non-repudiation.
	 	return sendMessage(msg, cpa, mustSign, false);
	}	

	/**
	 * Send ebXML message to the remote party via Message Service Interface
	 *
	 *@param EBXMLMessage
	 *@param CPA
	 *@param boolean (if <b>true</b>, sign the ebXML message before sending it.)
	 *@param boolean (if <b>true</b>, the message is resent and not signed again.)
	 *@return EBXMMLMessage
	 *@throws MSHException
	 */
	public EBXMLMessage sendMessage(EBXMLMessage msg, CPA cpa, boolean mustSign, boolean isResend)
	 throws MSHException {
	 	// Resolves the channels, signs if needed, stores the message as "Trying", then sends it
	 	// either through a reliable-messaging thread or directly. The return value is the reply
	 	// the peer sent back, or null when none came.
	 	logger.debug("=>sendMessage()");

		//get message property
		EBXMLMessage ret = null;
		
		MessageHeader messageHeader = msg.getMessageHeader();
		if(messageHeader == null)
			throw new MSHException(MSHException.MSH_MSG_ATTRIBUTE_NULL,
				"MessageHeader element is not present.");
		
		//must existence
		PartyId lastFromPartyId = messageHeader.getLastFromPartyId();
		// The last From and To PartyIds must exist, because they pick the CPA entries that decide
		// the channels.
		if(lastFromPartyId == null)
			throw new MSHException(MSHException.MSH_Inconsistent,
				"Cannot find FromPartyId");
		
		String fromPartyId = lastFromPartyId.toString();
		String fromPartyIdType = lastFromPartyId.getType();
		
		//must existence
		PartyId lastToPartyId = messageHeader.getLastToPartyId();
		if(lastToPartyId == null)
			throw new MSHException(MSHException.MSH_Inconsistent,
				"Cannot from ToPartyId");
		
		String toPartyId = lastToPartyId.toString();
		String toPartyIdType = lastToPartyId.getType();
		
		String conversationId = messageHeader.getConversationId();
		String messageId = messageHeader.getMessageId();
		String refToMessageId = messageHeader.getRefToMessageId();
		
		String service = messageHeader.getService();
		String action = messageHeader.getAction();
		
		//test code
		boolean isSync = msg.getSyncReply() != null;
		System.out.println("isSync::::::::::>"+isSync);
		//test code
		
		CanSend canSend = null;
		
		// The sender's default MSH channel supplies the transport whose "response" endpoint is
		// used as the sender address for SMTP.
		PartyInfo fromPartyInfo = cpa.getPartyInfo(fromPartyId, fromPartyIdType);
		DeliveryChannel fromPartyChannel = fromPartyInfo.getDefaultMshChannel();
		
		CanReceive canReceive = null;
		DeliveryChannel toPartyChannel = null;
		PartyInfo toPartyInfo = cpa.getPartyInfo(toPartyId, toPartyIdType);
		// When the receiver has a role for this service, its CanReceive for the action and sync
		// mode must exist and carry a delivery channel; without a role, as for messaging-service
		// messages with no role listed, the receiver's default MSH channel is used.
		CollaborationRole toPartyRole = toPartyInfo.getCollaborationRole(service); // important
		
		//In the case of the service is not MessageService
		//DeliveryChannel is related to CollaborationRole
		//not PartyInfo
		if(toPartyRole != null){
			canReceive = toPartyRole.getCanReceive(action, isSync);
			if(canReceive == null){
				throw new MSHException(MSHException.MSH_CPA_ATTRIBUTE_NULL,
					"Cannot find <CanReceive> element : action = "+action+", isSync = "+isSync);
			}
		
			toPartyChannel = canReceive.getDeliveryChannel();
			if(toPartyChannel == null){
				throw new MSHException(MSHException.MSH_CPA_ATTRIBUTE_NULL,
					"Cannot find <DeliveryChannel> element : action = "+action+", isSync = "+isSync);
			}
		}else {
			toPartyChannel = toPartyInfo.getDefaultMshChannel();
		}

		//must be signed if CPA or mustSign requires it
		//sign always before persistence step
		if(
			!isResend && (mustSign || (canReceive != null && canReceive.isNonRepudiationRequired()))
		){
			//must be signed
			try{
				logger.debug("just before XML-DSIG");
				NRHandler nrHandler = new NRHandler();
				nrHandler.sign(msg, cpa);
			}catch(MSHException e){
				e.printStackTrace();
				throw new MSHException(MSHException.MSH_SIGN_ERROR,
					"Cannot sign ebXML Message due to : "+e.getMessage());
			}
		}
		
		//Persistence
		storeOutboundMessage(msg, "Trying");

		//Reliable Messaging ?
		if(msg.isAckRequsted()){
			// With an acknowledgment requested, an RMHandler thread does the sending. It is
			// registered before the thread starts, so an acknowledgment arriving quickly already
			// finds it, and it runs as a daemon so it does not keep the JVM alive.
			RMHandler rmHandler = new RMHandler(msg, cpa);
			Thread thread = new Thread(rmHandler);
			
			addRMHandler(messageId, rmHandler);			
			thread.setDaemon(true);

			thread.start();

			// In sync mode the caller waits until the thread ends, then either marks the message
			// Failed and throws, or takes the reply the handler received and unregisters it. In
			// async mode null is returned at once and the handler stays registered until an
			// acknowledgment or cancelRM removes it.
			if(msg.isSyncReply()){
				//synchronize from here until receiving the acknowledgement or retry failure
				try{
					thread.join();
				}catch(InterruptedException e){
				}
				
				//When receiving the response and the acknowledgement, the thread ends
				//OR if pass over TimeToAcknowledge after all re-sending failed, then thread stop(die)
				if(rmHandler.getExceptionMessage() != null){
					//Delivery Fail
					setMessageStatus(messageId, "Failed");
	
					throw new MSHException(MSHException.MSH_DELIVERY_FAILURE,
						"Message delivery has failed due to : "+rmHandler.getExceptionMessage());
				}else{
					ret = rmHandler.getReturnedEBXMLMessage();
					removeRMHandler(messageId);
				}
			}else{
				ret = null;
			}
		}
		else{
			//Send message
			Transport fromPartyTransport = fromPartyChannel.getTransport();
			
			if(fromPartyTransport == null)
				throw new MSHException(MSHException.MSH_TRANSPORT_NOT_FOUND,
					"Cannot find Transport in the CPA");
	
			// The sender's protocol is read, but only the receiver's protocol selects the
			// transport below.
			String fromPartyTransportProtocol = fromPartyTransport.getReceiverProtocol();
			
			//From Party Transportation Endpoint
			//found by svc of response
			Endpoint senderEndpoint = fromPartyTransport.getReceiverEndpoint(
				"response");
			String fromPartyEndpoint = senderEndpoint.getUri().toString();

			Transport toPartyTransport = toPartyChannel.getTransport();
		
			if(toPartyTransport == null)
				throw new MSHException(MSHException.MSH_TRANSPORT_NOT_FOUND,
					"Cannot find Transport in the CPA");
			
			String toPartyTransportProtocol = toPartyTransport.getReceiverProtocol();
			// The receiver's transport must have an endpoint for "request" with a URI; each
			// missing piece raises MSH_TRANSPORT_NOT_FOUND.
			Endpoint receiverEndpoint =
				toPartyTransport.getReceiverEndpoint("request");
			
			if(receiverEndpoint == null)
				throw new MSHException(MSHException.MSH_TRANSPORT_NOT_FOUND,
				"Cannot find Endpoint in the CPA");
				
			URI endpointURI = receiverEndpoint.getUri();
		
			if(endpointURI == null)
				throw new MSHException(MSHException.MSH_TRANSPORT_NOT_FOUND,
				"Cannot find uri@Endpoint in the CPA");
				
			String toPartyEndpoint = endpointURI.toString();
		
			try{	
				setMessageStatus(messageId, "Trying");			
			
				// Protocol names match without regard to case; HTTPS differs from HTTP only by
				// authType 1 instead of 0. SMTP returns no reply, so ret stays null and the
				// message is marked Delivered once handed to the mail adaptor.
				if(toPartyTransportProtocol.equalsIgnoreCase("HTTP")){
					int authType = 0;
			
					HTTPSender sender = new HTTPSender();
					ret = sender.sendMessage(toPartyEndpoint, msg, 120000, authType);
			
				}else if(toPartyTransportProtocol.equalsIgnoreCase("HTTPS")){			
					int authType = 1;
			
					HTTPSender sender = new HTTPSender();
					ret = sender.sendMessage(toPartyEndpoint, msg, 120000, authType);
			
				}else if(toPartyTransportProtocol.equalsIgnoreCase("SMTP")){
					MailAdaptor.send(msg, fromPartyEndpoint,toPartyEndpoint);

				}else{
					//another transition protocol
					//at now, this code doesn't exist
					throw new MSHException(MSHException.MSH_TRANSPORT_NOT_FOUND,
						"Transport protocol is not supported : "+toPartyTransportProtocol);
				}
			
	
				//Persistnce
				if(ret != null){
					// A reply received on the same connection is stored as inbound "Received"
					// before the outbound status is set.
					storeInboundMessage(ret, "Received");
				}
			
				//set status of outbound message
				if(ret == null){
					//normal
					//outbound message status is changed to DELIVERED
					setMessageStatus(messageId, "Delivered");
				}else{
					// Example: a reply with the messaging service and action MessageError marks
					// the sent message Error, while a Pong or an application reply marks it
					// Delivered.
					MessageHeader mh = ret.getMessageHeader();
					if(mh.getService().equals("urn:oasis:names:tc:ebxml-msg:service")
					&& mh.getAction().equals("MessageError")){
						//error code
						//message status is changed to ERROR
						setMessageStatus(messageId, "Error");
					}else{
						//another service is processed
						//message status is changed to DELIVERED
						setMessageStatus(messageId, "Delivered");
					}
				}
	
			}catch(MSHException e){
				// Any failure, including an unsupported protocol, marks the message Failed and is
				// rethrown as MSH_DELIVERY_FAILURE with the cause's text.
				setMessageStatus(messageId, "Failed");
				throw new MSHException(MSHException.MSH_DELIVERY_FAILURE,
					"Message delivery has failed due to : "+e.getMessage());
			}catch(Exception e){
				e.printStackTrace();
				setMessageStatus(messageId, "Failed");
				throw new MSHException(MSHException.MSH_DELIVERY_FAILURE,
					"Message delivery has failed due to Unknown Exception : "+e.getMessage());
			}
		} //rest of reliable messaging
		
		logger.debug("send()");

		return ret;
	}
	
	/**
	 * store RMHandler object to the collection.
	 * 
	 * @param messageId
	 * @param senderThread
	 */
	private void addRMHandler(String messageId, RMHandler senderThread){
		// Adds to the map under its own lock; an entry already stored for the same message ID is
		// replaced.
		synchronized(rmHandlers){
			rmHandlers.put(messageId, senderThread);
		}
	}
	
	/**
	 * Retrieve RMHandler object which stored in this collection.
	 * this method is using for acknowledged message.
	 * 
	 * @param messageId
	 * @return RMHandler object
	 */
	private RMHandler getRMHandler(String messageId){
		// Returns null when no handler is registered for the ID.
		if(!rmHandlers.containsKey(messageId)){
			return null;
		}
		return (RMHandler)rmHandlers.get(messageId);
	}
	
	/**
	 * Remove RMHandler object from collection.
	 * after process all this method must be invoked.
	 * 
	 * @param messageId
	 */
	private void removeRMHandler(String messageId){
		// Stops the handler's thread and removes it under the map's lock; an ID with no entry
		// leaves nothing to do, so repeated calls are harmless.
		synchronized(rmHandlers){
			RMHandler thread = (RMHandler)rmHandlers.get(messageId);

			if(thread != null){
				//stop thread
				thread.stopThread();
				rmHandlers.remove(messageId);
			}
		}
	}
	
	/**
	 * Inserts the message with direction "in" and the given status, or updates the row when its
	 * message ID is already stored. Any failure reaches the caller as an MSHException, which
	 * onMessage turns into a SOAP fault.
	 */
	private void storeInboundMessage(EBXMLMessage msg, String status) throws MSHException {
		logger.debug("=>storeInboundMessage()");
		
		try{
			DAOFactory factory = DAOFactory.getDAOFactory();
			MessageDAO msgDAO = factory.getMessageDAO();
			MessageVO msgVO = new MessageVO(msg);
			msgVO.setInout("in");
			msgVO.setStatus(status);
			
			String messageId = msgVO.getMessageId();
			MessageVO mv = msgDAO.findMessage(messageId);
			if(mv == null){
				logger.debug("insert Message to persistence");
				msgDAO.insertMessage(msgVO);
			}else{
				logger.debug("update Message to persistence");
				msgDAO.updateMessage(msgVO);
			}
		}catch(MSHException me){
			throw me;
		}catch(Exception e){
			logger.error("cannot save inbound message : "+e.toString());
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, 
				"cannot save inbound message : " + e.toString());
		}
		
		logger.debug("<=storeInboundMessage()");
	}
	
	/**
	 * Same insert-or-update as storeInboundMessage with direction "out", but failures are only
	 * logged, so sending continues even when nothing could be stored.
	 */
	private void storeOutboundMessage(EBXMLMessage msg, String status) {
		logger.debug("=>storeOutboundMessage()");
		
		try{
			DAOFactory factory = DAOFactory.getDAOFactory();
			MessageDAO msgDAO = factory.getMessageDAO();
			MessageVO msgVO = new MessageVO(msg);

			msgVO.setInout("out");			
			msgVO.setStatus(status);
			
			String messageId = msgVO.getMessageId();
			MessageVO mv = msgDAO.findMessage(messageId);
			if(mv == null){
				logger.debug("insert Message to persistence");
				msgDAO.insertMessage(msgVO);
			}else{
				logger.debug("update Message to persistence");
				msgDAO.updateMessage(msgVO);
			}
		}catch(Exception e){
			logger.error("cannot save outbound message : "+e.toString());
		}
		
		logger.debug("<=storeOutboundMessage()");
	}
	
	/**
	 * True when any stored message, inbound or outbound, has this message ID; a failed lookup
	 * gives false, so the message is treated as new.
	 */
	private boolean isDuplicateMessage( EBXMLMessage msg ) {
		logger.debug("isDuplicateMessage()");
		
		boolean ret = false;
		try{
			DAOFactory factory = DAOFactory.getDAOFactory();
			MessageDAO msgDAO = factory.getMessageDAO();
			MessageVO msgVO = msgDAO.findMessage(msg.getMessageHeader().getMessageId());
			
			if(msgVO != null){
				ret = true;				
			}else{
				ret = false;
			}				
		}catch(Exception e){}
		
		logger.debug("isDuplicateMessage()");
		return ret;
	}
	
	/**
	 * Find response message by SQL.
	 * in case of duplicate elimination message.
	 * 
	 * if response message not found, this method return null
	 * 
	 * @param req is duplicated request message
	 * @return response message of duplicated request
	 */
	private EBXMLMessage findResponseMessage(EBXMLMessage req){
		// Looks up the stored message whose RefToMessageId names the request and rebuilds it
		// through the message factory; it returns null when none is found or the lookup fails.
		logger.debug("findResponseMessage()");
		
		EBXMLMessage ret = null;
		
		try{
			DAOFactory factory = DAOFactory.getDAOFactory();
			MessageDAO msgDAO = factory.getMessageDAO();
			MessageVO msgVO = msgDAO.findMessageByRefToMessageId(
				req.getMessageHeader().getMessageId());
			
			if(msgVO != null){
				ret = EBXMLMessageFactory.newInstance().createEBXMLMessage(msgVO.toMessage());				
			}else{
				ret =  null;
			}				
		}catch(Exception e){
			logger.error("cannot find response message : "+e.toString());
		}
		
		logger.debug("findResponseMessage()");
		return ret;
	}
	
	/**
	 * set message status by message id
	 * @param messageId
	 * @param status
	 */
	private void setMessageStatus(String messageId, String status){
		// Status updates are best effort: a failure is logged and the caller goes on as if the
		// update had worked.
		logger.debug("=>setMessageStatus()");
		
		try{
			DAOFactory factory = DAOFactory.getDAOFactory();
			MessageDAO msgDAO = factory.getMessageDAO();
			msgDAO.setStatus(messageId, status);
		}catch(Exception e){
			logger.error("cannot set status of message : "+e.toString());
		}
		
		logger.debug("<=setMessageStatus()");
	}
	
	/**
	 * Rebuilds a stored message from its saved bytes, refreshes its Timestamp and sends it again
	 * without re-signing. It returns the reply as a Message, or null. SOAPException and
	 * CPAException map to MSH_PACKAGING_ERROR and MSH_NOT_FOUND_CPA; every other exception,
	 * including the MSHExceptions thrown inside, is rethrown as MSH_UNKNOWN_ERROR with the
	 * original text.
	 */
	public Message resend(String messageId) throws MSHException {
		logger.debug("=>resend()");
		Message ret=null;
		
		try{
			try{// For Throwable
				if( messageId == null )
					throw new MSHException(MSHException.MSH_PARAMETER_VALUE_ERROR, "messageId cannot be null");
		
				DAOFactory factory = DAOFactory.getDAOFactory();
				MessageDAO msgDAO = factory.getMessageDAO();
				MessageVO msgVO = msgDAO.findMessage(messageId);
			
				if(msgVO == null){
					throw new MSHException(MSHException.MSH_DELIVERY_FAILURE,
						"Cannot find Message by MessageId("+messageId+")");
				}
			
				String contentType = msgVO.getContentType();
		
				MimeHeaders mimeHeaders = new MimeHeaders();
				// The stored Content-Type is passed with the stored bytes so the factory can parse
				// them back into an ebXML message.
				mimeHeaders.setHeader("Content-Type", contentType);

				byte[] content = msgVO.getContent();
			
				ByteArrayInputStream bais =
					new ByteArrayInputStream(content);

				EBXMLMessage msg = 
					EBXMLMessageFactory.newInstance().createEBXMLMessage(mimeHeaders, bais);
			
				CPAHandler cpaHandler = new CPAHandler();
				// The CPA is found again from the CPAId in the stored header, so a CPA removed
				// since the first send makes the resend fail.
				CPA cpa = cpaHandler.getCPA(msg.getMessageHeader().getCPAId());
			
				msg.getMessageHeader().setTimestamp(new Timestamp(
					new java.util.Date(System.currentTimeMillis())));

				// isResend is true, so the signature made on the first send is kept; a message
				// that requested an acknowledgment is again handed to a new RMHandler.
				EBXMLMessage retMsg = sendMessage(msg, cpa, false, true);
			
				bais.close();
			
				if( retMsg != null )
					ret = retMsg.toMessage();
				else
					ret = null;
			}catch( SOAPException e){
				throw new MSHException(MSHException.MSH_PACKAGING_ERROR, e.getMessage());
			}catch( CPAException e){
				throw new MSHException(MSHException.MSH_NOT_FOUND_CPA, e.getMessage());
			}catch( Exception e){
				throw new MSHException(MSHException.MSH_UNKNOWN_ERROR, e.getMessage());
			}
		}catch(Throwable e){
			throw e;
		}

		logger.debug("<=resend()");
		return ret;
	}
	
	/**
	 * Cancel ReliabeMessaging
	 */
	public void cancelRM(String messageId) throws MSHException {
		logger.debug("=>cancel RM");
		
		// Cancelling works only while a handler is registered, that is before an acknowledgment
		// arrives or before a synchronous send finishes; otherwise MSH_RESEND_CANCEL_FAILURE is
		// thrown.
		if(getRMHandler(messageId) != null){
			getRMHandler(messageId).stopThread();
			removeRMHandler(messageId);
			logger.debug("<=cancel RM");
		}else{
			String errMsg = "There is No Reliable Message working!!";
			
			throw new MSHException(MSHException.MSH_RESEND_CANCEL_FAILURE, errMsg);
		}
	}
}
