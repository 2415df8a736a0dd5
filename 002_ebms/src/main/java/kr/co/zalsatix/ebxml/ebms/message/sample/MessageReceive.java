/*
 * Fetches the messages returned for the current date through a connection to localhost port 8081
 * and prints how many there are. main calls run directly, so it runs on the main thread even
 * though the class is Runnable. Any exception is only printed.
 */
package kr.co.zalsatix.ebxml.ebms.message.sample;

import java.util.ArrayList;
import java.util.Date;

import org.apache.log4j.Logger;
import kr.co.zalsatix.ebxml.ebms.message.msi.MSHConnection;

/**
 * EBMS Sample Test
 */
public class MessageReceive implements Runnable {

	//로깅을 위한 클래스 변수선언
	private static Logger logger = Logger.getLogger(MessageReceive.class);

	public void run() {

		try {
			MSHConnection conn = new MSHConnection( "localhost", "8081");
			System.out.println("ttttt");
			
			Date date = new Date();			
			ArrayList list = conn.getMessagesByDate(date);
			
			System.out.println("list size "+list.size());
			conn.close();
			
			
		}
		catch(Exception e) {
			System.out.println(e);
		}
	}

	public static void main(String[] args) {
		
		MessageReceive test = new MessageReceive();
		test.run();
	}
}
