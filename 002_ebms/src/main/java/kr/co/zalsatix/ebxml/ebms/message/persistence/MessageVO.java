/*
 * Flat, serializable record of one ebXML message as the persistence layer stores it: header
 * fields, delivery flags, a status and direction, and the entire MIME multipart as bytes with its
 * content type. The EBXMLMessage constructor pulls these from a parsed message and serializes it;
 * toMessage goes the other way, copying the fields onto a Message and parsing the stored bytes
 * again to rebuild its payloads. Because payloads are recovered only from content and contentType,
 * those two fields must stay paired for toMessage to work.
 */
package kr.co.zalsatix.ebxml.ebms.message.persistence;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;
import kr.co.zalsatix.ebxml.ebms.message.msi.Message;
import kr.co.zalsatix.ebxml.ebms.message.msi.Payload;
import kr.co.zalsatix.ebxml.ebms.message.packaging.EBXMLMessage;
import kr.co.zalsatix.ebxml.ebms.message.packaging.EBXMLMessageFactory;
import kr.co.zalsatix.ebxml.ebms.message.packaging.MessageHeader;
import kr.co.zalsatix.ebxml.ebms.message.packaging.MimeHeaders;
import kr.co.zalsatix.ebxml.ebms.message.packaging.PayloadContainer;

/**
 * Vuluded Object for MessageHeader and MessageData and Contents Data.
 */
public class MessageVO implements Serializable {

	/**
	 * Values kept in the status field; the EBXMLMessage constructor always starts a message at
	 * STATUS_NOT_TRIED.
	 */
	public static final String STATUS_NOT_TRIED  = "NotTried";
	public static final String STATUS_TRYING     = "Trying";
	public static final String STATUS_DELIVERED  = "Delivered";
	public static final String STATUS_FAILED     = "Failed";
	public static final String STATUS_ERROR      = "Error";
	public static final String STATUS_RECEIVED   = "Received";

	String messageId;
	String fromPartyId;
	String fromRole;
	String toPartyId;
	String toRole;
	String service;
	String serviceType;
	String action;
	String cpaId;
	String conversationId;
	String refToMessageId;
	/**
	 * Set only through setLevel; neither constructor nor toMessage touches it.
	 */
	String level;

	Date   timestamp;
	Date   timeToLive;
	String description;
	boolean isSync;
	boolean isAckRequested;
	boolean isAckSignatureRequested;
	boolean isMessageOrder;
	boolean isDuplicateElimination;
	/**
	 * Holds the complete serialized MIME multipart written by the EBXMLMessage constructor, not a
	 * single payload.
	 */
	byte[] content;
	/**
	 * Supplies the Content-Type header, including the multipart boundary, that toMessage passes
	 * along to split content back into parts.
	 */
	String contentType;
	String status;
	/**
	 * Direction marker copied to Message.setInOut; only the full constructor and setInout set it,
	 * so the EBXMLMessage constructor leaves it null.
	 */
	String inout;

	/*default constructor*/
	public MessageVO() { }

	/**
	 * Stores every argument as given; level has no parameter and stays null.
	 */
	public MessageVO(
				String messageId
				,String fromPartyId	
				,String fromRole	
				,String toPartyId	
				,String toRole		
				,String service		
				,String serviceType
				,String action
				,String cpaId
				,String conversationId
				,String refToMessageId

				,Date timestamp
				,Date timeToLive
				,String description
				,boolean isSync
				,boolean isAckRequested
				,boolean isAckSignatureRequested
				,boolean isMessageOrder
				,boolean isDuplicateElimination
				,byte[] content
				,String contentType
				,String status
				,String inout){
		this.messageId    = messageId;
		this.fromPartyId  = fromPartyId;
		this.fromRole     = fromRole;
		this.toPartyId    = toPartyId;
		this.toRole       = toRole;
		this.service      = service;
		this.serviceType  = serviceType;
		this.action       = action;
		this.cpaId        = cpaId;
		this.conversationId= conversationId;
		this.refToMessageId = refToMessageId;

		this.timestamp                = timestamp;
		this.timeToLive               = timeToLive;
		this.description              = description;
		this.isSync                   = isSync;
		this.isAckRequested           = isAckRequested;
		this.isAckSignatureRequested  = isAckSignatureRequested;
		this.isMessageOrder           = isMessageOrder;
		this.isDuplicateElimination   = isDuplicateElimination;
		this.content                  = content;			
		this.contentType              = contentType;
		this.status                   = status;
		this.inout                    = inout;
	}

