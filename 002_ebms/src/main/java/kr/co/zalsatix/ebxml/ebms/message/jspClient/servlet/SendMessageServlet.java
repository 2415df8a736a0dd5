/*
 * Handles a test-send form. doGet, also used for POST, parses a multipart upload and copies the
 * form fields back into request attributes so the JSP can refill them. It then takes the payload
 * from either the text field or the uploaded file. The payload and fields pass through checkError,
 * then sendSyncMessage builds a Message and hands it to an MSHConnection. getRequestMsg serializes
 * that message for display. Each outcome ends with a forward to the same test JSP carrying reqMsg
 * and resMsg, or an error attribute.
 */
package kr.co.zalsatix.ebxml.ebms.message.jspClient.servlet;

import com.oreilly.servlet.MultipartRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kr.co.zalsatix.ebxml.ebms.message.msi.MSHConnection;
import kr.co.zalsatix.ebxml.ebms.message.msi.Message;
import kr.co.zalsatix.ebxml.ebms.message.msi.Payload;
import kr.co.zalsatix.ebxml.ebms.message.packaging.EBXMLMessage;
import kr.co.zalsatix.ebxml.ebms.message.packaging.EBXMLMessageFactory;
import kr.co.zalsatix.ebxml.ebms.message.packaging.SOAPException;

public class SendMessageServlet extends HttpServlet
{
	/**
	 * Upload directory, reassigned at the start of every doGet; as an instance field it is shared
	 * by all requests served by this servlet instance.
	 */
	private String			dirName;

	public void init( ServletConfig config ) throws ServletException
	{
		super.init( config );
	}
	
