/*
 * Turns a tp:PartyInfo element into lookup tables: its party ids in order, its collaboration
 * roles, and its certificates, delivery channels, transports and doc exchanges keyed by their ids.
 * Delivery channels get this PartyInfo and fetch their transport and doc exchange through
 * getTransport and getDocExchange, so those lookups depend on the maps filled here. Roles are
 * found by service name, and the default MSH channel by the defaultMshChannelId attribute.
 */
package kr.co.zalsatix.ebxml.ebms.message.cpa;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PartyInfo
{
    private CPA cpa;

    private String defaultMshChannelId;
    private ArrayList partyIds = new ArrayList();
    private ArrayList collaborationRoles = new ArrayList();
    /**
     * Keyed by id: in each of these maps, a later element with an id already seen replaces the
     * earlier entry.
     */
    private HashMap certificates = new HashMap();
    private HashMap deliveryChannels = new HashMap();
    private HashMap transports = new HashMap();
    private HashMap docExchanges = new HashMap();

    /**
     * Channels, transports and doc exchanges are kept by id; roles resolve them when asked.
     */
    public PartyInfo( Element partyInfo, CPA cpa ) throws CPAException
    {
        this.cpa = cpa;

        defaultMshChannelId = partyInfo.getAttributeNS( CPA.NS_TP, "defaultMshChannelId" );

        // Every PartyId descendant counts, and at least one is required.
        NodeList nl = partyInfo.getElementsByTagNameNS( CPA.NS_TP, "PartyId" );
        if( nl.getLength() == 0 )
            throw new CPAException( "PartyId@PartyInfo is REQUIRED." );
        for( int i=0; i<nl.getLength(); i++ )
            partyIds.add( new PartyId( (Element)nl.item(i) ) );

        nl = partyInfo.getElementsByTagNameNS( CPA.NS_TP, "CollaborationRole" );
        // Each role gets this PartyInfo while the certificate, channel, transport and doc exchange
        // maps are still empty.
        for( int i=0; i<nl.getLength(); i++ )
            collaborationRoles.add( new CollaborationRole( (Element)nl.item(i), this ) );

        nl = partyInfo.getElementsByTagNameNS( CPA.NS_TP, "Certificate" );
        for( int i=0; i<nl.getLength(); i++ )
        {
            Certificate certificate = new Certificate( (Element)nl.item(i), this );
            certificates.put( certificate.getCertId(), certificate );
        }

        nl = partyInfo.getElementsByTagNameNS( CPA.NS_TP, "DeliveryChannel" );
        for( int i=0; i<nl.getLength(); i++ )
        {
            DeliveryChannel channel = new DeliveryChannel( (Element)nl.item(i), this );
            deliveryChannels.put( channel.getChannelId(), channel );
        }

        nl = partyInfo.getElementsByTagNameNS( CPA.NS_TP, "Transport" );
        for( int i=0; i<nl.getLength(); i++ )
        {
            Transport transport = new Transport( (Element)nl.item(i) );
            transports.put( transport.getTransportId(), transport );
        }

        nl = partyInfo.getElementsByTagNameNS( CPA.NS_TP, "DocExchange" );
        for( int i=0; i<nl.getLength(); i++ )
        {
            DocExchange docExchange = new DocExchange( (Element)nl.item(i) );
            docExchanges.put( docExchange.getDocExchangeId(), docExchange );
        }
    }

    public Iterator getPartyIds()
    {
        return partyIds.iterator();
    }

    /**
     * The first role whose ServiceBinding/Service is the given service, or null.
     */
    public CollaborationRole getCollaborationRole( String service )
    {
        // Roles are tried in document order and the first matching service wins, so of two roles
        // bound to the same service the earlier one is returned.
        for( Iterator i = collaborationRoles.iterator(); i.hasNext(); )
        {
            CollaborationRole role = (CollaborationRole)i.next();
            if( role.getService().equals( service ) )
                return role;
        }
        return null;
    }

    public DeliveryChannel getDefaultMshChannel()
    {
        // Null when the attribute is absent or names no known channel.
        return getDeliveryChannel( defaultMshChannelId );
    }

    public Iterator getCertificates()
    {
        // Iteration follows HashMap order, which is unspecified, not document order.
        return certificates.values().iterator();
    }

    public DeliveryChannel getDeliveryChannel( String channelId )
    {
        // Null for an unknown id.
        return (DeliveryChannel)deliveryChannels.get( channelId );
    }

    public Transport getTransport( String transportId )
    {
        return (Transport)transports.get( transportId );
    }

    public DocExchange getDocExchange( String docExchangeId )
    {
        return (DocExchange)docExchanges.get( docExchangeId );
    }
}
