/*
 * Hands an inbound Message to a consumer chosen by server properties and returns that consumer's
 * reply. execute reads MSH.CONSUMER.TYPE. LOCAL loads the class named by
 * MSH.CONSUMER.LOCAL.JAVA.CLASSNAME as a MessageListener and calls its onMessage in-process.
 * REMOTE opens a socket to the configured daemon IP and port, and MSH.CONSUMER.REMOTE.DAEMON.TYPE
 * decides the exchange: serialized objects with a Java daemon, or CStreamWriter output to a C
 * daemon. Failures at each stage are turned into an MSHException whose code tells which stage
 * failed.
 */
package kr.co.zalsatix.ebxml.ebms.message.handler;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.net.UnknownHostException;

import kr.co.zalsatix.ebxml.ebms.common.util.ServerProperties;
import kr.co.zalsatix.ebxml.ebms.message.msi.CStreamWriter;
import kr.co.zalsatix.ebxml.ebms.message.msi.Message;
import kr.co.zalsatix.ebxml.ebms.message.msi.MessageListener;
import kr.co.zalsatix.ebxml.ebms.message.util.ClassLoaderHelper;

import org.apache.log4j.Logger;

public class MessageConsumerHandler {

	/*---------------------------------------------------------------------
     MessageConsumerHandler 변수 선언부분
   ---------------------------------------------------------------------*/    
	private Logger logger = Logger.getLogger(MessageConsumerHandler.class);
	
	/*---------------------------------------------------------------------
     MessageConsumerHandler 생성자
    ---------------------------------------------------------------------*/    
	public MessageConsumerHandler() {
    }

	public void checkConsumer() {
	}
	/*---------------------------------------------------------------------
	  - 함수명 : execute(Message reqMsg)
	  - 기능   : Consumer를 실행한다.
	  - 입력값 : reqMsg
	  - 반환값 : Message
	 ---------------------------------------------------------------------*/
	public Message execute(Message reqMsg) throws MSHException {
		logger.debug("=>MessageConsumerHandler: execute");
		
		Message retMsg = null; //반환할 메시지 객체
		
		


		// Properties are fetched on every call, so each execution uses whatever values
		// ServerProperties returns at that moment.
		ServerProperties sp = ServerProperties.getInstance();
		//Consumer Type
		String consumer_type = sp.getProperty("MSH.CONSUMER.TYPE");

		// The literal is compared against the property, so an unset (null) type does not throw
		// here and falls to the last branch. Matching is case-sensitive, so lower-case values fall
		// there too.
		logger.info("Message Consumer Type = [" + consumer_type + "]");
		//type에따라 수행될 코드가 다른 모듈로 넘어감.
		if("LOCAL".equals(consumer_type))
		{
			retMsg = executeLocal(reqMsg);
		}
		else if("REMOTE".equals(consumer_type))
		{
			retMsg = executeRemote(reqMsg);
		}
		else
		{ //type이 local 도 remote도 아닌 다른 값이면 Exception 처리.
			// An unrecognised type is reported with code 1821, the same code used when the local
			// listener cannot be loaded.
			throw new MSHException(MSHException.MSH_CONSUMER_LOCAL_FINDING_FAILURE
									,"Invalid Consumer type [" + consumer_type  + "]."
									+ " Consumer type must be " + "LOCAL" 
									+ " or " + "REMOTE");

		}
		logger.debug("<=MessageConsumerHandler: execute");	
		return retMsg;
	}//execute()
	