	public void doGet( HttpServletRequest req, HttpServletResponse res ) throws ServletException, IOException
	{
		System.out.println("doGet");
		String resMsg = "";
		String reqMsg = "";

		try
		{
			res.getWriter();
			res.setContentType("text/plain");
		
			// Builds a temp folder path under the working directory and creates it with its
			// parents if absent, so MultipartRequest has a place to write uploads.
			dirName = System.getProperty("user.dir") + System.getProperty("file.separator") + "temp";
			File dir = new File( dirName );
			if( !dir.exists() )	dir.mkdirs();
			System.out.println( dir.toString() );

			// Parses the multipart body with a 10,000,000-byte limit, saving uploaded files under
			// dirName and decoding fields as KSC5601. From here on, parameters come from multi,
			// not from req.
			MultipartRequest multi = new MultipartRequest (req, dirName, 10000000, "KSC5601");
			
			String HOST           =  multi.getParameter("host"); 
			String PORT           =  multi.getParameter("port");
			String USER_ID        =  multi.getParameter("userId");
			String PASSWORD       =  multi.getParameter("userPw");
			String CPA_ID         =  multi.getParameter("cpaId");
			String ACTION         =  multi.getParameter("action");
			String FROM_PARTY_ID  =  multi.getParameter("fromPartyId");
			String TO_PARTY_ID	    =  multi.getParameter("toPartyId");
			String FROM_PARTY_TYPE=  multi.getParameter("fromPartyType");
			String TO_PARTY_ID_TYPE=  multi.getParameter("toPartyType");
			String SERVICE        =  multi.getParameter("service");

					System.out.println("#################CPA_ID::"+ CPA_ID);
	System.out.println("#################ACTION::"+ ACTION);
	System.out.println("#################SERVICE::"+ SERVICE);
	System.out.println("#################FROM_PARTY_ID::"+ FROM_PARTY_ID);
	System.out.println("#################TO_PARTY_ID::"+ TO_PARTY_ID);
	System.out.println("#################FROM_PARTY_TYPE::"+ FROM_PARTY_TYPE);
	System.out.println("#################TO_PARTY_ID_TYPE::"+ TO_PARTY_ID_TYPE);
			
			//setting request attributes for display input text
			setRequestAttribute(req, HOST, PORT, USER_ID, PASSWORD, CPA_ID, 
										ACTION, FROM_PARTY_ID, TO_PARTY_ID, 
										FROM_PARTY_TYPE, TO_PARTY_ID_TYPE, SERVICE);
			
			Enumeration files = multi.getFileNames();
			
			// Only the first file field is used. nextElement throws if the form has no file input,
			// and the outer catch shows that as the error.
			String nameMulti = (String)files.nextElement(); 
			String content = multi.getParameter("content");

			File localFile = null;
						
			// localFile is null when the field carried no upload. Together with content it selects
			// one of four branches below: neither, text only, file only, or both.
			localFile = multi.getFile(nameMulti); 

			if((content == null || content.length() == 0) && localFile == null )
			{
				req.setAttribute("mode"		, "servlet"	);
				req.setAttribute("error"		, "첨부된 데이타가 없습니다."	);
				forward("/admin/UI/systemManagement/test.jsp", req, res);			
			}
			//content만 있고 첨부파일이 없는 경우.
			else if((content != null && content.length() != 0) && localFile == null ) 			{
					

				// Text-only case: the content field becomes the payload through getBytes() with
				// the platform default charset, and the raw text is echoed back as reqMsg.
				byte[] bytes = content.getBytes();

				// checkError has already forwarded when it returns true, so returning here keeps a
				// second forward from running.
				if(checkError(req, res, bytes, HOST, PORT, CPA_ID, ACTION, FROM_PARTY_ID, TO_PARTY_ID, SERVICE)) return;
				
				Message msg = sendSyncMessage(bytes, HOST, PORT, USER_ID, PASSWORD, CPA_ID, ACTION, FROM_PARTY_ID, TO_PARTY_ID, FROM_PARTY_TYPE, TO_PARTY_ID_TYPE, SERVICE);
				
				resMsg	 = getRequestMsg(msg);
				reqMsg   =  content;

				req.setAttribute("reqMsg",	reqMsg);
				req.setAttribute("resMsg",	resMsg);
				
				forward("/admin/UI/systemManagement/test.jsp", req, res);

			}
			//content가 없고 첨부파일이 있는 경우.
			else if((content == null || content.length()== 0) && localFile != null ) 	{
				// File-only case: the whole upload is read into memory in 4096-byte chunks to form
				// the payload.
				FileInputStream fin = new FileInputStream(localFile);  

				byte[] tmp = new byte[4096];  
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				int count = 0;
				while((count = fin.read(tmp)) != -1) {
					bos.write(tmp, 0, count); 
				}
				fin.close();


				byte[] bytes = bos.toByteArray();  

				if(checkError(req, res, bytes, HOST, PORT, CPA_ID, ACTION, FROM_PARTY_ID, TO_PARTY_ID, SERVICE)) return;

				Message msg = sendSyncMessage(bytes, HOST, PORT, USER_ID, PASSWORD, CPA_ID, ACTION, FROM_PARTY_ID, TO_PARTY_ID, FROM_PARTY_TYPE, TO_PARTY_ID_TYPE, SERVICE);
				
				// The file is read a second time to build reqMsg, decoded by toString() with the
				// platform default charset.
				FileInputStream fin1 = new FileInputStream(localFile);
				byte[] tmp1 = new byte[4096];  
				ByteArrayOutputStream bos1 = new ByteArrayOutputStream();

				int count1 = 0;
				while((count1 = fin1.read(tmp1)) != -1) {  
					bos1.write(tmp1, 0, count1); 
				}
				fin1.close();
				
				resMsg	 = getRequestMsg(msg);
				reqMsg   = bos1.toString();
				
				req.setAttribute("reqMsg",	reqMsg);
				req.setAttribute("resMsg",	resMsg);
				
				forward("/admin/UI/systemManagement/test.jsp", req, res);
			}
			//content가 있고 첨부파일이 있는 경우 (첨부파일을 전송)
			else if((content != null && content.length() > 0 ) && localFile != null) 	{
				
				// Text and file both present: only the file is sent and shown, and the content
				// field is ignored.
				FileInputStream fin = new FileInputStream(localFile);  

				byte[] tmp = new byte[4096];  
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				int count = 0;
				while((count = fin.read(tmp)) != -1) {
					bos.write(tmp, 0, count); 
				}
				fin.close();

				byte[] bytes = bos.toByteArray();  

				if(checkError(req, res, bytes, HOST, PORT, CPA_ID, ACTION, FROM_PARTY_ID, TO_PARTY_ID, SERVICE)) return;
				Message msg = sendSyncMessage(bytes, HOST, PORT, USER_ID, PASSWORD, CPA_ID, ACTION, FROM_PARTY_ID, TO_PARTY_ID, FROM_PARTY_TYPE, TO_PARTY_ID_TYPE, SERVICE);
			
				FileInputStream fin1 = new FileInputStream(localFile);
				byte[] tmp1 = new byte[4096];  
				ByteArrayOutputStream bos1 = new ByteArrayOutputStream();
				int count1 = 0;

				while((count1 = fin1.read(tmp1)) != -1) {  
					bos1.write(tmp1, 0, count1); 
				}
				fin1.close();

				resMsg   = getRequestMsg(msg);
				reqMsg 	 = bos1.toString();
				
				req.setAttribute("reqMsg",	reqMsg);
				req.setAttribute("resMsg",	resMsg);
				
				forward("/admin/UI/systemManagement/test.jsp", req, res);
			}
		}
		catch(Exception e)
		{
			// Any exception from parsing, reading or sending ends here and is shown on the same
			// JSP through the error attribute.
			e.printStackTrace( );
			req.setAttribute("error", e.toString());
			forward("/admin/UI/systemManagement/test.jsp", req, res);
		}
	}
	
