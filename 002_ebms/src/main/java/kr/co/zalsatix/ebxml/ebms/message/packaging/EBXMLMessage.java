/*
 * Wraps one SOAPMessage and reads or edits the ebXML parts inside it, such as the message header,
 * ack and sync requests, ordering, status and error elements, and payload attachments. Every
 * accessor walks from the HeaderContainer to the SOAPEnvelope, then to its SOAPHeader or SOAPBody,
 * so all edits land in that single shared object. A Message from the application side is turned
 * into this structure by one constructor, and toMessage goes back the other way. Each payload
 * overload adds a Reference to the body's Manifest, creating the Manifest on first use, and also
 * registers a PayloadContainer with the SOAP message.
 */
package kr.co.zalsatix.ebxml.ebms.message.packaging;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import javax.activation.DataHandler;
import javax.mail.internet.InternetHeaders;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;

import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;
import kr.co.zalsatix.ebxml.ebms.message.handler.MessageOrderHandler;
import kr.co.zalsatix.ebxml.ebms.message.msi.Message;
import kr.co.zalsatix.ebxml.ebms.message.msi.Payload;

public class EBXMLMessage implements java.io.Serializable {

	private static final String LINE_SEPARATOR = System.getProperty("line.separator");

	/**
	 * The wrapped SOAP message that every method here reads and changes; no other state is held
	 * apart from the constant line separator.
	 */
	private SOAPMessage soapMessage;
		
	/**
	 * Builds an empty message whose SOAP header already holds a blank MessageHeader, so the header
	 * accessors below have one to work on right after creation.
	 */
	EBXMLMessage() {
		soapMessage = new SOAPMessage();

		SOAPEnvelope soapEnv=soapMessage.getHeaderContainer().getSOAPEnvelope();

		SOAPHeader soapHeader=new SOAPHeader();
		soapEnv.setSOAPHeader(soapHeader);
		MessageHeader messageHeader=new MessageHeader();
		soapHeader.setMessageHeader(messageHeader);

		soapMessage.getMimeHeaders();
	}

	/**
	 * Keeps the caller's SOAPMessage reference without copying it, so changes made through this
	 * wrapper also show in the caller's object.
	 */
	EBXMLMessage(SOAPMessage msg) {
		this.soapMessage = msg;
	}

	/**
	 * Parses a received message from its MIME headers and body stream; any SOAPException from that
	 * parse reaches the caller unchanged.
	 */
	EBXMLMessage(MimeHeaders headers, InputStream is) throws SOAPException {
		this.soapMessage = new SOAPMessage(headers, is);
	}

