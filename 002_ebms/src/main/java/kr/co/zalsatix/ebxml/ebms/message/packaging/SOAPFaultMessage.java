/*
 * Wraps a SOAPMessage and reaches the body of its envelope through the header container to place
 * and adjust a SOAPFault. addSOAPFault builds the fault from a SOAPException, and writeTo writes
 * the container's content. Only code in this package can create an instance.
 */
package kr.co.zalsatix.ebxml.ebms.message.packaging;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;

/**
 * SOAPFaultMessage
 */

public class SOAPFaultMessage implements Serializable
{

private SOAPMessage soapMessage;

    SOAPFaultMessage() {
        soapMessage = new SOAPMessage();
    }
    
    SOAPFaultMessage(SOAPMessage msg) {
        soapMessage = new SOAPMessage(msg);
    }
    
    SOAPFaultMessage(MimeHeaders headers, InputStream is) throws SOAPException {
        soapMessage = new SOAPMessage(headers,is);               
    }
         
    /**
     * The fault takes the exception's code and message, an empty actor and the stack trace as
     * detail. It is returned so the caller can adjust it.
     */
    public SOAPFault addSOAPFault(SOAPException e){
        SOAPBody soapBody = soapMessage.getHeaderContainer().getSOAPEnvelope().getSOAPBody();
        
        SOAPFault soapFault = new SOAPFault(e);
        soapBody.setFault(soapFault);
        return soapFault;       
    }
    
    /**
     * Any failure, including one from getContent, is printed and rethrown as a packaging-error
     * MSHException.
     */
    public void writeTo(OutputStream os) throws MSHException
    {
        try{
            os.write(soapMessage.getHeaderContainer().getContent());
        }
        catch(Exception e){
            e.printStackTrace();
            throw new MSHException(MSHException.MSH_PACKAGING_ERROR, e.getMessage());
        }   
    }
    
    public String getContentType()
    {
        return "text/xml";
    }
    
    /**
     * Expects a fault already on the body, as placed by addSOAPFault.
     */
    public void setFaultActor(String actor) {
        SOAPFault fault = soapMessage.getHeaderContainer().getSOAPEnvelope().getSOAPBody().getFault();
        fault.setFaultActor(actor);
    }

}