	/**
	 * EBXMLMessage to MessageVO
	 */
	public MessageVO(EBXMLMessage msg) throws MSHException{
		// Any failure while reading the header or serializing the multipart, including a null
		// header part, is rethrown as MSHException with MSH_UNKNOWN_ERROR and only the original
		// message text.
		try{
			MessageHeader messageHeader = msg.getMessageHeader();

			this.setFromPartyId(messageHeader.getLastFromPartyId().toString());
			this.setFromRole(messageHeader.getFromRole());
			this.setToPartyId(messageHeader.getLastToPartyId().toString());
			this.setToRole(messageHeader.getToRole());
			this.setCpaId(messageHeader.getCPAId());
			this.setConversationId(messageHeader.getConversationId());
			this.setService(messageHeader.getService());
			this.setServiceType(messageHeader.getServiceType());
			this.setAction(messageHeader.getAction());
			this.setMessageId(messageHeader.getMessageId());
			this.setRefToMessageId(messageHeader.getRefToMessageId());
			// Timestamp.toDate returns null when its text fails UTC parsing, so the stored
			// timestamp can be null without an exception here.
			this.setTimestamp(messageHeader.getTimestamp().toDate());
			// TimeToLive is optional; without it the field stays null.
			if(messageHeader.getTimeToLive() != null){
				this.setTimeToLive(messageHeader.getTimeToLive().toDate());
			}
			// Only the description looked up with the "en-US" argument is stored.
			this.setDescription(messageHeader.getDescription("en-US"));

			this.setSync(msg.isSyncReply());
			this.setAckRequested(msg.isAckRequsted());
			this.setAckSignatureRequested(msg.isAckSignatureRequested());
			this.setDuplicateElimination(msg.isDuplicateElimination());
			// Message order is recorded only as present or absent, from whether getMessageOrder
			// returns an element.
			this.setMessageOrder(msg.getMessageOrder() != null);

			this.setContentType(msg.getContentType());
			// Convert EBXMLMessage to byte[]
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The whole multipart is written to memory, so the stored content grows with the size
			// of every payload.
			msg.getMimeMultipart().writeTo(baos);
			this.setContent(baos.toByteArray());
			// Every message built this way starts as NotTried; later status changes go through
			// setStatus or the DAO.
			this.setStatus(MessageVO.STATUS_NOT_TRIED);
		}catch (Exception e) {
			throw new MSHException(MSHException.MSH_UNKNOWN_ERROR, e.getMessage());
		}
	}

	public String getLevel(){
		return level;
	}

	public void  setLevel(String level){
		this.level=level;
	}

	public boolean isAckRequested(){
		return isAckRequested;
	}

	public String getAction(){
		return action;
	}

	public byte[] getContent(){
		return content;
	}

	public String getConversationId(){
		return conversationId;
	}

	public String getCpaId(){
		return cpaId;
	}

	public String getFromPartyId(){
		return fromPartyId;
	}

	public boolean isMessageOrder(){
		return isMessageOrder;
	}

	public boolean isSync(){
		return isSync;
	}

	public String getMessageId(){
		return messageId;
	}
	
	public String getRefToMessageId(){
		return refToMessageId;
	}
	
	public String getService(){
		return service;
	}

	public String getServiceType(){
		return serviceType;
	}

	public String getToPartyId(){
		return toPartyId;
	}

	/*isAck*/
	public void setAckRequested(boolean ackRequested){
		isAckRequested=ackRequested;
	}

	/*action*/
	public void setAction(String action){
		this.action=action;
	}

	/*content*/
	public void setContent(byte[] content){
		this.content=content;
	}

	/*conversationId*/
	public void setConversationId(String conversationId){
		this.conversationId=conversationId;
	}

	/*cpaId*/
	public void setCpaId(String cpaId){
		this.cpaId=cpaId;
	}

	/*fromPartyId*/
	public void setFromPartyId(String from){
		this.fromPartyId=from;
	}
	/*isMessageOrder*/
	public void setMessageOrder(boolean messageOrder){
		this.isMessageOrder=messageOrder;
	}

	/*isSync*/
	public void setSync(boolean sync){
		this.isSync=sync;
	}

	/*messageId*/
	public void setMessageId(String messageId){
		this.messageId=messageId;
	}
	
	/*refToMessageId*/
	public void setRefToMessageId(String refToMessageId){
		this.refToMessageId=refToMessageId;
	}	
	/*service*/
	public void setService(String service){
		this.service=service;
	}

