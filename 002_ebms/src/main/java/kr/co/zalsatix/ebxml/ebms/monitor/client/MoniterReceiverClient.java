/*
 * Mirrors an incoming servlet exchange to a monitor when the MSH.MONITOR.ENABLED property is "Y";
 * otherwise it hands back the streams it was given. sendRequest reads the whole request body into
 * memory, returns a fresh stream over those bytes and starts a SendDataMoniterServer with the
 * request record. sendResponse wraps the response stream so that whatever is written is also
 * copied into a buffer. Request and response records share the message id and timestamp taken in
 * the constructor, with sender and receiver swapped between them.
 */
package kr.co.zalsatix.ebxml.ebms.monitor.client;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

import kr.co.zalsatix.ebxml.ebms.common.util.ServerProperties;


public class MoniterReceiverClient extends Thread{
   
   Calendar now = null;
   private String _from     = "";
   private String _to       = "";
   private String _msgID    = "";
   private byte[] _reqPayLoad = null;
   private byte[] _resPayLoad = null;
   HttpServletRequest _req = null;
   public MoniterReceiverClient(HttpServletRequest req){
      super();
	  now       = Calendar.getInstance();
	  _from     = req.getRequestURL().toString();
	  _to       = req.getRemoteHost();
	  // The id is the construction time in milliseconds, so two clients built in the same
	  // millisecond share an id.
	  Long seq  = new Long(now.getTimeInMillis());
	  _msgID    = seq.toString();
	  _req      = req;
   }
   
   public byte[] getRequestHeader(){
	 String headerInfo = "header \n";
     // Builds "header \n", then "\nname  :  value" for each header, then a closing blank line. One
     // header Host: h gives "header \n\nHost  :  h\n\n".
     Enumeration headerNames =  _req.getHeaderNames();
     while(headerNames.hasMoreElements()){
        String key = (String)headerNames.nextElement();
        String value = _req.getHeader(key);
        headerInfo = 	headerInfo+"\n"+key+"  :  "+value;
	 }
	 headerInfo = headerInfo+"\n\n";
	 return headerInfo.getBytes();
   }
   
   public InputStream sendRequest(InputStream in){
	  ServerProperties props = ServerProperties.getInstance(); 
      ByteArrayInputStream bais = null;
      if((props.getProperty("MSH.MONITOR.ENABLED")).equals("Y")){
      	
          ByteArrayOutputStream baos = new ByteArrayOutputStream();
          byte[] buffer = new byte[1024];
          int size = 0;
          try {
                while((size = in.read(buffer))!=-1){
                       baos.write(buffer,0,size);    
                }
                // Stored so makeRequestData can append the body after the header block.
                _reqPayLoad = baos.toByteArray();
                bais = new ByteArrayInputStream(_reqPayLoad);
                
                SendDataMoniterServer sendReq = new SendDataMoniterServer(makeRequestData());
                if(sendReq.isSafe())
                	sendReq.start();
                
                baos.close();
                // Closing a ByteArrayInputStream has no effect, so the returned stream can still
                // be read from the start.
                bais.close();
           }
           catch(IOException e){
		         e.printStackTrace();
           }
         return bais;
      }
      else
      	return in;
   }
   
   /**
    * What the caller writes to the returned stream reaches out and is kept; its first flush sends
    * the response record.
    */
   public OutputStream sendResponse(final OutputStream out){
   		ServerProperties props = ServerProperties.getInstance(); 
		if((props.getProperty("MSH.MONITOR.ENABLED")).equals("Y")){ 	
      	final ByteArrayOutputStream baos = new ByteArrayOutputStream();
      	return new FilterOutputStream(out) {
      		public void write(byte[] b, int off, int len) throws IOException {
      			out.write(b, off, len);
      			baos.write(b, off, len);
      		}
      		public void write(int b) throws IOException {
      			out.write(b);
      			baos.write(b);
      		}
      		public void flush() throws IOException {
      			out.flush();
      			// Bytes written after the first flush still reach out and the buffer, but they are
      			// not reported again. FilterOutputStream.close calls flush, so closing without an
      			// earlier flush also sends the record.
      			if(_resPayLoad == null){
      				_resPayLoad = baos.toByteArray();
      				SendDataMoniterServer sendRes = new SendDataMoniterServer(makeResponseData());
      				if(sendRes.isSafe())
      					sendRes.start();
      			}
      		}
      	};
		}
		else
			return out;
   }
   	
	public String getCreatedTime(){
	   SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	   sdf.setCalendar(now);
	   String date = sdf.format(now.getTime());
	    return date;
   }
   
   public String makeReqInfo(){
      return "Received#request#" + _msgID + "#" + getCreatedTime() + "#" + _from + "#" + _to+"\n";
   }
   
   public String makeResInfo(){
      // Sender and receiver are swapped relative to makeReqInfo because this record describes the
      // reply going back.
      return "Sended#response#" + _msgID + "#" + getCreatedTime() +"#"  + _to + "#" + _from+"\n";
   }
   
   public byte[] makeRequestData(){
   	
   	ByteArrayOutputStream baos = new ByteArrayOutputStream();   
   	   
   try{
   		
   		baos.write(makeReqInfo().getBytes());
   		baos.write(getRequestHeader());
   		// Relies on sendRequest having filled _reqPayLoad first.
   		baos.write(_reqPayLoad);
   		baos.close();
   		
   }catch(Exception e)
   {
   	e.printStackTrace();
   }	
   	
   return baos.toByteArray();
  }
   
  public byte[] makeResponseData(){
  ByteArrayOutputStream baos = new ByteArrayOutputStream();
  makeResInfo();
  
  try{
  		
  	baos.write(makeResInfo().getBytes());
  	// When no flush has happened yet, the record is the info line alone.
  	if(_resPayLoad!=null)
  		baos.write(_resPayLoad);
 	
 }catch(Exception e)
 {
 	e.printStackTrace();
 }	
 	
   return baos.toByteArray();
  }
}
