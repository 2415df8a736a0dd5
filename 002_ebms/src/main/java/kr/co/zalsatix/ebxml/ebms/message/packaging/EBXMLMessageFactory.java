/*
 * Creates EBXMLMessage objects through its package-private constructors and builds SOAP fault
 * messages; instances hold no state.
 */
package kr.co.zalsatix.ebxml.ebms.message.packaging;

import java.io.InputStream;

import kr.co.zalsatix.ebxml.ebms.message.msi.Message;

public class EBXMLMessageFactory { 
	private EBXMLMessageFactory() {
	}

	public static EBXMLMessageFactory newInstance() {
		return new EBXMLMessageFactory();
	}

	public EBXMLMessage createEBXMLMessage() {
		return new EBXMLMessage();
	}
	
	public EBXMLMessage createEBXMLMessage(MimeHeaders mimeHeaders, InputStream inputStream) throws SOAPException {
		return new EBXMLMessage(mimeHeaders, inputStream);
	}
	
	/**
	 * Wraps the given SOAPException as the single SOAP fault of a new fault message.
	 */
	public SOAPFaultMessage createSOAPFaultMessage(SOAPException ee)
	{
		SOAPFaultMessage msg = new SOAPFaultMessage();
		msg.addSOAPFault(ee);
		return msg;
	}
	
	public EBXMLMessage createEBXMLMessage(Message message) throws SOAPException {
		return new EBXMLMessage(message);
	}
}
