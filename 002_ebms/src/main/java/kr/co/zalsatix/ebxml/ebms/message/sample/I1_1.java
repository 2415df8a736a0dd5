/*
 * Sends one message asynchronously to localhost port 8081 with a user name and password, marked as
 * a reply to a fixed message ID under conversation "Cert-Buyer". Any exception, including one from
 * connecting, propagates to main, which prints its stack trace. The success line appears only
 * after close returns.
 */
package kr.co.zalsatix.ebxml.ebms.message.sample;

import kr.co.zalsatix.ebxml.ebms.message.msi.MSHConnection;
import kr.co.zalsatix.ebxml.ebms.message.msi.Message;

public class I1_1 {
	
	public void run() throws Exception {

		MSHConnection conn = new MSHConnection("localhost", "8081", "sampleuser", "PASSWORD_PLACEHOLDER");

		Message msg = new Message();
		msg.setFromPartyId("GAZUO");
		msg.setFromPartyIdType(	"DEV");
		
		msg.setToPartyId("GAZUO2");
		msg.setToPartyIdType("RAIN");
		
		String CPAId          = "cpa_sample";
		String conversationID = "Cert-Buyer";
		msg.setRefToMessageId("20041230-022624Z-00012@203.0.113.153");
		msg.setCPAId(CPAId);
		msg.setConversationId(conversationID);
		msg.setService("urn:ebIOT-TestService:order");
		msg.setAction("I1_IBK_Send");
		
		conn.sendAsync(msg);
		conn.close();
		
		System.out.println("Sending Message was successful!");
	}

	public static void main(String[] args) {
		try {
			I1_1 test = new I1_1();
			test.run();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
