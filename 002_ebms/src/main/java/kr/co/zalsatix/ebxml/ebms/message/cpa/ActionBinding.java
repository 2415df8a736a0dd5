/*
 * Parses what tp:CanSend and tp:CanReceive elements of a CPA share. The constructor walks the
 * element's direct children in the tp namespace. It takes the ThisPartyActionBinding and, for each
 * child of the opposite kind, builds a CanSend or CanReceive, whose constructors recurse the same
 * way. From the action binding it reads the action, the non-repudiation flag and the channel id.
 * The id is resolved against the owning PartyInfo only when getDeliveryChannel is called. A
 * missing action binding, action or ChannelId throws CPAException.
 */
package kr.co.zalsatix.ebxml.ebms.message.cpa;

import java.util.ArrayList;

import kr.co.zalsatix.ebxml.ebms.common.util.XMLUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * What tp:CanSend and tp:CanReceive share: the ThisPartyActionBinding (action, channel,
 * non-repudiation) and the nested bindings of the other direction.
 */
public abstract class ActionBinding
{
    private PartyInfo partyInfo;

    private String action;
    private String channelId;
    private boolean nonRepudiationRequired;
    /**
     * Bindings of the opposite direction nested in this one, in document order; CanSend exposes
     * them through getReceives.
     */
    protected ArrayList nested = new ArrayList();

    ActionBinding( Element binding, PartyInfo partyInfo, String nestedName ) throws CPAException
    {
        this.partyInfo = partyInfo;

        Element actionBinding = null;
        // Only direct children are walked; deeper elements are reached by the nested constructors.
        for( Node n = binding.getFirstChild(); n != null; n = n.getNextSibling() )
        {
            // Text and comment nodes have no namespace, so they are skipped here as well.
            if( !CPA.NS_TP.equals( n.getNamespaceURI() ) )
                continue;
            // If several ThisPartyActionBinding children occur, the last one wins.
            if( "ThisPartyActionBinding".equals( n.getLocalName() ) )
                actionBinding = (Element)n;
            else if( nestedName.equals( n.getLocalName() ) )
                nested.add( nestedName.equals("CanReceive") ? (Object)new CanReceive( (Element)n, partyInfo )
                                                            : new CanSend( (Element)n, partyInfo ) );
        }
        if( actionBinding == null )
            throw new CPAException( "ThisPartyActionBinding@" + binding.getLocalName() + " is REQUIRED." );

        // getAttributeNS returns "" for a missing attribute, so the empty check below catches both
        // an absent and an empty action.
        action = actionBinding.getAttributeNS( CPA.NS_TP, "action" );
        if( action.equals("") )
            throw new CPAException( "action@ThisPartyActionBinding is REQUIRED." );

        // This searches all descendants, so only the first BusinessTransactionCharacteristics
        // counts; if there is none, the flag stays false. The attribute is matched ignoring case,
        // so "TRUE" also sets the flag.
        NodeList nl = actionBinding.getElementsByTagNameNS( CPA.NS_TP, "BusinessTransactionCharacteristics" );
        if( nl.getLength() > 0 )
            nonRepudiationRequired = ((Element)nl.item(0)).getAttributeNS( CPA.NS_TP, "isNonRepudiationRequired" ).equalsIgnoreCase("true");

        nl = actionBinding.getElementsByTagNameNS( CPA.NS_TP, "ChannelId" );
        if( nl.getLength() == 0 )
            throw new CPAException( "ChannelId@ThisPartyActionBinding is REQUIRED." );
        // The id is the trimmed text of the first ChannelId found anywhere under the action
        // binding.
        channelId = XMLUtil.getText( (Element)nl.item(0) );
    }

    public String getAction()
    {
        return action;
    }

    public boolean isNonRepudiationRequired()
    {
        return nonRepudiationRequired;
    }

    public DeliveryChannel getDeliveryChannel()
    {
        // The id is looked up on every call; CollaborationRole.find treats a null channel as one
        // that does not reply synchronously.
        return partyInfo.getDeliveryChannel( channelId );
    }
}
