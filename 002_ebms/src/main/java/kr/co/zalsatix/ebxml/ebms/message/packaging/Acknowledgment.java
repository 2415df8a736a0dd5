/*
 * Models the eb:Acknowledgment header entry: a required Timestamp and RefToMessageId, an optional
 * From block of PartyIds and a Role, and the id, version and mustUnderstand attributes. The
 * element constructor pulls each part out of a parsed element, rejects missing or duplicate
 * required children, and then calls verifyAll, which runs verify and then the Timestamp's own
 * checks. toElement runs only verify before building the element, so a caller must first set a
 * Timestamp and a non-empty RefToMessageId. The Timestamp and PartyId objects serialize themselves
 * into the same Document.
 */
package kr.co.zalsatix.ebxml.ebms.message.packaging;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import kr.co.zalsatix.ebxml.ebms.common.util.XMLUtil;
import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

//TODO check DSreference value.


public  class Acknowledgment implements Serializable{
	
  Timestamp _timestamp;
  
  String _refToMessageId;

  /**
   * Holds PartyId objects in document order; the raw list means each read needs a cast.
   */
  ArrayList fromPartyIds = new ArrayList();
  String fromRole;

  ArrayList _dsReferences = new ArrayList();

  /**
   * Defaults to "Acknowledgment" and keeps that value when a parsed element has no id attribute.
   */
  String _id  =  "Acknowledgment";
  String _version  =  "2.0";
  String _soapMustUnderstand  =  "1";

  
  public Acknowledgment()
  {
  }
  
  /**
   * From stays empty, so toElement writes no eb:From element for this instance.
   */
  public Acknowledgment(
		  Timestamp timestamp, String refToMessageId)
  {
    _timestamp = timestamp;
    _refToMessageId = refToMessageId;
  }
  


  public Acknowledgment(Element element) throws SOAPException
  {    
    try {
        // getElementsByTagNameNS matches descendants at any depth, not only direct children, so
        // exactly one Timestamp anywhere beneath the element is required.
        NodeList nl = element.getElementsByTagNameNS (
				"http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd","Timestamp" );
        if (nl.getLength() == 0) {
            throw new SOAPException (
				"Acknowledgment: eb:Timestamp element is required");
        }
        if (nl.getLength() > 1) {
            throw new SOAPException (
				"Acknowledgment: duplicate eb:Timestamp elements");
        }
        // Timestamp parses its own element and may throw its own SOAPException.
        _timestamp = new Timestamp((Element)nl.item(0));
        
    
        nl = element.getElementsByTagNameNS (
				"http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", "RefToMessageId" );
        if (nl.getLength() == 0) {
            throw new SOAPException (
				"Acknowledgment: eb:RefToMessageId element is required");
        }
        if (nl.getLength() > 1) {
            throw new
           	   SOAPException("Acknowledgment: duplicate eb:RefToMessageId elements");
        }
        _refToMessageId = XMLUtil.getText((Element)nl.item(0));
        
        
        // From is optional: none is accepted, and two or more are rejected.
        nl = element.getElementsByTagNameNS (
				"http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd","From" );
        if (nl.getLength() > 1) {
            throw new SOAPException (
				"Acknowledgment: duplicate eb:From elements");
        }
        if(nl.getLength()!=0) {
	        Element from = (Element)nl.item(0);
	        NodeList partyIdNodeList = from.getElementsByTagNameNS(
					"http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd","PartyId");
	        // Each PartyId is parsed in document order; a From with no PartyId leaves the list
	        // empty.
	        for (int i = 0; i < partyIdNodeList.getLength(); i++){
	            PartyId partyId = new PartyId((Element)partyIdNodeList.item(i));
	            fromPartyIds.add(partyId);
	        }
	        NodeList roleNodeList = from.getElementsByTagNameNS(
					"http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd","Role");
	        if (roleNodeList.getLength() > 1) {
	            throw new SOAPException ("From: duplicate eb:Role elements");
	        }        
	        // Role is optional, and without it fromRole stays null.
	        if(roleNodeList.getLength()!=0){
	        	fromRole = XMLUtil.getText((Element)roleNodeList.item(0));        
	        }
        }
        
        nl = element.getElementsByTagNameNS(
				"http://www.w3.org/2000/09/xmldsig#","Reference");
        for (int i = 0; i < nl.getLength(); i++) {
          
        }

        
        Attr attrId = element.getAttributeNodeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd","id");
        if (attrId != null){
            _id = attrId.getValue();
        }

        		
        // An absent version or mustUnderstand reads as an empty string, which verifyAll then
        // rejects.
        _version  = element.getAttributeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd","version");

        _soapMustUnderstand  = element.getAttributeNS("http://schemas.xmlsoap.org/soap/envelope/", "mustUnderstand" );
        
    }
    catch (DOMException  dome) {
      throw new SOAPException("Acknowledgment : "+ dome.getMessage());
    } 
    // This runs outside the DOMException handler, so its failures reach the caller as the original
    // SOAPException messages.
    verifyAll();
  }


  public  Timestamp  getTimestamp()
  {
    return  _timestamp;
  }