	/*---------------------------------------------------------------------
	  - 함수명 : executeLocal(Message reqMsg)
	  - 기능   : LocalListener를 수행시킨다.
	  - 입력값 : reqMsg
	  - 반환값 : Message
	  - 참조함수 : getMessageListener()
	 ---------------------------------------------------------------------*/
	private Message executeLocal(Message reqMsg) throws MSHException
	{
		Message retMsg = null; //반환할 메시지 객체
		MessageListener listener = null; //수행자.
		
		// A loading failure is rethrown with the same code 1821 and a "Cannot find Local Listener"
		// prefix.
		try{
			//MSH.CONSUMER.LOCAL.JAVA.CLASSNAME에 설정된 Listener 클래스를 로딩한다.
			listener = getMessageListener(); 
			
		}catch(MSHException e){
			
			String err = e.getMessage();
			throw new MSHException(MSHException.MSH_CONSUMER_LOCAL_FINDING_FAILURE
										,"Cannot find Local Listener : " + err);
		}
		// Every exception from onMessage, checked or runtime, becomes code 1822. Only its message
		// text is carried into the new exception.
		try{
			//설정된 LocalListener클래스의 onMessage메소드를 수행시킨다.
			retMsg = listener.onMessage(reqMsg); 
		}catch(Exception e){
			
			String err = "An exception occured during executing Local listener onMessage : " + e.getMessage();
			
			throw new MSHException(MSHException.MSH_CONSUMER_LOCAL_EXEC_ERROR, err);
		}
		// Whatever the listener returns, including null, goes back to execute unchanged.
		return retMsg;
	}//executeLocal()
	




	/*---------------------------------------------------------------------
	  - 함수명 : executeRemote(Message reqMsg)
	  - 기능   : Remote Consumer 수행
	  - 입력값 : reqMsg
	  - 반환값 : Message
	  - 참조함수 : sendToRemoteDaemon()
	 ---------------------------------------------------------------------*/
	private Message executeRemote(Message reqMsg) throws MSHException
	{
		Message retMsg = null; //반환할 메시지 객체
		
		// Every MSHException from the daemon exchange is rethrown as 1832. An 1831 raised for an
		// unknown host therefore reaches the caller as 1832, with the original text appended.
		try{
			retMsg = sendToRemoteDaemon(reqMsg);
			return retMsg;
	   }
	   catch (MSHException e) {
		 String err = e.getMessage();
		 logger.error(err);
		 throw new MSHException(MSHException.MSH_CONSUMER_REMOTE_EXEC_ERROR, "An exception occured during sending to Remote Daemon: " + err);
	   }
	}//executeRemote()
	
