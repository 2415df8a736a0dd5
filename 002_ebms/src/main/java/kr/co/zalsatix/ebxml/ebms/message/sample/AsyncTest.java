/*
 * Sends fifty ebXML messages in turn, each through a new MSHConnection to localhost port 8081,
 * without waiting for replies. Every message goes from party DEV to RAIN under CPA "cpa_sample"
 * with action "Mute". An MSHException is printed with its code, and the loop continues.
 */
package kr.co.zalsatix.ebxml.ebms.message.sample;

import org.apache.log4j.Logger;
import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;
import kr.co.zalsatix.ebxml.ebms.message.msi.MSHConnection;
import kr.co.zalsatix.ebxml.ebms.message.msi.Message;

/**
 * EBMS Sample Test
 */
public class AsyncTest {

    //로깅을 위한 클래스 변수선언
    private static Logger logger = Logger.getLogger(AsyncTest.class);

    public void run() {

        try {
            MSHConnection conn = new MSHConnection("localhost", "8081", "test", "test");

            Message msg = new Message();
            msg.setFromPartyId("DEV");
            msg.setFromPartyIdType("urn:oasis:names:tc:ebxml-cppa:partyid-type:duns");

            msg.setToPartyId("RAIN");
            msg.setToPartyIdType("urn:oasis:names:tc:ebxml-cppa:partyid-type:duns");

            String CPAId = "cpa_sample";
            // Makes each conversation ID depend on the millisecond at which the message was built.
            String conversationID = "Sample-" + System.currentTimeMillis();

            msg.setCPAId(CPAId);
            msg.setConversationId(conversationID);
            msg.setService("urn:ebxml:iic:test");
            msg.setAction("Mute");	// Mute 테스트

            System.out.println(msg);

            conn.sendAsync(msg);

            conn.close();
        } catch (MSHException e) {
            System.out.println(e);
            System.out.println("code " + e.getCode());
            e.printStackTrace();
        }
    }

    public static void main(String[] args) {
        // Each pass builds a new AsyncTest, so each message opens and closes its own connection.
        for (int i = 0; i < 50; i++) {
            AsyncTest test = new AsyncTest();
            test.run();
        }
    }
}