	/*serviceType*/
	public void setServiceType(String type){
		this.serviceType=type;
	}
	/*toPartyId*/
	public void setToPartyId(String to){
		this.toPartyId=to;
	}
	public String getDescription(){
		return description;
	}
	public Date getTimestamp(){
		return timestamp;
	}

	public void setDescription(String description){
		this.description=description;
	}

	public void setTimestamp(Date timestamp){
		this.timestamp=timestamp;
	}

	public String getContentType(){
		return contentType;
	}
	public String getStatus(){
		return status;
	}

	public void setContentType(String connectionType){
		this.contentType = connectionType;
	}
	public void setStatus(String status){
		this.status=status;
	}

	public String getFromRole(){
		return fromRole;
	}

	public boolean isAckSignatureRequested(){
		return isAckSignatureRequested;
	}

	public boolean isDuplicateElimination(){
		return isDuplicateElimination;
	}

	public Date getTimeToLive(){
		return timeToLive;
	}

	public String getToRole(){
		return toRole;
	}

	public void setFromRole(String fromRole){
		this.fromRole=fromRole;
	}

	public void setAckSignatureRequested(boolean ackSignatureRequested){
		this.isAckSignatureRequested=ackSignatureRequested;
	}

	public void setDuplicateElimination(boolean duplicateElimination){
		this.isDuplicateElimination=duplicateElimination;
	}

	public void setTimeToLive(Date timeToLive){
		this.timeToLive=timeToLive;
	}

	public void setToRole(String toRole){
		this.toRole=toRole;
	}

	/**
	 * Copies each header field and flag onto a new Message, then, if content is present, parses it
	 * with EBXMLMessageFactory and turns each payload container into a Payload holding its content
	 * type and bytes.
	 */
	public Message toMessage() throws MSHException {
		try{
			Message ret = new Message();
			ret.setFromPartyId(this.fromPartyId);
			ret.setFromRole(this.fromRole);
			ret.setToPartyId(this.toPartyId);
			ret.setToRole(this.toRole);
			ret.setCPAId(this.cpaId);
			ret.setConversationId(this.conversationId);
			ret.setService(this.service);
			ret.setServiceType(this.serviceType);
			ret.setAction(this.action);
			ret.setMessageId(this.messageId);
			ret.setRefToMessageId(this.refToMessageId);
			ret.setTimestamp(this.timestamp);
			ret.setTimeToLive(this.timeToLive);
			ret.setDescription(this.description);

			ret.setAckRequested(this.isAckRequested);
			ret.setAckSignatureRequested(this.isAckSignatureRequested);
			ret.setSyncReply(this.isSync);
			ret.setDuplicateElimination(this.isDuplicateElimination);
			ret.setMessageOrder(this.isMessageOrder);
			ret.setStatus(this.status);
			ret.setInOut(this.inout);
				
			// Contents (payload)
			if(this.content != null){
				EBXMLMessageFactory fac = EBXMLMessageFactory.newInstance();
				MimeHeaders mimeHeaders = new MimeHeaders();
				// The stored content type is the only MIME header passed to the factory together
				// with the stored bytes.
				mimeHeaders.addHeader("Content-Type", this.contentType);
				ByteArrayInputStream bais = new ByteArrayInputStream(content);
				EBXMLMessage msg = fac.createEBXMLMessage(mimeHeaders, bais);
				// Each container's stream is read fully into memory before it becomes a Payload.
				Iterator i = msg.getPayloadContainers();
				ArrayList list = new ArrayList();
				while(i.hasNext()){
					PayloadContainer pc = (PayloadContainer) i.next();
					// PayloadContainer to Payload.
					InputStream is = pc.getInputStream();
					ByteArrayOutputStream os = new ByteArrayOutputStream();
					// Copies in 4096-byte chunks, writing only the count each read returns; a
					// 10000-byte payload, for instance, can arrive as 4096, 4096 and 1808 bytes
					// before read returns -1.
					byte[] tmp = new byte[4096];
					int size = 0;
					// copy is to os
					while(( size=is.read(tmp)) != -1) {
						os.write(tmp,0,size);
					}
					Payload p = new Payload();
					p.setContentType(pc.getContentType());
					p.writeBytes(os.toByteArray());
					list.add(p);
					os.close();
					is.close();	
				}
				ret.setPayloads(list);
			}
			return ret;
		}catch(Exception e){
			throw new MSHException(MSHException.MSH_UNKNOWN_ERROR, e.getMessage());
		}
	}

	public String getInout() {
		return inout;
	}
	
	public void setInout(String inout) {
		this.inout = inout;
	}
}