	/**
	 * Converts an application Message in three steps: the header fields, then the optional header
	 * elements, then one MIME part per payload. Any failure, including a SOAPException thrown
	 * inside, is printed and rethrown as a new SOAPException that carries only the message text.
	 */
	EBXMLMessage(Message message) throws SOAPException {
		try {
			soapMessage = new SOAPMessage();
			
			SOAPEnvelope soapEnv = soapMessage.getHeaderContainer().getSOAPEnvelope();
			SOAPHeader soapHeader = new SOAPHeader();

			// The constructor takes the core routing and id fields, with the time wrapped in the
			// package Timestamp. The ref-to id, roles, description and time-to-live are set
			// afterwards.
			MessageHeader messageHeader = new MessageHeader(message.getFromPartyId(), message.getFromPartyIdType(), message.getToPartyId(), message.getToPartyIdType(), message.getCPAId(), message.getConversationId(), message.getService(), message.getServiceType(), message.getAction(), message.getMessageId(), new Timestamp(message.getTimestamp()));

			messageHeader.setRefToMessageId(message.getRefToMessageId());
			messageHeader.setFromRole(message.getFromRole());
			messageHeader.setToRole(message.getToRole());
			if(message.getDescription() != null) {
				messageHeader.addDescription(message.getDescription());
			}
			if(message.getTimeToLive() != null) {
				messageHeader.setTimeToLive(new TimeToLive(message.getTimeToLive()));
			}
			soapHeader.setMessageHeader(messageHeader);

			soapEnv.setSOAPHeader(soapHeader);

			// An AckRequested is added only when an ack is asked for, and its signed flag follows
			// isAckSignatureRequested.
			if (message.isAckRequested()) {
				if (message.isAckSignatureRequested()) {
					soapHeader.addAckRequested(new  AckRequested(true));
				} else {
					soapHeader.addAckRequested(new  AckRequested(false));
				}
			}
			if (message.isDuplicateElimination()) {
				messageHeader.setDuplicateElimination(true);
			}
			// Reads the conversation's send counter, stores that value plus one for the next
			// message, and uses the value it read. A value of 0 gives STATUS_RESET; a read of 3
			// gives sequence 3 with STATUS_CONTINUE.
			if (message.isMessageOrder()) {
				MessageOrderHandler orders = MessageOrderHandler.getInstance();
				int seqNo = orders.getSendSequenceNo(message.getConversationId());
				orders.setSendSequenceNo(message.getConversationId(), seqNo + 1);
				soapHeader.setMessageOrder(new MessageOrder(seqNo, seqNo == 0 ? SequenceNumber.STATUS_RESET : SequenceNumber.STATUS_CONTINUE));
			}
			if (message.isSyncReply()) {
				soapHeader.setSyncReply(new SyncReply());
			}

			// each payload becomes a MIME part; adding it also creates the Manifest
			ArrayList payloads = message.getPayloads();
			int len = payloads.size();
			for(int i = 0; i < len; i++) {
				Payload p = (Payload)payloads.get(i);
				InternetHeaders ih = new InternetHeaders();
				ih.addHeader("Content-Type", p.getContentType());
				// Content-IDs are numbered by list position. Payload 0 gets <payload-0>, which the
				// MimeBodyPart overload strips to the reference cid:payload-0.
				ih.addHeader("Content-ID", "<payload-"+i+">");
				MimeBodyPart mbp = new MimeBodyPart(ih, p.readBytes());
				String fName = p.getFileName();
				// The file name is set on the returned container because this overload takes no
				// file-name parameter.
				PayloadContainer pc = addPayloadContainer(
					mbp, "", p.isExcludeFromSignature());
				pc.setFileName(fName);
			}
		} catch(Exception e) {
			e.printStackTrace();
			throw new SOAPException("Cannot convert Message into EBXMLMessage : " + e.getMessage());
		}
	}

	public MimeMultipart getMimeMultipart() throws IOException {
		return soapMessage.getMimeMultipart();
	}

	public String getContentType() {
		return soapMessage.getContentType();
	}
	
	public MimeHeaders getMimeHeaders()
	{
		return soapMessage.getMimeHeaders();
	}

	public String getContentDescription() {
		return soapMessage.getContentDescription();
	}

	public PayloadContainer getPayloadContainer(String cid) {
		return soapMessage.getPayloadContainer(cid);
	}
	
	public void setContentDescription(String description) {
		soapMessage.setContentDescription(description);
	}

	/**
	 * Installs a new MessageHeader built from the party, CPA, conversation and service fields,
	 * with message id and timestamp passed as null.
	 */
	public MessageHeader addMessageHeader(String fromPartyId, String fromPartyIdType, String toPartyId, String toPartyIdType, String cpaId, String conversationId, String service, String serviceType, String action) {
		MessageHeader messageHeader = new MessageHeader(fromPartyId, fromPartyIdType, toPartyId, toPartyIdType, cpaId, conversationId, service, serviceType, action, null, null);
		SOAPHeader soapHeader=soapMessage.getHeaderContainer().getSOAPEnvelope().getSOAPHeader();
		soapHeader.setMessageHeader(messageHeader);
		return messageHeader;
	}

	public Manifest getManifest() {
		Manifest m = soapMessage.getHeaderContainer().getSOAPEnvelope().getSOAPBody().getManifest();
		return m;
	}

	public MessageHeader getMessageHeader() {
		MessageHeader messageHeader = soapMessage.getHeaderContainer().getSOAPEnvelope().getSOAPHeader().getMessageHeader();
		return messageHeader;
	}

