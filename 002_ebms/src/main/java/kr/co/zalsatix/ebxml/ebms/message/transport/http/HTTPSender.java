/*
 * Sends an ebXML message to a remote message service over an HTTP POST and, when the message asks
 * for a synchronous reply, parses the response body back into an EBXMLMessage. sendMessage
 * resolves the socket and connection timeouts from its arguments or ServerProperties, serializes
 * the MIME multipart into memory, and passes those bytes through a MoniterSenderClient before they
 * become the request body. Depending on authType it may register a server-authenticating https
 * socket factory, then executes the post. Each kind of failure is mapped to an MSHException with
 * its own code, and null is returned for messages that do not expect a synchronous reply.
 */
package kr.co.zalsatix.ebxml.ebms.message.transport.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMultipart;

import kr.co.zalsatix.ebxml.ebms.common.util.ServerProperties;
import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;
import kr.co.zalsatix.ebxml.ebms.message.handler.MessageServiceHandler;
import kr.co.zalsatix.ebxml.ebms.message.packaging.EBXMLMessage;
import kr.co.zalsatix.ebxml.ebms.message.packaging.EBXMLMessageFactory;
import kr.co.zalsatix.ebxml.ebms.message.packaging.MimeHeaders;
import kr.co.zalsatix.ebxml.ebms.message.packaging.SOAPException;
import kr.co.zalsatix.ebxml.ebms.message.transport.ssl.ServerAuthSSLSocketFactory;
import kr.co.zalsatix.ebxml.ebms.monitor.client.MoniterSenderClient;

import org.apache.commons.httpclient.URI;
import org.apache.commons.httpclient.URIException;
import org.apache.log4j.Logger;

/**
MessageService ebXML Message ctl class
 */
public class HTTPSender {

	private static Logger logger = Logger.getLogger(HTTPSender.class);
	
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");
	
	public static final String CONTENT_TYPE = "Content-Type";
	public static final String SOAP_ACTION = "SOAPAction";
	public static final String SERVER = "Server";	

