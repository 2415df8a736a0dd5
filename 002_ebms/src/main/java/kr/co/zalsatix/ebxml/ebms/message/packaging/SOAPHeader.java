package kr.co.zalsatix.ebxml.ebms.message.packaging;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * corresponds to a SOAP Header<p>
 * SOAPHeader allows you to access the contents of a SOAP header
 *
 * <ul>
 *  <li>getMessageHeader()
 *  <li>getSyncReply()
 *  <li>getErrorList()
 *  <li>getAckRequested(String soapActor)
 *  <li>getAcknowledgment()
 *  <li>void setMessageHeader(MessageHeader messageHeader)
 *  <li>void setSyncReply(SyncReply syncReply)
 *  <li>void setErrorList(ErrorList errorList)
 *  <li>void addAckRequested(AckRequested ackReq)
 *  <li>void setAcknowledgment(Acknowledgment ack)
 *</ul>
 * <p>
 * AckRequested is the only header element that can appear twice.
 * getAckRequested(String soapActor) iterates through the collection of AckRequested headers 
 * to find a header whose soapActor is equal to the given soapActor.
 */
public class SOAPHeader implements Serializable{
   
    private MessageHeader   _messageHeader;
    private SyncReply       _syncReply;
    private ErrorList       _errorList;
    private MessageOrder    _messageOrder;
    /**
     * Keeps AckRequested entries in the order they were parsed or added; toElement writes them in
     * that same order.
     */
    private ArrayList       _ackRequesteds = new ArrayList();
    private Acknowledgment  _acknowledgment;
    /**
     * Set only when a header is parsed from DOM; headers built in code always report false.
     */
    private boolean         _hasSignature = false;

    /**
     * default constructor<p>
     * create an empty SOAPHeader
     */
    public SOAPHeader(){
    }

    /**
     * @param messageHeader
     */
    public SOAPHeader(MessageHeader messageHeader){
        _messageHeader = messageHeader;
    }

    /**
     * @param element
     * construct SOAPHeader from DOM format
     */
    public SOAPHeader(Element element) throws SOAPException {
        // Every element is looked up among all descendants in the ebXML msg-header namespace. More
        // than one of any element (except AckRequested) is rejected with the Client fault code.
        try{

            // Message Header
            NodeList messageHeaderList = element.getElementsByTagNameNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", "MessageHeader");
            if(messageHeaderList.getLength() > 1)
            {
                throw new SOAPException(SOAPFault.CODE_CLIENT, "SOAPHeader: Duplicate MessageHeader elements");
            }
            if(messageHeaderList.getLength() != 0)
            {
                _messageHeader = new MessageHeader((Element)(messageHeaderList.item(0)));
            }
            
            // SyncReply
            NodeList syncReplyList = element.getElementsByTagNameNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", "SyncReply");
            if(syncReplyList.getLength() > 1)
            {
                throw new SOAPException(SOAPFault.CODE_CLIENT, "SOAPHeader: Duplicate SyncReply elements");
            }
            if(syncReplyList.getLength() != 0)
            {
                _syncReply = new SyncReply((Element)(syncReplyList.item(0)));
            }

            // ErrorList
            NodeList errorListList = element.getElementsByTagNameNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", "ErrorList");
            if(errorListList.getLength() > 1)
            {
                throw new SOAPException(SOAPFault.CODE_CLIENT, "SOAPHeader: Duplicate ErrorList elements");
            }
            if(errorListList.getLength() != 0)
            {
                _errorList = new ErrorList((Element)(errorListList.item(0)));
            }

            // MessageOrder
            NodeList msgOrderList = element.getElementsByTagNameNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", "MessageOrder");
            if(msgOrderList.getLength() > 1)
            {
                throw new SOAPException(SOAPFault.CODE_CLIENT, "SOAPHeader: Duplicate MessageOrder elements");
            }
            if(msgOrderList.getLength() != 0)
            {
                _messageOrder = new MessageOrder((Element)msgOrderList.item(0));
            }            
            
            // AckRequested element can be multiple
            // but the soapActor must be different
            NodeList ackreqList = element.getElementsByTagNameNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", "AckRequested");
            // Up to two AckRequested elements are accepted, and a third one fails. Each one is
            // kept in document order.
            if(ackreqList.getLength() > 2)
            {
                throw new SOAPException(SOAPFault.CODE_CLIENT, "SOAPHeader: Duplicate AckRequested elements");
            }
            for(int i = 0; i < ackreqList.getLength(); i++)
            {
                _ackRequesteds.add(new AckRequested((Element)(ackreqList.item(i))));
            }

            // Acknowledgement
            NodeList ackList = element.getElementsByTagNameNS("http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd", "Acknowledgment");
            if(ackList.getLength() > 1)
            {
                throw new SOAPException(SOAPFault.CODE_CLIENT, "SOAPHeader: Duplicate AckRequested elements");
            }
            if(ackList.getLength() != 0)
            {
                _acknowledgment = new Acknowledgment((Element)(ackList.item(0)));
            }            
            
            // Signature
            NodeList dsigList = element.getElementsByTagNameNS("http://www.w3.org/2000/09/xmldsig#", "Signature");
            // Only notes that a signature element is present somewhere under the header; its
            // content is not examined.
            if(dsigList.getLength() > 0)
            {
                _hasSignature = true;
            }
        }catch(DOMException dome)
        {
            throw new SOAPException(SOAPFault.CODE_CLIENT, "SOAPHeader: " + dome.getMessage());
        }

      
        // verify
        verify();
    }