	/**
	 * Builds a new SyncReply and sets it on the SOAP header; setSyncReply makes the same call but
	 * drops the return value.
	 */
	public SyncReply addSyncReply() {
		SyncReply syncReply = new SyncReply();
		soapMessage.getHeaderContainer().
			 getSOAPEnvelope().getSOAPHeader().setSyncReply(syncReply);
		return syncReply;
	}
	
	public void setSyncReply() {
		this.addSyncReply();
	}
	
	public boolean isSyncReply() {
		return (soapMessage.getHeaderContainer().getSOAPEnvelope().getSOAPHeader().getSyncReply()!=null);
	}
	
	public SyncReply getSyncReply() {
		return soapMessage.getHeaderContainer().getSOAPEnvelope().getSOAPHeader().getSyncReply();
	}

	/**
	 * Does nothing when the header has no MessageHeader, which matches isDuplicateElimination
	 * reporting false in that case.
	 */
	public void addDuplicateElimination() {
		MessageHeader messageHeader = soapMessage.getHeaderContainer().getSOAPEnvelope().getSOAPHeader().getMessageHeader();
		if(messageHeader == null) {
			return;
		}
		messageHeader.setDuplicateElimination(true);
	}

	public boolean isDuplicateElimination() {
		MessageHeader messageHeader = soapMessage.getHeaderContainer().getSOAPEnvelope().getSOAPHeader().getMessageHeader();
		if(messageHeader == null) {
			return false;
		}
		return messageHeader.isDuplicateElimination();
	}

	/**
	 * Adds to the header's AckRequested elements; getAckRequesteds iterates them and
	 * getAckRequested looks one up by actor.
	 */
	public AckRequested addAckRequested(boolean signed) {
		AckRequested ackReq=new AckRequested(signed);
		soapMessage.getHeaderContainer().
			 getSOAPEnvelope().getSOAPHeader().addAckRequested(ackReq);
		return ackReq;
	}
	
	/**
	 * True only when an AckRequested exists for the toPartyMSH actor. Requests for other actors
	 * count neither here nor in isAckSignatureRequested.
	 */
	public boolean isAckRequsted() {
		return soapMessage.getHeaderContainer().getSOAPEnvelope()
			.getSOAPHeader().getAckRequested(
				"urn:oasis:names:tc:ebxml-msg:actor:toPartyMSH") != null;
	}

	public Iterator getAckRequesteds() {
		return soapMessage.getHeaderContainer().getSOAPEnvelope().getSOAPHeader().
			getAckRequesteds();
	}

	public AckRequested getAckRequested(String actor) {
		return soapMessage.getHeaderContainer().getSOAPEnvelope().getSOAPHeader()
			.getAckRequested(actor);
	}

	/**
	 * Does the same actor lookup as isAckRequsted and returns that request's signed flag, or false
	 * when no request exists.
	 */
	public boolean isAckSignatureRequested() {
		AckRequested ackReq =
			soapMessage.getHeaderContainer().getSOAPEnvelope()
				.getSOAPHeader().getAckRequested("urn:oasis:names:tc:ebxml-msg:actor:toPartyMSH");
		if ( ackReq == null ) {
			return false;
		}
		return ackReq.getSigned();
	}
	
	public StatusRequest getStatusRequest() {
		return soapMessage.getHeaderContainer().getSOAPEnvelope().getSOAPBody().getStatusRequest();
	}

	/**
	 * Puts a StatusRequest naming the queried message id into the SOAP body.
	 */
	public StatusRequest addStatusRequest(String refToMessageId) {
		SOAPBody soapBody = soapMessage.getHeaderContainer().getSOAPEnvelope().getSOAPBody();
		StatusRequest statusRequest = new StatusRequest(refToMessageId);
		soapBody.setStatusRequest(statusRequest);
		return statusRequest;
	}

	public StatusResponse getStatusResponse() {
		return soapMessage.getHeaderContainer().getSOAPEnvelope().getSOAPBody().getStatusResponse();
	}