	/**
	 * Copies the raw form values, the password included, into request attributes under the form's
	 * own field names, plus mode=servlet.
	 */
	private void setRequestAttribute(	HttpServletRequest req,			String HOST, 
										String PORT, 					String USER_ID, 
										String PASSWORD, 				String CPA_ID, 
										String ACTION, 					String FROM_PARTY_ID, 
										String TO_PARTY_ID, 			String FROM_PARTY_TYPE,
										String TO_PARTY_ID_TYPE, 		String SERVICE	)
	{
		req.setAttribute("mode"				, "servlet"	);
		req.setAttribute("host"    			, HOST		);
		req.setAttribute("port"    			, PORT		);
		req.setAttribute("userId"  			, USER_ID	);
		req.setAttribute("userPw"	 		, PASSWORD	);
		req.setAttribute("cpaId"   			, CPA_ID	);
		req.setAttribute("action"  			, ACTION	);
		req.setAttribute("fromPartyId" 		, FROM_PARTY_ID	);
		req.setAttribute("toPartyId" 		, TO_PARTY_ID	);
		req.setAttribute("fromPartyType" 	, FROM_PARTY_TYPE);
		req.setAttribute("toPartyType" 		, TO_PARTY_ID_TYPE);
		req.setAttribute("service" 			, SERVICE	    );
	
	}
	
	/**
	 * Replaces the payload list with an empty one before building the ebXML message, so the result
	 * is the serialized envelope without attachments. The passed Message is changed in place, and
	 * the output is decoded with the platform default charset.
	 */
	private String getRequestMsg(Message msg) throws IOException, SOAPException
	{
		msg.setPayloads( new ArrayList() );
		EBXMLMessageFactory factory 	= EBXMLMessageFactory.newInstance();
		EBXMLMessage ebxmlMsg 			= factory.createEBXMLMessage( msg );
		ByteArrayOutputStream os		= new ByteArrayOutputStream();
		
		ebxmlMsg.writeTo(os);
		
		return os.toString();
	}
	
	/**
	 * Concatenates the text of every payload using the platform default charset. Any exception
	 * stops the loop and is printed, and the text gathered so far is returned.
	 */
	private String getPayload( Message msg )
	{
		String payMsg = "";
		try{
			ArrayList list 		= msg.getPayloads();
			Iterator itr 		= list.iterator();
			
			while( itr.hasNext() ){
				Payload pay 	= (Payload)itr.next();
				byte[] bytes   	= pay.readBytes();
				String fname   	= pay.getFileName();
				
				ByteArrayInputStream bi = new ByteArrayInputStream( bytes );
				
				byte[] tmp1 = new byte[4096];  
				ByteArrayOutputStream bos1 = new ByteArrayOutputStream();
				
				int count1=0;
				while((count1=bi.read(tmp1)) != -1) {   
					bos1.write(tmp1, 0, count1);         
				}
				payMsg += bos1.toString();
				
			}
		
		}	catch(Exception e)	{ System.out.println(e.toString()); }
		
		return payMsg;
	}
		
	/**
	 * Checks run in a fixed order and only the first failure is reported. The order is: empty
	 * payload, payload over 1,024,000 bytes, then missing host, port, CPA, from party, to party,
	 * service and action. A 2,000,000-byte file with no host reports only the size error. USER_ID,
	 * PASSWORD and the party types are not checked.
	 */
	private boolean checkError(HttpServletRequest req, HttpServletResponse res, byte[] bytes,
									String HOST, String PORT, String CPA_ID, String ACTION, String FROM_PARTY_ID, String TO_PARTY_ID, String SERVICE)
	{
		String error = "";
		System.out.println("bytes.length:::" + bytes.length);
		
		if( bytes.length == 0 ) {
			error = "첨부 파일 데이타가 없습니다.";
		}
		else if( bytes.length > 1024000) {
			error = "첨부 파일 데이터 사이즈가 너무 큽니다. 1메가가 넘지 않는 첨부 파일을 선택해 주세요.";
		}
		
		else if(HOST == null || HOST.equals(""))
			error = "HOST IP를 입력 하세요.";
		else if(PORT == null || PORT.equals(""))
			error = "PORT 를 입력 하세요.";
		else if(CPA_ID == null || CPA_ID.equals(""))
			error = "CPA를 선택 하세요.";
		else if(FROM_PARTY_ID == null || FROM_PARTY_ID.equals(""))
			error = "FROM PARTY 정보를  선택 하세요.";
		else if(TO_PARTY_ID == null || TO_PARTY_ID.equals(""))
			error = "TO PARTY 정보를  선택 하세요.";
		else if(SERVICE == null || SERVICE.equals(""))
			error = "SERVICE를  선택 하세요.";
		else if(ACTION == null || ACTION.equals(""))
			error = "ACTION을  선택 하세요.";
		
		
		System.out.println("###########################################################");
System.out.println("error::::" + error);
System.out.println("###########################################################");		
		// On failure this method forwards to the JSP itself and only prints any forward exception,
		// so the caller must stop when it returns true.
		if(!error.equals("")) {
			try{
    			req.setAttribute("mode"		, "servlet"	);
    			req.setAttribute("error"	, error	);
				forward("/admin/UI/systemManagement/test.jsp", req, res);			
			}	catch(IOException e){ e.printStackTrace( );
			}	catch(ServletException e){ e.printStackTrace( ); }
		}
		return !error.equals("");
	}
		
