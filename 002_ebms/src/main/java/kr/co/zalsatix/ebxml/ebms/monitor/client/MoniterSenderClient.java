/*
 * Mirrors an outgoing HTTP POST, made with a commons-httpclient PostMethod, to a monitor when
 * MSH.MONITOR.ENABLED is "Y". The constructor reads the monitor settings and notes the local host
 * and the target URI. sendRequest reports the info line, request headers and body, then returns
 * the body unchanged. sendResponse reads the whole response into memory, reports it with the
 * response headers, and returns a new stream over the same bytes. Both records carry the
 * constructor's message id and timestamp and start a SendDataMoniterServer for delivery.
 */
package kr.co.zalsatix.ebxml.ebms.monitor.client;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import kr.co.zalsatix.ebxml.ebms.common.util.ServerProperties;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.methods.PostMethod;


public class MoniterSenderClient{
   
   Calendar now = null;
   String dataInfo="";
   ServerProperties props = ServerProperties.getInstance();
   private String SERVER_HOST = "";
   int    SERVER_PORT = 0;
   private String _from     = "";
   private String _to       = "";
   private String _msgID    = "";
   private PostMethod _post = null;
  
   private boolean isSafe = true;
   /**
    * Any failure here, such as a missing property or a port that is not a number, prints a notice
    * and sets isSafe to false. The message id is still set below.
    */
   public MoniterSenderClient(PostMethod post){
   	  
      now       = Calendar.getInstance();
      _post     = post;
      try{ 
      	 if((props.getProperty("MSH.MONITOR.ENABLED")).equals("Y")){
      	 	
      	 	SERVER_HOST = props.getProperty("MSH.MONITOR.IP");
      	 	SERVER_PORT = Integer.parseInt(props.getProperty("MSH.MONITOR.PORT"));
      	 }
         // InetAddress.toString gives "hostname/address", which becomes the sender field.
         _from     = InetAddress.getLocalHost().toString();
         _to       = post.getURI().toString();
       }catch(Exception e){
       	 System.out.println("시스템 설정 및 관리 에서  MONITERING 기능을 설정해 주세요.\n");
       	 isSafe = false;
     	 e.printStackTrace();
       }
      
      Long seq  = new Long(now.getTimeInMillis());
      _msgID    = seq.toString();
   }
   
   public boolean isSafe(){
   	return isSafe;
   }
   
   
   public String getCreatedTime(){
       SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
       sdf.setCalendar(now);
       String date = sdf.format(now.getTime());
       return date;
   }
   
   
    public byte[] getReqHeader(){
   	   Header[] reqHeader =_post.getRequestHeaders();
   	   String reqHaderInfo="";
   	   for(int i=0;i<reqHeader.length;i++){
   	   	 String name = reqHeader[i].getName();
   	   	 String value = reqHeader[i].getValue();
   	   	 // Pairs are concatenated with no separator, so two headers read "A  :::  1B  :::  2".
   	   	 reqHaderInfo = reqHaderInfo + name + "  :::  "+value;
   	   }
   	   return reqHaderInfo.getBytes(); 
   }
   	
   public byte[] getResHeader(){
   	   // A PostMethod has response headers only once it has been executed, so this gives the
   	   // reply's headers only after the call has returned.
   	   Header[] resHeader =_post.getResponseHeaders();
   	   String resHaderInfo="";
   	   for(int i=0;i<resHeader.length;i++){
   	   	 String name = resHeader[i].getName();
   	   	 String value = resHeader[i].getValue();
   	   	 resHaderInfo = resHaderInfo + name + "  :::  "+value;
   	   }
   	   return resHaderInfo.getBytes(); 
   }
   
   
     public String makeReqInfo(){
        return "Sended#request#" + _msgID + "#" + getCreatedTime() + "#" + _from + "#" + _to+"\n";
     }
	 
     public String makeResInfo(){
        // Target and local host are swapped relative to makeReqInfo, so the record reads from the
        // remote side back to this host.
        return "Received#response#" + _msgID + "#" + getCreatedTime() + "#" + _to + "#" + _from+"\n";
     }
	   
     public byte[] sendRequest(byte[] data){
      ServerProperties props = ServerProperties.getInstance(); 
      if((props.getProperty("MSH.MONITOR.ENABLED")).equals("Y")){
           String info     = makeReqInfo();
           byte[] infoByte = info.getBytes();
           try{
              ByteArrayOutputStream baos = new ByteArrayOutputStream();
              baos.write(infoByte);
              baos.write(getReqHeader());
              baos.write(data);
              SendDataMoniterServer send = new SendDataMoniterServer(baos.toByteArray());
              send.start();
           }catch(Exception e){
              e.printStackTrace();
           }
       }
       // The caller always gets its own array back, whether monitoring is enabled or the send
       // failed.
       return data;
     }
	 
	 public InputStream sendResponse(InputStream in){
	 	if((props.getProperty("MSH.MONITOR.ENABLED")).equals("Y")){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int size = 0;
        try
        {
            // The whole response is buffered because the stream can be read only once, and both
            // the record and the caller need it.
            while((size = in.read(buffer))!=-1){
                baos.write(buffer,0,size);   
            }
		}catch(IOException e1)
		{
	      	e1.printStackTrace();
		}
        byte[] data = baos.toByteArray();
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        try
		    {
          ByteArrayOutputStream baos2 =new ByteArrayOutputStream();
          baos2.write(makeResInfo().getBytes());
          baos2.write(getResHeader());
          baos2.write(data);
          SendDataMoniterServer send = new SendDataMoniterServer(baos2.toByteArray());
          send.start();  
        }catch(Exception e){
           e.printStackTrace();
        }
        return bais;
        }
        else return in;
     }
}
