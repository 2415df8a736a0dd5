/*
 * Serializable data holder for one message: sender and receiver party ids, types and roles, CPA
 * and conversation ids, service and action, message and reference ids, timing, acknowledgement and
 * ordering flags, status, direction and a list of payloads. It carries no logic beyond getters and
 * setters, plus addPayload, which creates the payload list when it is missing. Instances pass
 * through MSIJWrapper to the handler, for example as the argument of sendAsync, where a
 * MessageConverter may rewrite the message in place before sending.
 */
package kr.co.zalsatix.ebxml.ebms.message.msi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class Message implements Serializable {

	/**
	 * Fixed so that serialized messages stay readable across builds of this class while the fields
	 * remain compatible.
	 */
	static final long serialVersionUID = 1775113573701306411L;

	/**
	 * Fields are package-private, so other classes in this package can read and write them
	 * directly without the accessors.
	 */
	String fromPartyId			= null;
    String fromPartyIdType		= null;
	String fromRole				= null;
	String toPartyId			= null;
    String toPartyIdType		= null;
	String toRole				= null;
    String CPAId				= null;
    String conversationId		= null;
    String service				= null;
    String serviceType			= null;
    String action				= null;
    String messageId			= null;
    String refToMessageId		= null;
    Date   timestamp			= null;
    Date   timeToLive			= null;
    String description			= null;
    boolean isAckRequested		= false;
    boolean isAckSignatureRequested  = false;
    boolean isSyncReply			= false;
    boolean isDuplicateElimination	= false;
    boolean isMessageOrder			= false;
    String status				= null;
    /**
     * Starts as an empty list, but setPayloads may replace it with null; addPayload creates a new
     * list in that case.
     */
    ArrayList payloads			= new ArrayList();
    String inout				= null;

    public String getAction() {
        return action;
    }
    public String getConversationId() {
        return conversationId;
    }
    public String getCPAId() {
        return CPAId;
    }
    public String getFromPartyId() {
        return fromPartyId;
    }
    public String getFromRole() {
        return fromRole;
    }
    public boolean isDuplicateElimination() {
        return isDuplicateElimination;
    }
    public boolean isSyncReply() {
        return isSyncReply;
    }
    /**
     * Returns the live list, not a copy, so changes the caller makes affect this message.
     */
    public ArrayList getPayloads() {
        return payloads;
    }
    public String getRefToMessageId() {
        return refToMessageId;
    }
    public String getService() {
        return service;
    }
    public Date getTimestamp() {
        return timestamp;
    }
    public Date getTimeToLive() {
        return timeToLive;
    }
    public String getToPartyId() {
        return toPartyId;
    }
    public String getToRole() {
        return toRole;
    }

    public void setAction(String value) {
        action = value;
    }
    public void setConversationId(String value) {
        conversationId = value;
    }
    public void setCPAId(String value) {
        CPAId = value;
    }
    public void setFromPartyId(String value) {
        fromPartyId = value;
    }
    public void setFromRole(String value) {
        fromRole = value;
    }
    public void setDuplicateElimination(boolean value) {
        isDuplicateElimination = value;
    }
    public void setSyncReply(boolean value) {
        isSyncReply = value;
    }
    /**
     * Stores the given list by reference and accepts null.
     */
    public void setPayloads(ArrayList list) {
        payloads = list;
    }
    public void addPayload(Payload payload) {
        if (payloads == null) {
            payloads = new ArrayList();
        }//if
        payloads.add(payload);
    }
    public void setRefToMessageId(String value) {
        refToMessageId = value;
    }
    public void setService(String value) {
        service = value;
    }
    /**
     * Dates are stored by reference, so changing the Date afterwards also changes this message.
     */
    public void setTimestamp(Date date) {
        timestamp = date;
    }
    public void setTimeToLive(Date date) {
        timeToLive = date;
    }
    public void setToPartyId(String value) {
        toPartyId = value;
    }
    public void setToRole(String value) {
        toRole = value;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public void setDescription(String value) {
        description = value;
    }

    public void setStatus(String value) {
        status = value;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String value) {
        messageId = value;
    }

    public boolean isAckRequested() {
        return isAckRequested;
    }

    public boolean isAckSignatureRequested() {
        return isAckSignatureRequested;
    }

    public void setAckRequested(boolean value) {
        isAckRequested = value;
    }

    public void setAckSignatureRequested(boolean value) {
        isAckSignatureRequested = value;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String value) {
        serviceType = value;
    }

    public boolean isMessageOrder() {
        return isMessageOrder;
    }

    public void setMessageOrder(boolean value) {
        isMessageOrder = value;
    }
    public String getFromPartyIdType() {
        return fromPartyIdType;
    }
    public String getToPartyIdType() {
        return toPartyIdType;
    }
    public void setFromPartyIdType(String value) {
        fromPartyIdType = value;
    }
    public void setToPartyIdType(String value) {
        toPartyIdType = value;
    }
    public void setInOut(String value) {
        inout = value;
    }
    public String getInOut() {
        return inout;
    }
}