	/*---------------------------------------------------------------------
	  - 함수명 : getMessageListener()
	  - 기능   : 설정된 JavaClass를 통해 MessageListener객체 반환
	  - 반환값 : MessageListener
	  - 참조함수 : ClassLoaderHelper.getInstance()
	 ---------------------------------------------------------------------*/		
	private MessageListener getMessageListener() throws MSHException
	{
		logger.debug("=>getMessageListener");
		
		ServerProperties sp = ServerProperties.getInstance();
		// The class name is read from configuration on each call, and a listener is requested from
		// ClassLoaderHelper on every local execution.
		String className = sp.getProperty("MSH.CONSUMER.LOCAL.JAVA.CLASSNAME");
		logger.debug("Class Name = " + className);
		
		MessageListener listener = null;
		try{
			//ClassLoaderHelper클래스의 getInstance()메소드를 이용하여 
			//Listener객체를 생성한다.
			listener = 
				(MessageListener)ClassLoaderHelper.getInstance(className, MessageListener.class.getName());
			// A null from ClassLoaderHelper becomes code 1821 here, before any onMessage call is
			// attempted.
			if(listener == null)
			{
				throw new MSHException(MSHException.MSH_CONSUMER_LOCAL_FINDING_FAILURE, "Cannot get Local Listener Class");
			}
			return listener;
		}catch(MSHException e){
			logger.error(e);
			throw new MSHException(MSHException.MSH_CONSUMER_LOCAL_FINDING_FAILURE
										,e.getMessage());
		}
	}//getMessageListener()
	/*---------------------------------------------------------------------
		- 함수명 : sendToRemoteDaemon()
		- 기능 : type에 맞추어 Java Daemon과 C Daemon으로 나눈다.
		- 입력값 : reqMsg
		- 반환값 : Message
		- 참조함수 : sendToJavaDaemon() sendToCDaemon()
		---------------------------------------------------------------------*/	
        private Message sendToRemoteDaemon(Message reqMsg) throws MSHException {
	
		Message retMsg = null;
		
	
		ServerProperties sp = ServerProperties.getInstance();
		
		String clientIp = sp.getProperty("MSH.CONSUMER.REMOTE.DAEMON.IP");
		String port = sp.getProperty("MSH.CONSUMER.REMOTE.DAEMON.PORT");
		// The daemon type defaults to JAVA when unset. IP and port have no default.
		String type = sp.getProperty("MSH.CONSUMER.REMOTE.DAEMON.TYPE","JAVA");

		int portNum = 0;
		try {
			// Integer.parseInt throws NumberFormatException for null or non-numeric text. That
			// failure is only logged, portNum stays 0, and the connection is still attempted with
			// port 0.
			portNum = Integer.parseInt(port);
		} catch(NumberFormatException e) {
                    logger.error("Invalid port Number format=[" + port +"]"); 
		}

		// type cannot be null because of the JAVA default. The comparison is case-sensitive, so
		// "java" is rejected below with 1831.
		if(type.equals("JAVA") ) { //javaDaemon으로 보낸다
                    retMsg = sendToJavaDaemon(reqMsg,clientIp,portNum);
		} else if(type.equals("C"))
		{ //c Daemon
                    retMsg = sendToCDaemon(reqMsg,clientIp,portNum);
		} else
		{ //type이 JAVA 도 C도 아닌 다른 값이면 Exception 처리.
                    throw new MSHException(MSHException.MSH_CONSUMER_REMOTE_FINDING_FAILURE
                                        ,"Invalid Remote Daemon type [" + type + "]. Remote Daemon type must be JAVA or C");
		}

		return retMsg;
	}
	
	/*---------------------------------------------------------------------
		- 함수명 : sendToJavaDaemon()
		- 기능 : Java Daemon으로의 Mesaage전송
		- 입력값 : reqMsg
		- 반환값 : Message
		- 참조함수 : 없음.
		---------------------------------------------------------------------*/	
	public Message sendToJavaDaemon(Message reqMsg,String clientIp,int port) throws MSHException {

            Message retMsg = null;
	    Socket cl = null;
            Socket cl2 = null;
            ObjectInputStream  is = null;
            ObjectOutputStream os = null;            

            try {

				            // The Socket constructor connects immediately. An unresolvable host
				            // surfaces here as UnknownHostException, and a refused connection as
				            // an IOException.
				            cl = new Socket(clientIp,port);
				            // Constructing the ObjectInputStream reads the daemon's serialization
				            // stream header. This step therefore waits until the daemon has opened
				            // its own object output stream and sent that header.
				            os = new ObjectOutputStream(cl.getOutputStream());
		                	is = new ObjectInputStream(cl.getInputStream());

	                		// The request is serialized whole, so a Message graph containing
	                		// anything non-serializable fails with an IOException and maps to
	                		// 1832. readObject then blocks for the reply. With no read timeout
	                		// set, it waits until the daemon answers or closes the connection.
	                		os.writeObject(reqMsg);
					        
							/*-------------------------------------------------------
                            /* return값 Load
                            /-------------------------------------------------------*/
				            Object retObject =is.readObject();
					        // A null reply is not an error: retMsg stays null and null is
					        // returned.
					        if(retObject==null) { //받아온 값이 없을 때
								logger.info("Remote Message is null");
							} 
							else {

			                    String retClassName = retObject.getClass().getName();
					            System.out.println("return class " + retClassName );	      
			           			// A reply that is not a Message throws ClassCastException here.
			           			// The generic catch below reports it as 1832 with the text "Remote
			           			// Execute Unknown Error".
			           			retMsg = (Message)retObject;
						    }
				            // Closing the socket's output stream also closes the socket. The
				            // finally block then closes the same objects again.
				            os.flush();
                    		os.close();
            //  연결작업 여기가 끝이다

        } catch (UnknownHostException e1) {
            // UnknownHostException must be caught before IOException because it is a subclass. It
            // maps to 1831 with the configured IP and port in the text, while the other failures
            // map to 1832.
            logger.error("Unknown Host: "+e1);
            throw new MSHException(MSHException.MSH_CONSUMER_REMOTE_FINDING_FAILURE, "Cannot get Remote Host :" + "IP[" +clientIp + "] , "
                                   +"PORT[" + Integer.toString(port) +"]" );
        } catch (IOException e2) {
            // This covers refused connections, serialization errors and a connection closed before
            // a reply. The caller gets only a fixed text, and the detail is in the log.
            logger.error("Error io: "+e2);
            throw new MSHException(MSHException.MSH_CONSUMER_REMOTE_EXEC_ERROR, "Remote Execute IO Error");
        } catch (Exception e3) {
           logger.error("Error : "+e3);
           throw new MSHException(MSHException.MSH_CONSUMER_REMOTE_EXEC_ERROR, "Remote Execute Unknown Error");            
        } finally {
            // If a close fails, the MSHException thrown from finally replaces any exception
            // already propagating from the try or catch blocks.
            try {
                if (os != null) os.close();
		if (is != null) is.close();
		if (cl != null) cl.close();                
            } catch (IOException e1) {
                throw new MSHException(MSHException.MSH_CONSUMER_REMOTE_EXEC_ERROR, "Remote Execute IO Error");
            }	
        }
            
            
	    return retMsg;
	}//sendToJavaDaemon()