	/**
	 * Puts a StatusResponse into the SOAP body; the int status is passed through unchecked.
	 */
	public StatusResponse addStatusResponse(String refToMessageId, int status) {
		SOAPBody soapBody = soapMessage.getHeaderContainer().getSOAPEnvelope().getSOAPBody();
		StatusResponse statusResponse = new StatusResponse(refToMessageId, status);
		soapBody.setStatusResponse(statusResponse);
		return statusResponse;
	}

	public ErrorList getErrorList() {
		return soapMessage.getHeaderContainer().getSOAPEnvelope().getSOAPHeader().getErrorList();
	}
	
	public void addErrorList(ErrorList errorList) {
		SOAPHeader soapHeader = soapMessage.getHeaderContainer().getSOAPEnvelope().getSOAPHeader();
		soapHeader.setErrorList(errorList);
	}

	public MessageOrder getMessageOrder() {
		return soapMessage.getHeaderContainer().getSOAPEnvelope().getSOAPHeader().getMessageOrder();
	}
	
	public MessageOrder addMessageOrder(int value, int status) {
		SOAPHeader soapHeader = soapMessage.getHeaderContainer().getSOAPEnvelope().getSOAPHeader();
		MessageOrder messageOrder = new MessageOrder(value, status);
		soapHeader.setMessageOrder(messageOrder);
		return messageOrder;
	}

	public Acknowledgment getAcknowledgment() {
		 return soapMessage.getHeaderContainer().getSOAPEnvelope().getSOAPHeader().getAcknowledgment();
	}
	
	public Acknowledgment addAcknowledgment(Timestamp time, String refToMessageId) {
		SOAPHeader soapHeader = soapMessage.getHeaderContainer().getSOAPEnvelope().getSOAPHeader();
		Acknowledgment acknowledgment = new Acknowledgment(time, refToMessageId);
		soapHeader.setAcknowledgment(acknowledgment);
		return acknowledgment;
	}

	public boolean hasSignature() {
		return soapMessage.getHeaderContainer().getSOAPEnvelope().getSOAPHeader().hasSignature();
	}

	public HeaderContainer getHeaderContainer() {
		return soapMessage.getHeaderContainer();
	}

	/**
	 * Registers a payload under a Content-ID chosen by the caller. The Manifest gets cid:<id> and
	 * the container gets the bracketed form, so id abc gives the reference cid:abc and the
	 * Content-ID <abc>.
	 */
	public PayloadContainer addPayloadContainer(DataHandler dataHandler, String contentId, String description) throws SOAPException {
		SOAPBody soapBody = soapMessage.getHeaderContainer().getSOAPEnvelope().getSOAPBody();

		Manifest manifest = soapBody.getManifest();
		if(manifest == null) {
			manifest = new Manifest();
			soapBody.setManifest(manifest);
		}

		Reference reference = new Reference("cid:" + contentId);
		if(description != null) {
			reference.addDescription(description);
		}
		manifest.addReference(reference);

		PayloadContainer payloadContainer = new PayloadContainer(dataHandler, "<" + contentId + ">");
		soapMessage.addPayloadContainer(payloadContainer);
		return payloadContainer;
	}

	/**
	 * Delegates to the role-and-schema overload with neither, so the Content-ID is generated.
	 */
	public PayloadContainer addPayloadContainer(
		DataHandler dataHandler, String description) throws SOAPException 
	{
		return addPayloadContainer(dataHandler, null, null, description);
	}

