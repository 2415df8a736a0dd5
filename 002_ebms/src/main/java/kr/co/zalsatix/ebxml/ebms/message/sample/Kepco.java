/*
 * Sends one asynchronous message through an MSHConnection to localhost port 8080, built from host
 * and port alone with no user credentials. Both party IDs use the registered-number type under CPA
 * "uri:companyA-and-companyB-cpa", and the action is "Exception". An MSHException is printed
 * together with its code.
 */
package kr.co.zalsatix.ebxml.ebms.message.sample;

import org.apache.log4j.Logger;
import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;
import kr.co.zalsatix.ebxml.ebms.message.msi.MSHConnection;
import kr.co.zalsatix.ebxml.ebms.message.msi.Message;

/**
 * EBMS Sample Test
 */
public class Kepco {

	//로깅을 위한 클래스 변수선언
	private static Logger logger = Logger.getLogger(Kepco.class);

	public void run() {

		try {
			MSHConnection conn = new MSHConnection( "localhost", "8080");
			
			Message msg = new Message();
			msg.setFromPartyId("1208200052");
			msg.setFromPartyIdType("urn:oasis:names:tc:ebxml-cppa:partyid-type:registeredno");

			msg.setToPartyId("1168132242");
			msg.setToPartyIdType("urn:oasis:names:tc:ebxml-cppa:partyid-type:registeredno");
			

			String CPAId          = "uri:companyA-and-companyB-cpa";
			// The conversation ID is "Sample-" followed by the current time in milliseconds.
			String conversationID = "Sample-" + System.currentTimeMillis();

			msg.setCPAId(CPAId);
			msg.setConversationId(conversationID);
			msg.setService("자재ebXML");
			msg.setAction("Exception");

			conn.sendAsync(msg);
			conn.close();
		}
		catch(MSHException e) {
			System.out.println(e);
			System.out.println("code "+e.getCode());
			e.printStackTrace();
		}
	}

	public static void main(String[] args) {
		
		Kepco test = new Kepco();
		test.run();
	}
}