	/**
	 * Builds a Message from the form values with a single payload holding bytes and a conversation
	 * id of Sample- plus the current milliseconds. It passes the message to sendAsync, closes the
	 * connection and returns the same Message it sent, not a reply. Exceptions are printed and
	 * rethrown to doGet.
	 */
	private Message sendSyncMessage(byte[] bytes, String HOST, String PORT, String USER_ID, String PASSWORD, String CPA_ID, String ACTION, String FROM_PARTY_ID, String TO_PARTY_ID, String FROM_PARTY_TYPE, String TO_PARTY_ID_TYPE, String SERVICE) throws Exception
	{
		Message res_msg = null;

		try
		{
			MSHConnection conn = new MSHConnection(HOST, PORT, USER_ID, PASSWORD);

			Message msg = new Message();		
			msg.setFromPartyId( FROM_PARTY_ID );
			msg.setFromPartyIdType( FROM_PARTY_TYPE );
			msg.setToPartyId( TO_PARTY_ID );
			msg.setToPartyIdType( TO_PARTY_ID_TYPE );

			String cpaId			=CPA_ID;
			String conversationID 	= "Sample-" + System.currentTimeMillis();

			msg.setCPAId(cpaId);
			msg.setConversationId(conversationID);
			msg.setService(SERVICE);
			msg.setAction(ACTION);		
			
			Payload p = new Payload();
			p.writeBytes( bytes );
			msg.addPayload( p );
			
			res_msg = msg;
				
			conn.sendAsync(msg); 
			
			conn.close();
		}
		catch(Exception e) { e.printStackTrace(); throw e; }			 
		
		return res_msg;
	}
	
	/**
	 * Variant with fixed connection, party and service values; only bytes, cpaId and action come
	 * from the caller.
	 */
	private Message sendSyncMessage(byte[] bytes, String cpaId, String action) throws Exception
	{
		Message res_msg = null;

		try
		{
			MSHConnection conn = new MSHConnection("localhost", "8081", "test", "test");

			Message msg = new Message();		
			msg.setFromPartyId("DEV");
			msg.setFromPartyIdType("urn:oasis:names:tc:ebxml-cppa:partyid-type:duns");
			msg.setToPartyId("RAIN");
			msg.setToPartyIdType("urn:oasis:names:tc:ebxml-cppa:partyid-type:duns");

			String CPAId 			= "cpa_sample";
			String conversationID 	= "Sample-" + System.currentTimeMillis();

			msg.setCPAId(cpaId);
			msg.setConversationId(conversationID);
			msg.setService("urn:ebxml:iic:test");
			msg.setAction(action);		
			
			Payload p = new Payload();
			p.writeBytes( bytes );
			msg.addPayload( p );
			
			res_msg = msg;
				
			conn.sendAsync(msg); 
			
			conn.close();
		}
		catch(Exception e) { e.printStackTrace(); throw e; }			 
		
		return res_msg;
	}
	
	/**
	 * POST requests take the same path as GET.
	 */
	public void doPost( HttpServletRequest req, HttpServletResponse res ) throws ServletException, IOException
	{
		doGet( req, res );
	}
	
	/**
	 * A server-side forward, so the attributes set on req reach the JSP.
	 */
	private void forward(String url, HttpServletRequest req, HttpServletResponse res) throws IOException, ServletException
	{
	   	RequestDispatcher rd = req.getRequestDispatcher(url);
	   	rd.forward(req, res);
	}
	
}
