/*
 * Acts as a MessageListener that saves every payload of an incoming message under /data7/ebms/
 * using the payload's own file name, then hands the same message back unchanged. onMessage calls
 * getPayload, which reads each payload and passes its bytes to writeByteArray.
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

/**
 * 
 * function  : Sample Application
 */
public class SampleApp 
implements MessageListener 
{

	/**
	 * Sample Application message processing 
	 */
	public Message onMessage(Message msg)throws Exception {
		System.out.println("#######################################");
		System.out.println("Sample Application Receive Message");
		System.out.println("#######################################");

		getPayload(msg);	

		return msg;

	}

	private void getPayload(Message msg){
		System.out.println("xxxx   getPayload");
		// One try wraps the whole loop, so an exception while reading a payload skips every
		// payload after it.
		try {
			ArrayList list = msg.getPayloads();
			Iterator itr = list.iterator();
			Payload pay;
			String name;
			while(itr.hasNext()) {
				pay = (Payload)itr.next();
				//테스트를 위해 모두 저장한다.
				byte[] bytes = pay.readBytes();
				name =pay.getFileName();
				System.out.println("file :" +name);
				writeByteArray(bytes,name);
			}
		}
		catch(Exception e) {
			System.out.println(e.toString());
		}
	}

	private void writeByteArray(byte[] bb,String filen){
		try {
			File base = new File("/data7/ebms/");
			File fn = new File("/data7/ebms/"+filen);
			String basePath = base.getCanonicalPath();
			if (!basePath.endsWith(File.separator)) {
				basePath = basePath + File.separator;
			}
			// Canonical paths resolve parts such as "..", so a name that lands outside the base
			// directory is rejected; the IOException is caught below and only printed, which skips
			// just that payload.
			if (!fn.getCanonicalPath().startsWith(basePath)) {
				throw new IOException("Invalid payload file name: " + filen);
			}
			FileOutputStream fos = new FileOutputStream(fn);
			fos.write(bb);
			fos.close();
		}catch (IOException e) {
			System.out.println(e);
		}
	}
}