	/**
	 * Builds the Content-ID from the current Manifest size before adding the reference. With two
	 * references already listed, the new payload becomes Payload-2, with reference cid:Payload-2
	 * and Content-ID <Payload-2>.
	 */
	public PayloadContainer addPayloadContainer(
		DataHandler dataHandler, String role, ArrayList schemas,
		String description) throws SOAPException 
	{
		SOAPBody soapBody = soapMessage.getHeaderContainer().getSOAPEnvelope().getSOAPBody();

		Manifest manifest = soapBody.getManifest();
		if(manifest == null) {
			manifest = new Manifest();
			soapBody.setManifest(manifest);
		}
	
		String contentId = "Payload-" + manifest.getLength();

		Reference reference = new Reference("cid:" + contentId);

		if(role != null) {
			reference.setXlinkRole(role);
		}
		// Each schemas element is cast to Schema, so any element of another type throws
		// ClassCastException.
		if(schemas != null) {
			Iterator i=schemas.iterator();
			while ( i.hasNext() ) {
				Schema s = (Schema)i.next();
				reference.addSchema(s);
			}
		}
		if(description != null) {
			reference.addDescription(description);
		}
		manifest.addReference(reference);

		PayloadContainer payloadContainer = 
			new PayloadContainer(dataHandler, "<" + contentId + ">");
		soapMessage.addPayloadContainer(payloadContainer);
		return payloadContainer;
	}

	/**
	 * Takes the Content-ID from the part itself instead of generating one. The ID must be wrapped
	 * in angle brackets, or a SOAPException is thrown; <payload-0> becomes the reference
	 * cid:payload-0.
	 */
	public PayloadContainer addPayloadContainer(
		MimeBodyPart mbp, String description, 
		boolean excludeFromSignature) throws SOAPException 
	{
		SOAPBody soapBody = 
			 soapMessage.getHeaderContainer()
			 	.getSOAPEnvelope().getSOAPBody();

		Manifest manifest = soapBody.getManifest();
		if(manifest == null) {
			manifest = new Manifest();
			soapBody.setManifest(manifest);
		}

		String contentId = null;
		try {
			contentId = mbp.getContentID();
		} catch (javax.mail.MessagingException e) {
			throw new SOAPException(
				"Cannot find Content-ID MIME Header from MimeBodyPart");
		}

		// strip the enclosing angle brackets of the Content-ID
		if ( contentId.startsWith("<") && contentId.endsWith(">") ) {
			contentId = contentId.substring(1,contentId.length()-1);
		} else {
			throw new SOAPException(
				"Content-ID MIME Header should be formed like <xxxx>");
		}

		Reference reference = new Reference("cid:" + contentId);

		if(description != null) {
			reference.addDescription(description);
		}
		manifest.addReference(reference);

		// The excludeFromSignature flag is kept on the container, and a MessagingException while
		// wrapping the part becomes a SOAPException.
		PayloadContainer payloadContainer = null;
		try {
			payloadContainer = new PayloadContainer(mbp);
			payloadContainer.setExcludeFromSignature(excludeFromSignature);
		} catch (javax.mail.MessagingException e) {
			throw new SOAPException("Cannot create PayloadContainer : "+e.getMessage());
		}

		soapMessage.addPayloadContainer(payloadContainer);
		return payloadContainer;
	}

	public int countPayloadContainers() {
		return soapMessage.countPayloadContainers();
	}

	public Iterator getPayloadContainers() {
		return soapMessage.getPayloadContainers();
	}


	/**
	 * Lists the last From and To party ids and the main header fields, one per line with the
	 * platform line separator. It needs a MessageHeader with a timestamp, because
	 * getTimestamp().toString() is called directly.
	 */
	public String toString() {
		MessageHeader messageHeader = getMessageHeader();
		StringBuffer sb = new StringBuffer();

		sb.append("From = " + messageHeader.getLastFromPartyId() + LINE_SEPARATOR);
		sb.append("To = " + messageHeader.getLastToPartyId() + LINE_SEPARATOR);
		sb.append("CPAId = " + messageHeader.getCPAId() + LINE_SEPARATOR);
		sb.append("Service = " + messageHeader.getService() + LINE_SEPARATOR);
		sb.append("Action = " + messageHeader.getAction() + LINE_SEPARATOR);
		sb.append("ConversationId = " + messageHeader.getConversationId() + LINE_SEPARATOR);
		sb.append("MessageId = " + messageHeader.getMessageId() + LINE_SEPARATOR);
		sb.append("RefToMessageId = " + messageHeader.getRefToMessageId() + LINE_SEPARATOR);
		sb.append("Timestamp = " + messageHeader.getTimestamp().toString() + LINE_SEPARATOR);
		sb.append("DuplicateElimination = " + messageHeader.isDuplicateElimination() + LINE_SEPARATOR);
		sb.append("AckRequested = " + isAckRequsted() + LINE_SEPARATOR);
		sb.append("SyncReply = " + isSyncReply() + LINE_SEPARATOR);

		return sb.toString();
	}