    /**
     * <p>
     * getMessageHeader()
     * @return MessageHeader
     * returns MessageHeader object
    */
    public MessageHeader getMessageHeader(){
        return _messageHeader;
    }

    /**
     * <p>
     * getSyncReply()
     * @return SyncReply
     * returns SyncReply object
    */
    public SyncReply getSyncReply(){
        return _syncReply;
    }

    /**
     * <p>
     * getErrorList()
     * @return ErrorList
     * returns ErrorList object
    */
    public ErrorList getErrorList(){
        return _errorList;
    }

    /**
     * <p>
     * getMessageOrder()
     * @return MessageOrder
     * returns MessageOrder object
    */
    public MessageOrder getMessageOrder(){
        return _messageOrder;
    }

    /**
     * <p>
     * getAckRequested
     * @return AckRequested
     * returns AckRequested object
    */
    public AckRequested getAckRequested(String soapActor){
        // Returns the first entry whose actor equals the argument, or null if none matches.
        for(int i = 0; i < _ackRequesteds.size(); i++)
        {
            AckRequested ackReq = (AckRequested)_ackRequesteds.get(i);
            if(ackReq.getSoapActor().equals(soapActor))    
            {
                return ackReq;
            }
        }
        return null;
    }
    
    /**
     * <p>
     * Returns an iterator over all entries in the collection of AckRequested headers 
     * in this sequence.
     * @return Iterator
    */
    public Iterator getAckRequesteds(){
        if(_ackRequesteds == null){
            return new ArrayList().iterator(); // empty iterator
        }else{
            return _ackRequesteds.iterator();
        }
    }

    /**
     * <p>
     * getAcknowledgment()
     * @return Acknowledgment
     * returns Acknowledgment object
    */
    public Acknowledgment getAcknowledgment(){
        return _acknowledgment;
    }
    
    /**
     * <p>
     * setMessageHeader
     * @param messageHeader
     * sets MessageHeader object
    */
    public void setMessageHeader(MessageHeader messageHeader){
        _messageHeader = messageHeader;
    }

    /**
     * <p>
     * setSyncReply
     * @param syncReply
     * sets SyncReply object
    */
    public void setSyncReply(SyncReply syncReply){
        _syncReply = syncReply;
    }

    /**
     * <p>
     * setErrorList
     * @param errorList
     * sets ErrorList object
    */
    public void setErrorList(ErrorList errorList){
        _errorList = errorList;
    }
    
    /**
     * <p>
     * setMessageOrder
     * @param messageOrder
     * sets MessageOrder object
    */
    public void setMessageOrder(MessageOrder messageOrder){
        _messageOrder = messageOrder;
    }

    /**
     * <p>
     * addAckRequested
     * @param ackReq
     */
    public void addAckRequested(AckRequested ackReq){
        _ackRequesteds.add(ackReq);
    }
    
    /**
     * <p>
     * setAcknowledgment
     * @param ack
     * sets Acknowledgment object
    */   
    public void setAcknowledgment(Acknowledgment ack){
        _acknowledgment = ack;
    }

    public boolean hasSignature(){
        return _hasSignature;
    }

    /**
     * return the DOM representation of object
     *
     * @param document
     * @return org.w3c.dom.Element
     * @exception MSHException
     */
    public Element toElement(Document document) throws MSHException
    {
        try
        {
            // verify guarantees _messageHeader is non-null before it is dereferenced below.
            verify();
        }
        catch(SOAPException soape)
        {
            throw new MSHException(MSHException.MSH_PACKAGING_ERROR, soape.getMessage());
        }

        try
        {

            Element header = document.createElementNS("http://schemas.xmlsoap.org/soap/envelope/", "SOAP:Header");
            header.setAttribute("xmlns:eb", "http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd");
            // Uses the xsi prefix without declaring it here; it relies on the declaration the
            // envelope writes on its root.
            header.setAttribute("xsi:schemaLocation","http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd");
            // The fixed order is MessageHeader, SyncReply, ErrorList, MessageOrder, every
            // AckRequested in list order, then Acknowledgment. Changing the append order changes
            // the output XML.
            header.appendChild(_messageHeader.toElement(document));


            if(_syncReply != null)
            {
                header.appendChild(_syncReply.toElement(document));
            }
            
            if(_errorList != null)
            {
                header.appendChild(_errorList.toElement(document));
            }
            
            if(_messageOrder != null)
            {
                header.appendChild(_messageOrder.toElement(document));
            }            

            for(int i = 0; i < _ackRequesteds.size(); i++)
            {
                header.appendChild(((AckRequested)_ackRequesteds.get(i)).toElement(document));
            }
            
            if(_acknowledgment != null)
            {
                header.appendChild(_acknowledgment.toElement(document));
            }
            
            return header;
        }
        catch(DOMException dome)
        {
            throw new MSHException(MSHException.MSH_PACKAGING_ERROR, dome.getMessage());
        }
    }

    /**
     * verify whether object contains valid data
     *
     * @exception SOAPException
     */
    public void verify() throws SOAPException
    {
        // MessageHeader is the only required header element; every other element is optional.
        if(_messageHeader == null)
        {
            throw new SOAPException(SOAPFault.CODE_CLIENT, "SOAPHeader: MessageHeader element is required");
        }
    }

    /**
     * verify whether object contains valid data
     *
     * @exception SOAPException
     */
    public void verifyAll() throws SOAPException
    {
        verify();
        // Checks MessageHeader always, and SyncReply and ErrorList only when present.
        _messageHeader.verifyAll();
        if(_syncReply != null)
        {
            _syncReply.verifyAll();
        }
        if(_errorList != null)
        {
            _errorList.verifyAll();
        }
    }
}
