package kr.co.zalsatix.ebxml.ebms.message.packaging;

/**
 * <p><b>ebXML SOAP library Exception</b></p>
 */
public class SOAPException extends Exception 
{
    /** Soap FaultCode */
    private String _faultCode;

    /**
     * SOAPException
     * @param faultString 
     */
    public SOAPException(String faultString)
    {
        super(faultString);
        // The single-argument form always reports the Client fault code.
        _faultCode = SOAPFault.CODE_CLIENT;
    }
	
    /**
     * SOAPException
     * @param faultCode
     * @param faultString 
     */
    public SOAPException(String faultCode, String faultString)
    {
        super(faultString);
        _faultCode = faultCode;
    }

    /**
     * Returns the faultCode for this SOAPException
     * @return java.lang.String
     */
    public String getFaultCode() {
        return _faultCode;
    }	
	
    /**
     * Returns the detail for this SOAPException
     * @return java.lang.String
     */
    public String getDetail() {
        // Always returns an empty string; this exception carries no detail text.
        return "";
    }	
	
	
    /**
     * toString
     * @return java.lang.String
     */
    public String toString(){
        // Example: [SOAPException: faultCode=Client; faultString=SOAP Body doesn't exist]
        return "[SOAPException: faultCode="+_faultCode+"; faultString="+getMessage()+"]";
    }
}
