/*
 * Receives ebXML messages posted over HTTP, hands each one to the message service handler, and
 * answers with a synchronous ebXML reply, a SOAP fault or an empty 204. doPost builds MIME headers
 * from the request's Content-Type and SOAPAction, reads the body through a MoniterReceiverClient
 * created for that request, and lets the factory parse it. Whether the handler returns a message
 * decides the shape of the response, and the reply or fault is written through the same monitor
 * client. doGet answers with a fixed HTML page showing the receiver is up.
 */
package kr.co.zalsatix.ebxml.ebms.message.transport.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMultipart;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kr.co.zalsatix.ebxml.ebms.message.handler.MessageServiceHandler;
import kr.co.zalsatix.ebxml.ebms.message.packaging.EBXMLMessage;
import kr.co.zalsatix.ebxml.ebms.message.packaging.EBXMLMessageFactory;
import kr.co.zalsatix.ebxml.ebms.message.packaging.MimeHeaders;
import kr.co.zalsatix.ebxml.ebms.message.packaging.SOAPException;
import kr.co.zalsatix.ebxml.ebms.message.packaging.SOAPFaultMessage;
import kr.co.zalsatix.ebxml.ebms.monitor.client.MoniterReceiverClient;

import org.apache.log4j.Logger;

/**
 HTTP를 통해 전달된 ebxml Message를 받는 서블릿..
 */
public class HTTPReceiverServlet extends HttpServlet {
	private static Logger logger = Logger.getLogger(HTTPReceiverServlet.class);
			
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");
	
	public static final String CONTENT_TYPE = "Content-Type";
	public static final String SOAP_ACTION = "SOAPAction";
	public static final String SERVER = "Server";	
	
	public static final int AUTHTYPE_NOAUTH = 0; // 인증을 하지 않는 모드
	public static final int AUTHTYPE_SERVERAUTH = 1; // Server인증을 하는 모드
	
	public byte[] reqData = null;
	public byte[] resData = null;
	private MoniterReceiverClient moniter = null;
	
	/**
	 * A single factory, shared by all requests the servlet handles.
	 */
	private static EBXMLMessageFactory mf= EBXMLMessageFactory.newInstance();
	MessageServiceHandler messageServiceHandler = MessageServiceHandler.getInstance();
	
	public void doGet(HttpServletRequest request, HttpServletResponse response) 
		throws ServletException, IOException 
	{
		PrintWriter pw = response.getWriter();
		response.setContentType("text/html");
		pw.print("<html><head/><body>ZalsaTix MSH is working.</body></html>");
	}
	 
