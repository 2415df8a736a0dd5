/*
 * Turns a CPA XML document into an in-memory object. The byte-array constructor builds a
 * namespace-aware DOM with external entities and external DTD loading switched off, then hands it
 * to importFromDocument, the same path the Document constructor takes. importFromDocument reads
 * Status, Start, End and an optional ConversationConstraints, indexes SimpleParts and Packagings
 * by id, and builds PartyInfos in document order. Packaging and PartyInfo objects get this CPA,
 * and Constituent.getObject later resolves idrefs through the package-private getSimplePart. Every
 * parse or format failure seen here leaves as CPAException.
 */
package kr.co.zalsatix.ebxml.ebms.message.cpa;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import kr.co.zalsatix.ebxml.ebms.common.util.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * ebXML ebMS 2.0 - CPP/CPA Specification 2.0 to ebXML CPA Document Elements
 */
public class CPA
{
    /**
     * Namespace used for every element and attribute lookup, so an element or attribute without
     * this namespace is treated as absent.
     */
    public final static String NS_TP   = "http://www.oasis-open.org/committees/ebxml-cppa/schema/cpp-cpa-2_0.xsd";
    public final static String NS_XSI  = "http://www.w3.org/2001/XMLSchema-instance";
    public final static String NS_XLINK= "http://www.w3.org/1999/xlink";
    public final static String NS_DS   = "http://www.w3.org/2000/09/xmldsig#";
    public final static String NS_XSD  = "http://www.w3.org/2001/XMLSchema" ;

    String              _status;
    Date                _start;
    Date                _end;
    int                 _invocationLimit;
    int                 _concurrentConversations;
    /**
     * PartyInfo objects in document order; getPartyInfo scans them in this order.
     */
    ArrayList           _partyInfos = new ArrayList();
    /**
     * SimplePart by id; a later part with a duplicate id replaces the earlier one, and the same
     * holds for _packagings.
     */
    HashMap             _simpleParts = new HashMap();
    HashMap             _packagings = new HashMap();
    String              _cpaid;
    String              _version;
    
    public CPA( byte[] content ) throws CPAException
    {
        try
        {
            // setFeature throws ParserConfigurationException when the parser lacks a feature,
            // which ends in the CPAException below.
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            // do not resolve external entities or external DTDs
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    
            Document document = null;
            DocumentBuilder builder = dbf.newDocumentBuilder();
    
            ByteArrayInputStream bais = new ByteArrayInputStream(content);
            document = builder.parse(bais);
            bais.close();
            
            importFromDocument(document);
        }
        catch(SAXParseException spe)
        {
            System.out.println("\n** Parsing error, line " + spe.getLineNumber()
                    + ", uri " + spe.getSystemId());
            System.out.println("   " + spe.getMessage());

            // Prints the wrapped cause's stack trace if there is one, while the thrown message
            // still comes from the parse exception itself.
            Exception x = spe;
            if (spe.getException() != null)
                x = spe.getException();
            x.printStackTrace();
            
            throw new CPAException( "SAXParseException : Parsing error, line "+spe.getLineNumber()+", uri "+spe.getSystemId()+" : " + spe.getMessage() );
        }
        catch(SAXException sxe)
        {
            // Here the message also comes from the wrapped cause when one exists.
            Exception x = sxe;
            if (sxe.getException() != null)
                x = sxe.getException();
            x.printStackTrace();
            
            throw new CPAException( "SAXException : Parsing error : " + x.getMessage() );
        }
        catch(ParserConfigurationException pce)
        {
            pce.printStackTrace();
            
            throw new CPAException( "ParserConfigurationException : Parsing error : " + pce.getMessage() );
        }
        catch(IOException ioe)
        {
            ioe.printStackTrace();
            
            throw new CPAException( "IOException : Parsing error : " + ioe.getMessage() );
        }
    }
    
    /**
     * The caller's Document must be namespace-aware; otherwise the NS lookups find nothing and the
     * first check fails with "Status element is not found".
     */
    public CPA( Document doc ) throws CPAException
    {
        importFromDocument( doc );
    }

