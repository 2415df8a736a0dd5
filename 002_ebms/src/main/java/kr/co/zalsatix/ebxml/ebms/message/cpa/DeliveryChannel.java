/*
 * Builds one delivery channel of a PartyInfo from a tp:DeliveryChannel element, keeping its
 * channel, transport and doc exchange ids plus the four MessagingCharacteristics settings. The
 * transport and doc exchange objects are not held here: each getter asks the owning PartyInfo to
 * look the id up, so they resolve only once that PartyInfo has filled its maps.
 */
package kr.co.zalsatix.ebxml.ebms.message.cpa;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DeliveryChannel
{
    private PartyInfo partyInfo;

    private String channelId;
    private String transportId;
    private String docExchangeId;
    /**
     * Field initializers set these values before the constructor runs, so attribute() can pass the
     * current value as the fallback.
     */
    private String syncReplyMode = "none";
    private String ackRequested = "perMessage";
    private String ackSignatureRequested = "perMessage";
    private String duplicateElimination = "perMessage";

    /**
     * The MessagingCharacteristics attributes fall back to their schema defaults.
     */
    public DeliveryChannel( Element channel, PartyInfo partyInfo ) throws CPAException
    {
        this.partyInfo = partyInfo;

        channelId = channel.getAttributeNS( CPA.NS_TP, "channelId" );
        // channelId is the key PartyInfo stores this channel under, so an empty one is refused.
        if( channelId.equals("") )
            throw new CPAException( "channelId@DeliveryChannel is REQUIRED." );
        transportId = channel.getAttributeNS( CPA.NS_TP, "transportId" );
        docExchangeId = channel.getAttributeNS( CPA.NS_TP, "docExchangeId" );

        // getElementsByTagNameNS searches all descendants, and only the first match is read.
        NodeList nl = channel.getElementsByTagNameNS( CPA.NS_TP, "MessagingCharacteristics" );
        if( nl.getLength() > 0 )
        {
            Element mc = (Element)nl.item( 0 );
            syncReplyMode = attribute( mc, "syncReplyMode", syncReplyMode );
            ackRequested = attribute( mc, "ackRequested", ackRequested );
            ackSignatureRequested = attribute( mc, "ackSignatureRequested", ackSignatureRequested );
            duplicateElimination = attribute( mc, "duplicateElimination", duplicateElimination );
        }
    }

    /**
     * Returns def when the attribute is absent or empty; for example ackRequested="" keeps
     * "perMessage".
     */
    private static String attribute( Element el, String name, String def )
    {
        String value = el.getAttributeNS( CPA.NS_TP, name );
        return value.equals("") ? def : value;
    }

    public String getChannelId()
    {
        return channelId;
    }

    public String getSyncReplyMode()
    {
        return syncReplyMode;
    }

    public String getAckRequested()
    {
        return ackRequested;
    }

    public String getAckSignatureRequested()
    {
        return ackSignatureRequested;
    }

    public String getDuplicateElimination()
    {
        return duplicateElimination;
    }

    public Transport getTransport()
    {
        // Null when the PartyInfo has no Transport with this id.
        return partyInfo.getTransport( transportId );
    }

    public DocExchange getDocExchange()
    {
        return partyInfo.getDocExchange( docExchangeId );
    }
}
