package kr.co.zalsatix.ebxml.ebms.message.packaging;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;

import kr.co.zalsatix.ebxml.ebms.common.util.XMLUtil;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A SOAPFault object is an element in the SOAPBody.
 * <br>
 *
 * this class allows you to access the various elements in a SOAP fault. faultcode values:<br>
 * - Client                : The message was incorrectly formed or contained<br> 
 *                           incorrect information.<br>
 * - Server                : There was a problem with the MSH that is processing the Message.<br>                          
 * - VersionMismatch       : A MessageHeader element with an invalid namespace was found.<br>
 * - MustUnderstand        : A required element (a SOAP element with mustUnderstand set to true)<br>
 *                           was not understood<br>
 */

public class SOAPFault implements Serializable
{

/**
 * Holds the value of the Faultcode element.
 */
    public static String CODE_VERSIONMISMATCH = "VersionMismatch";
/**
 * Holds the value of the Faultcode element.
 */
    public static String CODE_MUSTUNDERSTAND = "MustUnderstand";
    /**
 * Holds the value of the Faultcode element.
 */
    public static String CODE_CLIENT =  "Client";

    /**
 * Holds the value of the Faultcode element.
 */
    public static String CODE_SERVER = "Server";
     
    /**
 * The Faultcode element provides algorithmic mechanism for identifying the fault.
 */
    private String _faultCode;
/**
 * The Faultstring element provides an explanation of the fault.
 */		
    private String _faultString;
   
/**
 * Faultactor element carries information about who caused the fault to happen within
 * the message path.
 */
    private String _faultActor;
        
/**
 * The detail element carries application specific error information.
 */
    private String _detail;
        
         
/**
 * constructor
 * @param faultCode
 * @param faultString
 */
	public SOAPFault(String faultCode, String faultString){
 
		_faultCode = faultCode;
		_faultString = faultString;
	}

    /**
     * The fault code is the exception's own. The actor starts empty, so toElement writes no
     * faultactor element. The detail holds the exception's stack trace text.
     */
    public SOAPFault(SOAPException ee) {
                
        _faultCode = ee.getFaultCode();
        _faultString = ee.getMessage();
        _faultActor = "";
        _detail = buildDetailsFromThrowable(ee);
                              
    }
        
/**
 * Constructor that converts an XML DOM element into a SOAP Fault object
 * @param  element  XML DOM element representing the SOAP Fault object
 * @exception  java.lang.IllegalArgumentException
 */
	public SOAPFault(Element element) throws IllegalArgumentException {
		// Searches all descendants of the element. faultcode and faultstring must each occur
		// exactly once. faultactor and detail may occur at most once, and stay null when absent.
		try {
			NodeList nodes;

			// faultcode
			nodes = element.getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "faultcode");
			
			if(nodes.getLength() == 0){
				throw new java.lang.IllegalArgumentException("SOAPFault: soap:faultcode is required");
			}else if(nodes.getLength() > 1){
				throw new java.lang.IllegalArgumentException("SOAPFault: duplicate soap:faultcode elements");
			}	
			_faultCode = XMLUtil.getText((Element)nodes.item(0));

			// faultstring
			nodes = element.getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "faultstring");
			
			if(nodes.getLength() == 0){
				throw new java.lang.IllegalArgumentException("SOAPFault: soap:faultstring is required");
			}else if(nodes.getLength() != 1){
				throw new java.lang.IllegalArgumentException("SOAPFault: duplicate soap:faultstring elements");
			}	
			_faultString = XMLUtil.getText((Element)nodes.item(0));

			// faultactor
			nodes = element.getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "faultactor");
			if(nodes.getLength() > 1){
				throw new java.lang.IllegalArgumentException("SOAPFault: duplicate soap:faultactor elements");
			}else if(nodes.getLength() == 1){
				_faultActor =  XMLUtil.getText((Element)nodes.item(0));
			}
            
            // detail or exception
			nodes = element.getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "detail");
			if(nodes.getLength() > 1){
				throw new java.lang.IllegalArgumentException("SOAPFault: duplicate soap:detail elements");
			}else if(nodes.getLength() == 1){
				_detail =  XMLUtil.getText((Element)nodes.item(0));
			}

		} catch (DOMException dome) {
			// DOM failures are rethrown as IllegalArgumentException, the same type used for
			// missing or duplicate elements.
			throw new java.lang.IllegalArgumentException("SOAPFault: "+dome.getMessage());
		}
	}

/**
 * This method accesses faultcode
 * @return java.lang.String  - faultcode
 */
	public String getFaultCode(){
		return _faultCode;
	}
         
/**
 * This method accesses faultstring
 * @return java.lang.String - faultstring
 */
	public String getFaultString(){
		return _faultString;
	}
 
/**
 * This method accesses faultactor
 * @return java.lang.String - faultactor
 */
	public String getFaultActor(){
		return _faultActor;
	}

/**
 * This method accesses details
 * @return java.lang.String - details
 */
	public String getDetail(){
		return _detail;
	}
	
/**
 * Sets the faultactor
 * @param faultActor
 */
    public void setFaultActor(String faultActor) {
        _faultActor = faultActor;
    }
           
    /**
     * The returned text begins with the line "stack trace", followed by the throwable's printed
     * stack trace.
     */
    protected String buildDetailsFromThrowable(Throwable tt) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		pw.println("stack trace");
		tt.printStackTrace(pw);
		pw.close();
		return sw.toString();
	}  
	                
/**
 * Converts object into an XML element  
 * @return  org.w3c.dom.Element
 */
	public Element toElement(Document document){
		Element fault = document.createElementNS("http://schemas.xmlsoap.org/soap/envelope/", "SOAP:Fault");

		// faultcode
		Element faultcode = document.createElementNS("http://schemas.xmlsoap.org/soap/envelope/", "SOAP:faultcode");
		// faultcode and faultstring are always written, even when their values are null.
		XMLUtil.setText(faultcode, _faultCode);
		fault.appendChild(faultcode);

		// faultstring
		Element faultstring = document.createElementNS("http://schemas.xmlsoap.org/soap/envelope/", "SOAP:faultstring");
		XMLUtil.setText(faultstring, _faultString);
		fault.appendChild(faultstring);

		// faultactor
		if(_faultActor != null && _faultActor.length() != 0){
			Element faultactor = document.createElementNS("http://schemas.xmlsoap.org/soap/envelope/", "SOAP:faultactor");
			XMLUtil.setText(faultactor, _faultActor);
			fault.appendChild(faultactor);
		}
        
		// detail or exception
		if(_detail != null && _detail.length() != 0){
			Element detail = document.createElementNS("http://schemas.xmlsoap.org/soap/envelope/", "SOAP:detail");
			XMLUtil.setText(detail, _detail);
			fault.appendChild(detail);
		}

		return fault;
	}

/**
 * verifies contents of element
 * @exception  SOAPException
 */
	public void verifyAll() throws SOAPException{
	    verify();
	}
    
/**
 * verify whether object contains valid data
 * @exception SOAPException
 */
    public void verify() throws SOAPException
    {
    }

}// End of SOAPFault
