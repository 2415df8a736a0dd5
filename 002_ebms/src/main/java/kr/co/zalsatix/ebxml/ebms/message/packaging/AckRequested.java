/*
 * Models the eb:AckRequested header entry, which is built either from a signed flag, with the
 * version and mustUnderstand defaults, or by reading attributes from a parsed element, and is
 * written back out by toElement. The element constructor ends with verify and toElement starts
 * with it, so an instance that fails the version, mustUnderstand or actor-URI checks is neither
 * created from XML nor serialized. verify also stores the default to-party actor when none is set,
 * so it changes state as well as checking it.
 */
package kr.co.zalsatix.ebxml.ebms.message.packaging;

import java.io.Serializable;

import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;

import org.apache.xerces.util.URI;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public  class AckRequested implements Serializable
{  
	//TODO check attr's

  String _id;
  /**
   * These defaults are exactly what verify accepts, so an instance from the boolean constructor
   * passes verify without further setup.
   */
  String _version  =  "2.0";
  String _soapMustUnderstand  =  "1";
  String _soapActor ;
  boolean _signed;
  
 
  /**
   * Id and actor stay null here; the actor becomes the default URN once verify runs.
   */
  public AckRequested(boolean signed)
  {
    _signed = signed;
  }
  
  public AckRequested(Element element) throws SOAPException
  {
    try
    {
    	Attr attrId = element.getAttributeNodeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd","id");
        if (attrId != null){
            _id = attrId.getValue();
        }

        // getAttributeNS returns an empty string for an absent attribute, so a missing version or
        // mustUnderstand overwrites the default and is then rejected by verify at the end of the
        // constructor.
        _version  = element.getAttributeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd","version");
        _soapMustUnderstand  = element.getAttributeNS("http://schemas.xmlsoap.org/soap/envelope/", "mustUnderstand" );
        Attr soapActor = element.getAttributeNodeNS("http://schemas.xmlsoap.org/soap/envelope/","actor");
        if (soapActor != null){
            _soapActor = soapActor.getValue();
        }
        
        // The signed attribute is required and compared case-insensitively: "TRUE" gives true and
        // "False" gives false, while an absent attribute or "yes" throws.
        String _signedStr = element.getAttributeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd","signed");
        if (_signedStr.equalsIgnoreCase("true")){
        	_signed = true;
        }
        else if (_signedStr.equalsIgnoreCase("false")){
        	_signed = false;
        }
        else{
        	throw new SOAPException("AckRequested: the signed"
        			+ " attribute should have boolean value "
        			+ "(value = "+_signedStr
        			+")");
        }
    }
    catch (DOMException  dome) {
      throw new SOAPException("AckRequested : "+ dome.getMessage());
    } 
    verify();
  }


  public  String  getId()
  {
    return  _id;
  }
  
  public  void  setId(String id)
  {
    _id  =  id;
  }

  /**
   * Reports the default URN while the actor is unset but does not store it; only verify stores it.
   */
  public  String  getSoapActor(){
	  if(_soapActor==null){
		  return "urn:oasis:names:tc:ebxml-msg:actor:toPartyMSH"; 
	  }
	  return  _soapActor;
	}

	public  void  setSoapActor(String  soapActor){
 	   _soapActor  =  soapActor;
	}
  

  public  boolean  getSigned()
  {
    return  _signed;
  }

  
  /**
   * Verify failures are rethrown as packaging MSHExceptions; because verify fills in a null actor,
   * the actor attribute is written unless it was set to an empty string.
   */
  public  Element  toElement(Document  document) throws MSHException
  {
	  try{
		  verify();
	  }
	  catch(SOAPException soape){
		  throw new MSHException(MSHException.MSH_PACKAGING_ERROR, soape.getMessage());
	  }
	  
    try
    {
      Element  ackRequested = document.createElementNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd","eb:AckRequested");
      
      // The id attribute is left out when the id is null or empty.
      if(_id!=null && _id.length()!=0){
          ackRequested.setAttributeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd","eb:id",_id);
      }
      ackRequested.setAttributeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", "eb:version", _version);
      ackRequested.setAttributeNS("http://schemas.xmlsoap.org/soap/envelope/", "SOAP:mustUnderstand", _soapMustUnderstand);
      if(_soapActor!=null && _soapActor.length()!=0){
          ackRequested.setAttributeNS("http://schemas.xmlsoap.org/soap/envelope/", "SOAP:actor", _soapActor);
      }
      // Signed is always written, as the literal "true" or "false".
      ackRequested.setAttributeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", "eb:signed", 
				  _signed?"true":"false");
      
      
      return  ackRequested;
    }
    catch  (DOMException  dome){
    	throw new MSHException(MSHException.MSH_PACKAGING_ERROR, dome.getMessage());
    } 
    
  }


  /**
   * TODO
   * there should be verify methods for each components and send it's original 
   * exception by throwing it. It is easy to find where is the error source
   * 
   * @throws SOAPException
   */
  public void verify() throws SOAPException{

	  // Exact string matches, so "2.00" or "true" for mustUnderstand are rejected.
	  if( !_version.equals("2.0") ){
		  throw new SOAPException(
				  "AckRequested: This software only recognizes" +
				  " the version attribute \"2.0\"" );
	  }
	  if( !_soapMustUnderstand.equals("1") ){
		  throw new SOAPException(
				  "AckRequested: the SOAP mustUnderstand attribute should be 1");
	  } 
	  if(_soapActor==null){
		  _soapActor = "urn:oasis:names:tc:ebxml-msg:actor:toPartyMSH";
	  } else {
		  try{
		      // The URI is built only to parse the actor; a malformed value raises
		      // MalformedURIException, which is rethrown as a SOAPException.
		      new URI(_soapActor);
		  }
		  catch(URI.MalformedURIException e){
			  throw new SOAPException(
					  "soap:actor@AckRequested should be URI " +
					  "(soap:actor = "+_soapActor+")");
		  }
	  }

  }

  /**
   * There are no child components, so this is identical to verify.
   */
  public void verifyAll() throws SOAPException{
	  verify();
  }

}//end ebms.message.packaging.AckRequested