  public  void  setTimestamp(Timestamp  timestamp)
  {
    _timestamp  =  timestamp;
  }


  public  String  getRefToMessageId()
  {
    return  _refToMessageId;
  }


  public  void  setRefToMessageId(String  refToMessageId)
  {
    _refToMessageId  =  refToMessageId;
  }


  public  Iterator  getFromPartyIds()
  {
    return  fromPartyIds.iterator();
  }

  /**
   * Keeps the caller's list by reference, so later addFromPartyId calls append to that same list.
   */
  public void setFromPartyIds(ArrayList fromPartyIds) {
    this.fromPartyIds = fromPartyIds;
  }  

  public void addFromPartyId(PartyId partyId) {
    fromPartyIds.add(partyId);
  }

  public String  getFromRole()
  {
    return fromRole;
  }


  public  void  setFromRole(String  role)
  {
    fromRole = role;
  }


  public  Iterator  getDSReferences()
  {
    return  _dsReferences.iterator();
  }
  
  
  public  String  getId()
  {
    return  _id;
  }
  
  
  public  void  setId(String  id)
  {
    _id  =  id;
  }
  
  /**
   * Runs only verify, not the Timestamp's verifyAll, before the element is built.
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
      Element  acknowledgment
	= document.createElementNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd","eb:Acknowledgment");
      // Children are appended in the order Timestamp, RefToMessageId, From.
      acknowledgment.appendChild(_timestamp.toElement(document));
      Element refToMsgId 
      	= document.createElementNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd","eb:RefToMessageId");
      XMLUtil.setText(refToMsgId,_refToMessageId);
      acknowledgment.appendChild(refToMsgId);
      
      // From is written only when there is at least one PartyId; a Role set without any PartyIds
      // is dropped.
      if ( fromPartyIds == null || fromPartyIds.size()<=0 ){
    	  ;
      }else{
	      Element from 
	      	= document.createElementNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd","eb:From");

	      for( int i=0;i<fromPartyIds.size();i++){
	    	  PartyId pid = (PartyId)fromPartyIds.get(i);
	    	  from.appendChild(pid.toElement(document));		
	      }

	      // A null or empty Role gives a From element with only PartyId children.
	      if( fromRole==null || fromRole.length()==0 ){
	    	  ;
	      }else{
	    	  Element role 
	          	= document.createElementNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd","eb:Role");
	    	  XMLUtil.setText(role, fromRole);
	    	  from.appendChild(role);
	      }
	      acknowledgment.appendChild(from);
      }

      
      for(int i=0;i<_dsReferences.size();i++){
    	  
      }
      
      // Because of the "Acknowledgment" default, the id attribute is normally written; it is left
      // out only if it was set to null or an empty string.
      if(_id!=null && _id.length()!=0){
          acknowledgment.setAttributeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd","eb:id",_id);
      }

      // Version and mustUnderstand are always written; verify has already ensured they are "2.0"
      // and "1".
      acknowledgment.setAttributeNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd","eb:version", _version);
 
  		   
      acknowledgment.setAttributeNS("http://schemas.xmlsoap.org/soap/envelope/","SOAP:mustUnderstand",
			      _soapMustUnderstand);
					  
            
      return  acknowledgment;
      
    }catch  (DOMException  dome){

    	String err = "DOMException occured : "+dome.getMessage();
    	throw new MSHException(MSHException.MSH_PACKAGING_ERROR, err);
    }   
    
  }



  public void verify() throws SOAPException{

	  // The checks run in order, so a missing Timestamp is reported before any RefToMessageId
	  // problem.
	  if (_timestamp == null) {
		  throw new SOAPException("Acknowledgment: the Timestamp element is required");
	  }
	  if (_refToMessageId == null) {
		  throw new SOAPException("Acknowledgment: the RefToMessageId element is required");               
	  }
	  if( _refToMessageId.length() == 0 ){
		  throw new SOAPException(
				  "content of RefToMessageId should be non-empty-string.");
	  }

	  // An empty Role is rejected only when PartyIds exist; for example, zero PartyIds with Role
	  // "" passes, because toElement then writes no From.
	  if( (fromPartyIds.size()>0) && (fromRole!=null && fromRole.length()==0 ) ){
		  throw new SOAPException(
				  "From: content of Role should be non-empty-string.");
	  }

	  if( !_version.equals("2.0") ){
		  throw new SOAPException(
				  "Acknowledgment: This software cannot recognize" +
				  " the version attribute other than \"2.0\"" );
	  }
	  
	  if( !_soapMustUnderstand.equals("1") ){
		  throw new SOAPException(
				  "Acknowledgment: the SOAP mustUnderstand attribute should be 1");
	  }

	  //TODO ds:Reference[*]

  }

  public void verifyAll() throws SOAPException{
	  verify();
	  // This call is reached only after verify has confirmed that _timestamp is not null.
	  _timestamp.verifyAll();
	  for(int i=0;i<_dsReferences.size();i++){
    	  //TODO verify ds:Reference
	  }
  }


}//end ebms.message.packaging.Acknowledgment