    public void importFromDocument( Document doc ) throws CPAException
    {
        // Takes the first Status anywhere in the document; value is read as a namespaced
        // attribute, so an unprefixed value attribute yields "".
        NodeList nl = doc.getElementsByTagNameNS(NS_TP, "Status");
        if (nl.getLength() == 0)
            throw new CPAException("Status element is not found");
        
        Element status = (Element) nl.item(0);
        _status = status.getAttributeNS(NS_TP, "value");

        nl = doc.getElementsByTagNameNS(NS_TP, "Start");
        if (nl.getLength() == 0)
            throw new CPAException("Start element is not found");

        Element start = (Element) nl.item(0);
        
        try
        {
            // Any failure, including a missing or malformed text, becomes a CPAException with a
            // fixed message and the cause is dropped.
            _start = XMLUtil.parseDateTimeType( XMLUtil.getText( start ) );
        }
        catch( Exception e )
        {
            throw new CPAException( "the content of Start is not conform to format of the XMLschema dateTime type" );
        }
        
        nl = doc.getElementsByTagNameNS(NS_TP, "End");
        if (nl.getLength() == 0)
            throw new CPAException("End element is not found");

        Element end = (Element) nl.item(0);
        
        try
        {
            _end = XMLUtil.parseDateTimeType( XMLUtil.getText( end ) );
        }
        catch( Exception e )
        {
            throw new CPAException( "the content of End is not conform to format of the XMLschema dateTime type" );
        }
        
        
        // The limits are read only when exactly one ConversationConstraints element exists.
        // Otherwise, and for an omitted attribute, they stay 0.
        nl = doc.getElementsByTagNameNS(NS_TP, "ConversationConstraints");
        if (nl.getLength() == 1)
        {
            Element constraints = (Element) nl.item(0);
            if (constraints.hasAttributeNS(NS_TP, "invocationLimit"))
                _invocationLimit = new Integer( constraints.getAttributeNS(NS_TP, "invocationLimit")).intValue();
            if (constraints.hasAttributeNS(NS_TP, "concurrentConversations"))
                _concurrentConversations = new Integer( constraints.getAttributeNS(NS_TP, "concurrentConversations")).intValue();
        }
        
        // extract SimpleParts
        
        nl = doc.getElementsByTagNameNS(NS_TP, "SimplePart" );
        // getElementsByTagNameNS returns matches at any depth in document order.
        for( int i=0; i<nl.getLength(); i++ )
        {
            SimplePart part = new SimplePart( (Element) nl.item(i) );
            _simpleParts.put( part.getId(), part );
        }
        
        // extract Packaging
        
        nl = doc.getElementsByTagNameNS(NS_TP, "Packaging" );
        for( int i=0; i<nl.getLength(); i++ )
        {
            // Each Packaging receives this CPA while the index is still being filled.
            Packaging packaging = new Packaging( (Element) nl.item(i), this );
            _packagings.put( packaging.getId(), packaging );
        }

        // extract PartyInfos
        
        nl = doc.getElementsByTagNameNS(NS_TP, "PartyInfo" );
        for( int i=0; i<nl.getLength(); i++ )
        {
            _partyInfos.add( new PartyInfo((Element) nl.item(i), this ) );
        }
        
        // Root attributes are read last and are "" when absent or not in the tp namespace.
        _cpaid = doc.getDocumentElement().getAttributeNS(NS_TP, "cpaid");
        _version = doc.getDocumentElement().getAttributeNS(NS_TP, "version");
    }

    
    
    public String getCPAId()
    {
        return _cpaid;
    }

    public String getVersion()
    {
        return _version;
    }
    
    public String getStatus()
    {
        return _status;
    }
    
    public Date getStart()
    {
        return _start;
    }
    
    public Date getEnd()
    {
        return _end;
    }
    
    public int getInvocationLimit()
    {
        return _invocationLimit;
    }
    
    public int getConcurrentConversations()
    {
        return _concurrentConversations;
    }
    
    /**
     * Returns the first PartyInfo in document order holding a PartyId for which equals(partyId,
     * partyIdType) is true, or null if none matches.
     */
    public PartyInfo getPartyInfo( String partyId, String partyIdType )
    {
        for( Iterator i = _partyInfos.iterator(); i.hasNext(); )
        {
            PartyInfo pinfo = (PartyInfo)i.next();
            for( Iterator j=pinfo.getPartyIds(); j.hasNext(); )
            {
                PartyId pid = (PartyId)j.next();
                if( pid.equals(partyId, partyIdType) )
                    return pinfo;
            }
        }
        return null;
    }
    
    /**
     * Despite its name, this iterates PartyInfo objects, not PartyId objects.
     */
    public Iterator getPartyIds()
    {
        return _partyInfos.iterator();
    }
    
    /**
     * Returns null for an unknown id; getPackaging does the same.
     */
    SimplePart getSimplePart( String id )
    {
        return (SimplePart)_simpleParts.get( id );
    }
    
    Packaging getPackaging( String id )
    {
        return (Packaging)_packagings.get( id );
    }
    
    public String toString()
    {
        return _cpaid;
    }
}