	public static final int AUTHTYPE_NOAUTH = 0; // 인증을 하지 않는 모드
	public static final int AUTHTYPE_SERVERAUTH = 1; // Server인증을 하는 모드
	
	
	/**
	 * A single static factory, used to parse synchronous replies.
	 */
	private static EBXMLMessageFactory  mf= EBXMLMessageFactory.newInstance();
	MessageServiceHandler messageServiceHandler = MessageServiceHandler.getInstance();
	
	  
	/**
	  외부 ebXML Message Server와 연결하여 HTTP 프로토콜을 통해 ebXML 메세지를 주고 받는다.
	 
	*/
	public EBXMLMessage sendMessage(String uriStr, EBXMLMessage msg, int timeout, int authType)
		throws MSHException{
		
		ServerProperties props = ServerProperties.getInstance();
		logger.debug("=> sendMessage(URI dest="+uriStr+")"+", EBXMLMessage msg, int timeout="+timeout+","
			+" AuthType="+ authType+ ")");
		MoniterSenderClient moniter = null;
	
		org.apache.commons.httpclient.HttpClient client = null;
		org.apache.commons.httpclient.methods.PostMethod post = null;
		org.apache.commons.httpclient.URI uri=null;
		
		try{
			 // The URI is parsed first, so a malformed destination fails with
			 // MSH_BEFORE_SENDING_ERROR before the null check on msg and before any network work.
			 uri = new URI(uriStr);
		}catch(URIException e){
			logger.error("Dest URI :"+uriStr);
			throw new MSHException(MSHException.MSH_BEFORE_SENDING_ERROR, "Dest URL is not well formed");
		}
		
		if(msg==null) {
			throw new MSHException(MSHException.MSH_BEFORE_SENDING_ERROR, "msg is null");
		}
	 
		EBXMLMessage returnMessage = null;
		try{
			
			//*****************************************************************************************
			// 1. Timeout설정  			
			//***************************************************************************************** 
			// 파라미터로 넘어온 설정값이 없으면, MSH설정 파일에 설정된 값을 읽는다.
			if(timeout==0){
				// A timeout argument of 0 means the value comes from MSH.HTTP.TIMEOUT, which
				// defaults to "0"; for example "60000" gives 60000. A non-numeric value throws
				// NumberFormatException, which the Throwable handler below maps to
				// MSH_SENDING_ERROR.
				String toVal = props.getProperty("MSH.HTTP.TIMEOUT", "0");
				if((toVal != null) && !"".equals(toVal)) {
					timeout = Integer.parseInt(toVal);
				}
			}
			// The connection timeout always comes from the properties file and is not taken from
			// the arguments; an empty value leaves it at 0.
			String ctoVal = props.getProperty("MSH.HTTP.CONNECTION_TIMEOUT", "30000");
			int connectionTimeout = 0;
			if((ctoVal != null) && !ctoVal.equals("")) {
				connectionTimeout =  Integer.parseInt(ctoVal);
			}
		
			//***************************************************************************************** 
			// 2. 요청 메세지 Create  			
			//***************************************************************************************** 
			
			post = new org.apache.commons.httpclient.methods.PostMethod(uri.toString());
			// The monitor is bound to this post. The request bytes go through its sendRequest, and
			// the response stream goes through its sendResponse.
			moniter =new MoniterSenderClient(post);
			
			post.setRequestHeader("SOAPAction", "\"ebXML\"");
			post.setRequestHeader("User-Agent", "ZalsaTix MSH V2.2");
			// Without an Expect: 100-continue header, the body is sent at once rather than after
			// an interim response from the server.
			post.setUseExpectHeader(false);
			
			MimeMultipart mm= msg.getMimeMultipart();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		
			// The whole multipart is buffered in memory so its size is known before sending.
			mm.writeTo(baos);
		
			 
 			int length = baos.size();
			
			post.setRequestHeader(CONTENT_TYPE, mm.getContentType());		
  			// baos.size() is an int, so the chunked branch runs only when the size equals
  			// Integer.MAX_VALUE; otherwise CONTENT_LENGTH_AUTO lets HttpClient determine the
  			// length from the body.
  			if (length < Integer.MAX_VALUE) {
  				post.setRequestContentLength(org.apache.commons.httpclient.methods.EntityEnclosingMethod.CONTENT_LENGTH_AUTO); 
  			} else {
  				post.setRequestContentLength(org.apache.commons.httpclient.methods.EntityEnclosingMethod.CONTENT_LENGTH_CHUNKED);
  			} 
			
			byte[] tmpbuf = baos.toByteArray();
 			baos.close();
 			// The bytes sent are the array returned by the monitor's sendRequest, which is built
 			// from tmpbuf.
 			ByteArrayInputStream bais = new  ByteArrayInputStream(moniter.sendRequest(tmpbuf));
			
			post.setRequestBody(bais);
			
			logger.info("Try to send an ebXML message : "+LINE_SEPARATOR+msg.toString());
			
			//***************************************************************************************** 
			// 3. ebXML 메세지를 전달한다.	  			
			//*****************************************************************************************
			int statusCode=0;
			try {
 				client =new org.apache.commons.httpclient.HttpClient(); 				
 				// AUTHTYPE_NOAUTH leaves https as it is registered. Every other value, not only
 				// AUTHTYPE_SERVERAUTH, registers ServerAuthSSLSocketFactory for https, and so for
 				// every later https connection in the JVM, whatever its authType.
 				switch(authType){
 					case AUTHTYPE_NOAUTH:
 						logger.debug("NonAuth mode");
 						break;
 					case AUTHTYPE_SERVERAUTH:
 					default:
 						org.apache.commons.httpclient.protocol.Protocol myhttps = null;
 						logger.debug("ServerAuth mode");
 						ServerAuthSSLSocketFactory sas = new ServerAuthSSLSocketFactory();
 						myhttps = new org.apache.commons.httpclient.protocol.Protocol("https", sas, 443);
 						 
 						org.apache.commons.httpclient.protocol.Protocol.registerProtocol("https", myhttps);
 						break;
 				}
 				
 				// A socket timeout of 0 means reads wait without limit.
 				client.setConnectionTimeout(connectionTimeout);
				client.setTimeout(timeout);
				
 				statusCode = client.executeMethod(post);
				
			} catch(org.apache.commons.httpclient.HttpException e){
				throw new MSHException(MSHException.MSH_DELIVERY_FAILURE,
						"Protocol exception occured : "+e.getMessage());
			  
			} catch(IOException e){
				// InterruptedIOException, which includes socket read timeouts, maps to
				// MSH_REQUEST_TIMED_OUT, and every other I/O failure maps to MSH_DELIVERY_FAILURE.
				if (e instanceof java.io.InterruptedIOException) {
					throw new MSHException(MSHException.MSH_REQUEST_TIMED_OUT, "Timeout exception occured");
				}

				throw new MSHException(MSHException.MSH_DELIVERY_FAILURE,
						"I/O error occured. Please check network status or configuration : "+e.getMessage());
			}
			bais.close();
			//***************************************************************************************** 
			// 4. Destination party의 응답메세지를 분석한다.	  			
			//*****************************************************************************************
			
			boolean successful = statusCode >= 200 && statusCode < 300;
			
			// Any status outside 200–299 is a delivery failure; for example 204 passes, while 302
			// or 500 throws MSH_DELIVERY_FAILURE.
			if( !successful ){
				// WEB Server도 응답이 없을 경우로 간주함.
				String err ="Destination party's message service is unavailable.(HTTP "+ statusCode +" error)";
				throw new MSHException(MSHException.MSH_DELIVERY_FAILURE, err);
			} else{
				//*****************************************************************************************
				// Destination party의 응답이 성공이면 정상처리..	   			
				//***************************************************************************************** 
				if(msg.isSyncReply()) { // 동기식 응답이면,
					// A sync-reply message needs a Content-Type in the response to parse the body
					// as MIME, so a missing header is treated as no reply at all.
					org.apache.commons.httpclient.Header contentTypeHeader = post.getResponseHeader(CONTENT_TYPE);
					if(contentTypeHeader == null) {
						throw new MSHException(MSHException.MSH_RESPONSE_PARSE_ERROR, 
							"SyncReply was expected, but no message was returned.");
					} 
					String contentType = contentTypeHeader.getValue();
					InputStream is = post.getResponseBodyAsStream();
					
					if(is == null) {
						throw new MSHException(MSHException.MSH_RESPONSE_PARSE_ERROR,
						  "Synchronous Message was expected. But there's no content to read");
					}
					MimeHeaders headers = new MimeHeaders();
					headers.setHeader(CONTENT_TYPE, contentType);
					
					try{
						// The response stream passes through the monitor before parsing, and a
						// SOAPException becomes MSH_RESPONSE_PARSE_ERROR.
						returnMessage = mf.createEBXMLMessage(headers, moniter.sendResponse(is));
					}catch(SOAPException e){
						String err ="Synchronous Message was returned. But it cannot be parsed. : "+ e.getMessage();
						logger.error(err);
						throw new MSHException(MSHException.MSH_RESPONSE_PARSE_ERROR, err);
					}
					
					is.close();
					if(returnMessage!=null){
						logger.info("An ebXML message was received synchronously."+LINE_SEPARATOR+returnMessage.toString());
					} else {
						logger.warn("An ebXML message was expected to return synchronously. But it was not returned.");
					}	
				} else {
					logger.info("ebXML message sent with HTTP response 2xx (successfully delivered).");
				}
			}
			 // This line runs only when nothing above has thrown.
			 post.releaseConnection();
		}catch(MSHException e){
			throw e;
		}catch(MessagingException e){
			e.printStackTrace();
			throw new MSHException(MSHException.MSH_MimeProblem, "MIME error occured : "+e.getMessage());
		} catch(IOException e){
			e.printStackTrace();
			throw new MSHException(MSHException.MSH_SENDING_ERROR,"I/O error occured : "+e.getMessage());
		} catch(Throwable e){
			e.printStackTrace();
			throw new MSHException(MSHException.MSH_SENDING_ERROR,"Unknown error occured : "+e.getMessage());
		}
		 
		logger.debug("<= sendMessage(URL dest, EBXMLMessage msg, int timeout)");
		// This holds the parsed synchronous reply, or null when the message was delivered without
		// asking for one.
		return returnMessage;
	}
}
//end of HTTPSender.java
