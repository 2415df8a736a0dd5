package kr.co.zalsatix.ebxml.ebms.message.handler;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class MessageOrderHandler {

	/*---------------------------------------------------------------------
	  MessageOrderHandler 변수 선언부분
	 ---------------------------------------------------------------------*/    
	private Logger logger = Logger.getLogger("MessageOrderHandler");

	private static MessageOrderHandler messageOrderHandler = null;

	//다음에 보낼 sequence number를 보관해놓기 위한 Map. ConversationId => SequenceNumber
	private HashMap sendSequenceNoMap = new HashMap();
	//순서대로 전달되었는지를 확인하기 위한 Map. ConversationId => DeliveryRecord
	private HashMap deliveryMap = new HashMap();

	/*---------------------------------------------------------------------
	  MessageOrderHandler 생성자
	 ---------------------------------------------------------------------*/    
	private MessageOrderHandler(){
	}

	public static synchronized MessageOrderHandler getInstance() {
		if (messageOrderHandler == null) {
			messageOrderHandler = new MessageOrderHandler();
		}
		return messageOrderHandler;
	}

	/*---------------------------------------------------------------------
	  - 함수명 : setSendSequenceNo(String conversationId, int sequenceNo)
	  - 기능   : 다음에 보낼 sequence number를 보관
	 ---------------------------------------------------------------------*/
	public void setSendSequenceNo(String conversationId, int sequenceNo){
		synchronized (sendSequenceNoMap) {
			sendSequenceNoMap.put(conversationId, new Integer(sequenceNo));
		}
	}

	/**
	 * 다음에 보낼 sequence number를 return. 보낸 적이 없으면 0.
	 * 
	 * @param conversationId
	 */

	public int getSendSequenceNo(String conversationId) {
		synchronized (sendSequenceNoMap) {
			Integer i = (Integer)sendSequenceNoMap.get(conversationId);
			if (i == null) {
				return 0;
			} else {
				return i.intValue();
			}
		}	
	}

}