	  /**
	* 서블리셋 서비스 메소드 
	*/
	  public void doPost(HttpServletRequest req, HttpServletResponse resp)
	  							throws ServletException, IOException 
	  {
	  	
		logger.debug("=>Receiver : doPost");

		String remoteAddress = req.getRemoteAddr();
	  	String remoteHost = req.getRemoteHost();
	  	String requestURL = req.getRequestURL().toString();
	  	boolean isSecure = req.isSecure();
	  	int contentLength = req.getContentLength();
	  	String contentType = req.getContentType();
	  	String soapAction = req.getHeader(SOAP_ACTION);
		InputStream inStream = null;
		OutputStream outStream = null;
	  	
	  	//*****************************************************************************************
	  	// 수신 메세지에 대한 기본 정보를 기록 남긴다.
	  	//*****************************************************************************************
	  	logger.info("======================================================");
	  	logger.info("A HTTP POST message was received");
		logger.info("remoteAddress = " +remoteAddress);
		logger.info("remoteHost = " +remoteHost);
		logger.info("requestURL = " +requestURL);
		logger.info("SSL = " +isSecure);
		logger.info("======================================================");
	  	// The value is accepted with or without quotes, but a missing or different SOAPAction is
	  	// only logged and processing continues.
	  	if(soapAction == null || !(soapAction.equals("\"ebXML\"") 
	  		|| soapAction.equals("ebXML"))){
	  		logger.warn("SOAPAction in HTTP header is not \"ebXML\". : "+soapAction);
	  	}  
		
		// This local client shadows the field of the same name and is used for both the request
		// body and the response stream of this request.
		MoniterReceiverClient moniter = new MoniterReceiverClient(req);
		EBXMLMessage msg = null;
	  	try {
	  			// 그리고 MimeHeader Create  	 
	  			MimeHeaders headers = new MimeHeaders();
	  			headers.addHeader(CONTENT_TYPE, contentType);
	  			headers.addHeader(SOAP_ACTION, soapAction);
	  			
				
	  			try{
	  				inStream = req.getInputStream();
					
					// MSHHeader 구문 분석 및 처리 
					EBXMLMessage reqMsg=null;
	  				   int size=0;
	  				// The body passes through the monitor before the factory parses it with the
	  				// headers; a SOAPException here or in onMessage leaves msg null.
	  				reqMsg = mf.createEBXMLMessage(headers, moniter.sendRequest(inStream));
	  				// A null return from the handler means there is no synchronous reply to send.
	  				msg = messageServiceHandler.onMessage(reqMsg);
					
					resp.setStatus(HttpServletResponse.SC_OK);
					
				} catch(SOAPException ee){
					//*****************************************************************************************
					// 수신 메세지에서 Fault Message를 응답으로 보낸다. 
					//***************************************************************************************** 
					SOAPFaultMessage faultMsg = mf.createSOAPFaultMessage(ee);
					faultMsg.setFaultActor(requestURL);
					
					// msg is still null after this branch, so the 204 block below runs next as
					// well.
					resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
					try{
						resp.setHeader(SOAP_ACTION, "fault");
						resp.setHeader(SERVER, "ZalsaTix MSH V2.2");
						resp.setHeader(CONTENT_TYPE, faultMsg.getContentType());
						outStream =resp.getOutputStream();
						
						// The fault is written through the stream returned by the monitor and
						// flushed so the monitor and the client both receive the full body.
						OutputStream mirror = moniter.sendResponse(outStream);
						faultMsg.writeTo(mirror);
						mirror.flush();
					} catch(IOException ioe){
						ioe.printStackTrace();
					}
					logger.warn("SOAP Fault was returned (reason = "+ee.getMessage()+").");
				} 	
				// 응답 메세지가 없는 경우....
				if(msg==null){
					// A null reply marks an asynchronous exchange, which is answered with 204 and
					// no body.
					try{ //204 response를 작성
						resp.setStatus(HttpServletResponse.SC_NO_CONTENT);
						resp.setHeader(SERVER, "ZalsaTix MSH V2.2");
						resp.flushBuffer();
					}catch(Throwable ee){
						logger.warn("Exception occured when closing asynchronous ebXML connection. : "+ee.getMessage());
						// Returning here skips the completion log lines below.
						return;
					}
					logger.info("Asynchronous ebXML connection was sucessfully closed.");
				} else{ //동기 응답(sync reply)이면, ebXML 응답 메세지 출력
					//*****************************************************************************************
					// 수신 메세지에 대한 응답 메세지를 전송한다.	  				
					//***************************************************************************************** 
					try{
						resp.setHeader(SOAP_ACTION, "\"ebXML\"");
						resp.setHeader(SERVER, "ZalsaTix MSH V2.2");
						// Content-Type is taken from the multipart itself so the boundary in the
						// header matches the body written below.
						MimeMultipart mm= msg.getMimeMultipart();
	  					resp.setHeader(CONTENT_TYPE, mm.getContentType());
						outStream =resp.getOutputStream();
						OutputStream mirror = moniter.sendResponse(outStream);
						mm.writeTo(mirror);
						mirror.flush();
					} catch(IOException ioe){
						ioe.printStackTrace();
					}catch(MessagingException me){
						logger.error("MIME Exception occured during writing ebXML Message : "+ me.getMessage());
					} 
				}
			
			logger.info("HTTP POST Message processing was finished.");		
		}catch(Exception e){
			e.printStackTrace();
			resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
	  		resp.setContentLength(0);
	  		resp.flushBuffer();
		}
		logger.debug(" <== doPost");
	}
}
//end of HTTPReceiverServlet.java