	public void saveChanges() throws MSHException {
		soapMessage.saveChanges();
	}
	
	/**
	 * Serialises the MIME multipart from getMimeMultipart, and a MessagingException is rethrown as
	 * an IOException with its text.
	 */
	public void writeTo(OutputStream os) throws IOException {
		try {
			getMimeMultipart().writeTo(os);
		} catch (javax.mail.MessagingException e) {
			throw new IOException("Cannot write to outputstream : " + e.getMessage());
		}
	}

	/**
	 * Reverses the Message constructor. It copies the last From and To party ids with their types,
	 * the roles, service, action and ids, and converts the timestamps to dates. Only the en-US
	 * description is read. The ack, duplicate and sync flags come from the header elements, and
	 * message order is not copied back.
	 */
	public Message toMessage() throws  MSHException {
		try {
			Message message = new Message();
			MessageHeader messageHeader = getMessageHeader();

			message.setFromPartyId(messageHeader.getLastFromPartyId().toString());
			message.setFromPartyIdType(messageHeader.getLastFromPartyId().getType());
			message.setFromRole(messageHeader.getFromRole());
			message.setToPartyId(messageHeader.getLastToPartyId().toString());
			message.setToPartyIdType(messageHeader.getLastToPartyId().getType());
			message.setToRole(messageHeader.getToRole());
			message.setService(messageHeader.getService());
			message.setServiceType(messageHeader.getServiceType());
			message.setAction(messageHeader.getAction());
			message.setCPAId(messageHeader.getCPAId());
			message.setConversationId(messageHeader.getConversationId());
			message.setMessageId(messageHeader.getMessageId());
			message.setRefToMessageId(messageHeader.getRefToMessageId());
			message.setTimestamp(messageHeader.getTimestamp().toDate());
			if(messageHeader.getTimeToLive() != null) {
				message.setTimeToLive(messageHeader.getTimeToLive().toDate());
			}
			message.setDescription(messageHeader.getDescription("en-US"));
			message.setAckRequested(isAckRequsted());
			message.setAckSignatureRequested(isAckSignatureRequested());
			message.setDuplicateElimination(isDuplicateElimination());
			message.setSyncReply(isSyncReply());

			Iterator iter = getPayloadContainers();
			ArrayList arrayList = new ArrayList();
			// Each payload stream is read fully into memory in 4096-byte chunks, then copied into
			// a Payload with the container's file name and content type.
			while(iter.hasNext()) {
				PayloadContainer pc = (PayloadContainer)iter.next();
				InputStream is = pc.getInputStream();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				int size = 0;
				byte[] tmp = new byte[4096];
				while((size = is.read(tmp)) != -1) {
					baos.write(tmp, 0, size);
				}
				is.close();
				Payload p = new Payload();
				p.setFileName(pc.getFileName());
				p.setContentType(pc.getContentType());
				p.writeBytes(baos.toByteArray());
				arrayList.add(p);
				baos.close();
			}
			message.setPayloads(arrayList);
			return message;
			
		} catch(IOException e) {
			throw new MSHException(
				MSHException.MSH_PACKAGING_ERROR, 
				"IOException : " + e.getMessage()
			);
		} catch(MSHException e) {
			throw new MSHException(
				MSHException.MSH_PACKAGING_ERROR, 
				"MSHException : " + e.getMessage()
			); 
		} catch(javax.mail.MessagingException e) {
			throw new MSHException(
				MSHException.MSH_PACKAGING_ERROR, 
				"MessagingException : " + e.getMessage()
			);
		}
	}
}