	/*---------------------------------------------------------------------
		- 함수명 : sendToCDaemon()
		- 기능 : C Daemon으로의 Mesaage전송
		- 입력값 : reqMsg
		- 반환값 : Message
		- 참조함수 : 없음.
		---------------------------------------------------------------------*/	
	public Message sendToCDaemon(Message reqMsg,String clientIp,int port) throws MSHException {

            // Unlike sendToJavaDaemon, this method reads nothing back. retMsg is never assigned,
            // so it returns null when the write succeeds.
            Message retMsg = null;
	    Socket cl = null;
            Socket cl2 = null;
            DataInputStream  is = null;
            DataOutputStream os = null;            

            try {

				            cl = new Socket(clientIp,port);
				            os = new DataOutputStream(cl.getOutputStream());
		                	is = new DataInputStream(cl.getInputStream());
                                        
                                        // CStreamWriter determines the bytes sent to the C daemon.
                                        // This method only supplies the open DataOutputStream.
                                        CStreamWriter csw = new CStreamWriter();
                                        csw.writeMessage(os,reqMsg);
                                        

        } 
        catch (UnknownHostException e1) {
            logger.error("Unknown Host: "+e1);
            throw new MSHException(MSHException.MSH_CONSUMER_REMOTE_FINDING_FAILURE, "Cannot get Remote Host :" + "IP[" +clientIp + "] , "
                                   +"PORT[" + Integer.toString(port) +"]" );
        } catch (IOException e2) {
            logger.error("Error io: "+e2);
            throw new MSHException(MSHException.MSH_CONSUMER_REMOTE_FINDING_FAILURE, "Remote IO Error");
        } catch (Exception e3) {
           logger.error("Error : "+e3);
           throw new MSHException(MSHException.MSH_CONSUMER_REMOTE_FINDING_FAILURE, "Unknown Error");            
        } finally {
            try {
                if (os != null) os.close();
		if (is != null) is.close();
		if (cl != null) cl.close();                
            } catch (IOException e1) {
                throw new MSHException(MSHException.MSH_CONSUMER_REMOTE_EXEC_ERROR, "Remote Execute IO Error");
            }	
        }
            
            
	    return retMsg;
	}//sendToCDaemon()                
        
}
