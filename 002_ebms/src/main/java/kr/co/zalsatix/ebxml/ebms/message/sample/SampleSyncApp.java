/*
 * Answers an incoming message synchronously through the MessageListener callback. onMessage prints
 * a banner and hands the request to makeResponseMessage along with fixed reply bytes.
 * makeResponseMessage builds a new Message that copies the request's routing fields and carries
 * one payload holding those bytes. getPayload and writeByteArray form a separate path: they walk a
 * message's payload list and write each payload's bytes to a file in a fixed directory.
 */
package kr.co.zalsatix.ebxml.ebms.message.sample;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import kr.co.zalsatix.ebxml.ebms.message.msi.Message;
import kr.co.zalsatix.ebxml.ebms.message.msi.MessageListener;
import kr.co.zalsatix.ebxml.ebms.message.msi.Payload;

public class SampleSyncApp implements MessageListener{

	public SampleSyncApp(){
	}
	
	public Message onMessage(Message msg)throws Exception{
		System.out.println("#######################################");
		System.out.println("Sample Sync Application Receive Message");
		System.out.println("#######################################");
		
		// The reply body is the bytes of "test" in the platform default charset.
		Message retMsg = makeResponseMessage(msg,"test".getBytes());
		return retMsg;

	}
	
	public Message makeResponseMessage(Message msg, byte [] response){
		Message retMsg = new Message();
		
		try{
			
			// The party fields are copied unchanged, so the reply carries the same From and To
			// values as the request.
			retMsg.setFromPartyId(msg.getFromPartyId());
			retMsg.setFromPartyIdType(msg.getFromPartyIdType());
			retMsg.setToPartyId(msg.getToPartyId());
			retMsg.setToPartyIdType(msg.getToPartyIdType());
			retMsg.setCPAId(msg.getCPAId());
			retMsg.setConversationId(msg.getConversationId());
			retMsg.setService(msg.getService());
			retMsg.setAction(msg.getAction());
			
			// add the attatchment data
			ArrayList payloads = new ArrayList();
			// A single payload is created under the label "Payload" and filled with the given
			// bytes, so the reply's list always has exactly one entry.
			Payload pay = new Payload("Payload");
			pay.writeBytes(response);
			payloads.add(pay);

			retMsg.setPayloads(payloads);
		}catch(Exception e){
			// Any failure is only printed, and the partly filled message is still returned to the
			// caller.
			System.out.println(e);
		}
		return retMsg;
	}
    private void getPayload(Message msg)
    {
        System.out.println("getPayload !!");
        try{
            ArrayList list = msg.getPayloads();
            Iterator itr = list.iterator();
            while(itr.hasNext()){
                Payload pay = (Payload)itr.next();

            // Each payload's bytes are saved under that payload's own file name.
            byte [] bytes = pay.readBytes();
            String name = pay.getFileName();
            System.out.println("file :"+name);
            writeByteArray(bytes,name);
            }
        }catch(Exception e){
            System.out.println(e.toString());
        }
    }
    private void writeByteArray(byte [] bb,String filen){
        try{
            // The target path is built by appending the file name to a fixed directory.
            File fn = new File("/home/ebms/"+filen);
            FileOutputStream fos = new FileOutputStream(fn);
            fos.write(bb);
            fos.close();
        }catch(IOException e){
            System.out.println(e);
        }
    }
}
