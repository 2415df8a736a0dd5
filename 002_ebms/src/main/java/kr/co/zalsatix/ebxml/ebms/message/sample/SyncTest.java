/*
 * Sends one synchronous test message to a message handler listening on localhost port 5050, then
 * closes the connection. run fills in the parties, the CPA, the conversation, the service and the
 * action. main runs it and prints the stack trace of any exception.
 */
package kr.co.zalsatix.ebxml.ebms.message.sample;

import kr.co.zalsatix.ebxml.ebms.message.msi.MSHConnection;
import kr.co.zalsatix.ebxml.ebms.message.msi.Message;

import org.apache.log4j.Logger;

public class SyncTest {
    private static Logger logger = Logger.getLogger(SyncTest.class);

	public void run()throws Exception {
        MSHConnection conn = new MSHConnection("localhost","5050");
		Message msg = new Message();
		msg.setFromPartyId("RAIN");
		msg.setFromPartyIdType("urn:oasis:names:tc:ebxml-cppa:partyid-type:duns");
		msg.setToPartyId("DEV");
		msg.setToPartyIdType("urn:oasis:names:tc:ebxml-cppa:partyid-type:duns");
		String CPAId = "cpa_sample";
		// Makes each run's conversation id distinct by the millisecond, for example "RAIN-DEV-"
		// followed by the current epoch milliseconds.
		String conversationID = "RAIN-DEV-"+System.currentTimeMillis();
		msg.setCPAId(CPAId);
		msg.setConversationId(conversationID);
		msg.setService("urn:ebxml:iic:test");
		msg.setAction("Sync");
		msg.setSyncReply(true);
        // if you want receive sync message you should set setSyncReply method with true
		conn.sendSync(msg);
		conn.close();
		// This line is reached only if both sendSync and close return without throwing.
		System.out.println("Sending Message was successful!");
	}

    public static void main(String[] args) {
        try{
            SyncTest test = new SyncTest();
            test.run();
        }catch(Exception e){
            e.printStackTrace();
        }

    }
}
