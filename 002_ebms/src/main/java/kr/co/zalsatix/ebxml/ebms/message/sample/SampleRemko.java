/*
 * Sends one message synchronously to localhost port 5050 and prints a success line once sendSync
 * and close return. The message carries two payloads: the bytes of "123456" and the full contents
 * of submitObjects.xml, read from a fixed path. Exceptions from the file or the connection
 * propagate to main, which prints the stack trace.
 */
package kr.co.zalsatix.ebxml.ebms.message.sample;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import kr.co.zalsatix.ebxml.ebms.message.msi.MSHConnection;
import kr.co.zalsatix.ebxml.ebms.message.msi.Message;
import kr.co.zalsatix.ebxml.ebms.message.msi.Payload;

import org.apache.log4j.Logger;

/**
 * EBMS Sample Test
 */
public class SampleRemko {

    //로깅을 위한 클래스 변수선언
    private static Logger logger = Logger.getLogger(SampleRemko.class);
	

	public void run() throws Exception {

		MSHConnection conn = new MSHConnection("localhost", "5050");

		Message msg = new Message();
		msg.setFromPartyId("123456789");
		msg.setFromPartyIdType(	"urn:oasis:names:tc:ebxml-cppa:partyid-type:duns");
		
		msg.setToPartyId("987654321");
		msg.setToPartyIdType("urn:oasis:names:tc:ebxml-cppa:partyid-type:duns");
		
		String CPAId          = "uri:RegistryClient-and-RegistryService-cpa";
		String conversationID = "12345";
		msg.setCPAId(CPAId);
		msg.setConversationId(conversationID);
		msg.setService("LifeCycleManager");
		msg.setAction("submitObjects");

		// Asks for a synchronous reply, to match the sendSync call below.
		msg.setSyncReply(true);
		
		Payload p1 = new Payload();
		p1.writeBytes("123456".getBytes());
		msg.addPayload(p1);
		
		FileInputStream is = new FileInputStream(new File("/home/ebms/dev/misc/sample/submitObjects.xml"));
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int size = 0;
		byte[] tmp = new byte[4096];
		// Copies the file in blocks of 4096 bytes until read returns -1 at end of file; only size
		// bytes of each block are written, so the last partial block adds no stale data.
		while((size = is.read(tmp)) != -1){
			baos.write(tmp,0,size);
		}
		Payload p2 = new Payload();
		p2.writeBytes(baos.toByteArray());
		baos.close();
		is.close();
		msg.addPayload(p2);
		
		conn.sendSync(msg);
		conn.close();

		System.out.println("Sending Message was successful!");
	}

	public static void main(String[] args) {
		try {
			SampleRemko test = new SampleRemko();
			test.run();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
