/*
 * Turns a servlet request into a plain-text monitoring record and pushes it over a TCP socket to a
 * monitor on localhost port 4321. The constructor fixes the timestamp, URL, remote name and remote
 * address that head every record. catchReqHttpStream adds the headers and the full body, while
 * catchResHttpStream sends only the head line. Each record is sent synchronously on a fresh
 * socket, and send failures are printed to standard error rather than thrown.
 */
package kr.co.zalsatix.ebxml.ebms.monitor;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class MoniteringMessage {
  
	Calendar now = null;
	String dataInfo= "";
	String SERVER_HOST = "localhost";
	int    SERVER_PORT = 4321;
	
	private String _requestUrl   = "";
	private String _remoteName   = "";
	private String _remoteAddress= "";
	
	public MoniteringMessage(String requestUrl, String remoteName, String remoteAddress){
		now = Calendar.getInstance();
		_requestUrl     = requestUrl;
		_remoteName     = remoteName;
		_remoteAddress  = remoteAddress;
	}
	
	public boolean isAliveHostServer(){
		
		return false;
	}
	
	/**
	 * Formats the time captured in the constructor, not the time of this call, so every record
	 * from one instance carries the same stamp.
	 */
	public String getCreatedTime(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setCalendar(now);
		String date = sdf.format(now.getTime());
		System.out.println("date>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>:"+date);
		return date;
	}
	
	/**
	 * new String uses the platform default charset, and println adds a line separator after the
	 * record. Closing the PrintStream closes the socket's output stream.
	 */
	public void sendDataMoniterServer(byte[] buffer){
		InputStream input  = null;
		PrintStream output = null;
		byte[] bytes = new byte[4096];
		Socket server = null;
		try{
		   server = new Socket(SERVER_HOST,SERVER_PORT);
		   input  = server.getInputStream();
		   output = new PrintStream(server.getOutputStream());
		   output.println(new String(buffer));	       	 
		   output.close();
	    }
		catch(Exception exception){
		   System.err.println("Exception in sending data to server"+exception);
		 try
		 {
		 	server.close();
		 }catch(Exception e){
		 	System.err.println("Exception in sending data to server"+e);
		 }
	 }
	}
	
	
	public String makeReqInfo(HttpServletRequest req){
		// Yields one line of the form "request#<time>#<url>#<name>#<address>" ending in a newline.
		// All of its fields come from the constructor.
		return "request#" + getCreatedTime() + "#" + _requestUrl + "#" + _remoteName + "#" + _remoteAddress +"\n";
	}
	
	public String makeResInfo(HttpServletResponse res){
		return "response#" + getCreatedTime() + "#" + _requestUrl + "#" + _remoteName + "#" + _remoteAddress +"\n";
	}
	
	public byte[] catchReqHttpStream(HttpServletRequest req){
		byte[] temp = new byte[1024];
		byte[] reqPayLoadData = null;
		byte[] reqHeaderData  = null;
		byte[] resData        = null;
		
		String info     = makeReqInfo(req);
		byte[] infoByte = info.getBytes();
		ByteArrayOutputStream payLoadBArray = new ByteArrayOutputStream();  
		try
		{
			// Reading the body here consumes the request stream, so callers must use the returned
			// bytes instead of reading the request again.
			InputStream inStream = req.getInputStream();
			ByteArrayOutputStream headerBArray = new ByteArrayOutputStream();
			Enumeration enumName   =	req.getHeaderNames();
			ByteArrayOutputStream sendData = new ByteArrayOutputStream();
			sendData.write(infoByte,0,infoByte.length);
			while(enumName.hasMoreElements()){
				String name  = (String)enumName.nextElement();
				String value = req.getHeader(name);
				// Headers are written back to back with no separator, so Host: a and Accept: b
				// become "Host = aAccept = b".
				String data = name + " = " + value;
				reqHeaderData = data.getBytes();
				sendData.write(reqHeaderData,0,reqHeaderData.length);
			}			
			int  b = 0;
			while((b = inStream.read(temp))!=-1){
				payLoadBArray.write(temp, 0, b);
				// After the loop this holds every byte read from the body.
				reqPayLoadData = payLoadBArray.toByteArray();
			}
			sendData.write(reqPayLoadData,0, reqPayLoadData.length);			
		    sendDataMoniterServer(sendData.toByteArray());
		
		}catch(Exception e){
			e.printStackTrace();
		}
		return payLoadBArray.toByteArray();
	}
	
	/**
	 * Only the info line is mirrored to the monitor; the response stream itself is left as it is.
	 * Returns null if getOutputStream fails.
	 */
	public byte[] catchResHttpStream(HttpServletResponse res){
		String info = makeResInfo(res);
		byte[] infoByte = info.getBytes();
		byte[] resData = null;
		try{
			OutputStream outStream = res.getOutputStream();
			ByteArrayOutputStream sendData = new ByteArrayOutputStream();
			sendData.write(infoByte,0,infoByte.length);
			// The returned array is this info line alone.
			resData = sendData.toByteArray();
			sendDataMoniterServer(resData);
		}catch(Exception e){
			e.printStackTrace();
		}
		return resData;
	}	
}
