/*
 * Parses one tp:CollaborationRole of a CPA. It reads the optional role name and xlink href, the
 * service and its type from the first ServiceBinding, and the CanSend and CanReceive bindings
 * directly under that ServiceBinding. The PartyInfo passed in goes to every binding, so their
 * channel ids resolve against it. getCanSend and getCanReceive both go through the shared find,
 * which picks a binding by action and by whether its delivery channel replies synchronously.
 */
package kr.co.zalsatix.ebxml.ebms.message.cpa;

import java.util.ArrayList;
import java.util.Iterator;

import kr.co.zalsatix.ebxml.ebms.common.util.XMLUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CollaborationRole
{
    private PartyInfo partyInfo;

    private String roleName;
    private String roleXlinkHref;
    private String service;
    private String serviceType;
    private ArrayList canSends = new ArrayList();
    private ArrayList canReceives = new ArrayList();

    public CollaborationRole( Element collaborationRole, PartyInfo partyInfo ) throws CPAException
    {
        this.partyInfo = partyInfo;

        // getElementsByTagNameNS searches all descendants, so the first Role anywhere below is
        // used; with no Role, both role fields stay null.
        NodeList nl = collaborationRole.getElementsByTagNameNS( CPA.NS_TP, "Role" );
        if( nl.getLength() > 0 )
        {
            Element role = (Element)nl.item( 0 );
            // Each role attribute stays null when absent, unlike serviceType, which is "" when
            // Service has no type.
            if( role.hasAttributeNS( CPA.NS_TP, "name" ) )
                roleName = role.getAttributeNS( CPA.NS_TP, "name" );
            if( role.hasAttributeNS( CPA.NS_XLINK, "href" ) )
                roleXlinkHref = role.getAttributeNS( CPA.NS_XLINK, "href" );
        }

        // Only the first ServiceBinding is read; if it or its Service is missing, the constructor
        // throws CPAException.
        nl = collaborationRole.getElementsByTagNameNS( CPA.NS_TP, "ServiceBinding" );
        if( nl.getLength() == 0 )
            throw new CPAException( "ServiceBinding@CollaborationRole is REQUIRED." );
        Element serviceBinding = (Element)nl.item( 0 );
        nl = serviceBinding.getElementsByTagNameNS( CPA.NS_TP, "Service" );
        if( nl.getLength() == 0 )
            throw new CPAException( "Service@ServiceBinding is REQUIRED." );
        // The service is the trimmed text of the first Service found under the binding.
        service = XMLUtil.getText( (Element)nl.item(0) );
        serviceType = ((Element)nl.item(0)).getAttributeNS( CPA.NS_TP, "type" );

        // Only the direct children: a CanReceive nested in a CanSend is one of its replies.
        for( Node n = serviceBinding.getFirstChild(); n != null; n = n.getNextSibling() )
        {
            if( !CPA.NS_TP.equals( n.getNamespaceURI() ) )
                continue;
            if( "CanSend".equals( n.getLocalName() ) )
                canSends.add( new CanSend( (Element)n, partyInfo ) );
            else if( "CanReceive".equals( n.getLocalName() ) )
                canReceives.add( new CanReceive( (Element)n, partyInfo ) );
        }
    }

    String getService()
    {
        return service;
    }

    /**
     * "" when Service has no type.
     */
    public String getServiceType()
    {
        return serviceType;
    }

    public String getRoleName()
    {
        return roleName;
    }

    public String getRoleXlinkHref()
    {
        return roleXlinkHref;
    }

    /**
     * For a sync message, the CanReceive of the action whose channel replies synchronously;
     * otherwise one whose channel replies with syncReplyMode none, else any of the action.
     */
    public CanReceive getCanReceive( String action, boolean isSync )
    {
        return (CanReceive)find( canReceives, action, isSync );
    }

    public CanSend getCanSend( String action, boolean isSync )
    {
        return (CanSend)find( canSends, action, isSync );
    }

    /**
     * Walks the bindings in order and returns the first one with the action whose channel's sync
     * matches isSync. Otherwise it returns the first binding with that action for an async
     * request, and null for a sync request. Example: with two bindings for action A, the first on
     * mode none and the second on signalsOnly, isSync true returns the second. With only the first
     * binding, isSync true returns null and isSync false returns it.
     */
    static ActionBinding find( ArrayList bindings, String action, boolean isSync )
    {
        ActionBinding any = null;
        for( Iterator i = bindings.iterator(); i.hasNext(); )
        {
            ActionBinding binding = (ActionBinding)i.next();
            // The action comparison is exact and case-sensitive, and a null action argument never
            // matches.
            if( !binding.getAction().equals( action ) )
                continue;
            DeliveryChannel channel = binding.getDeliveryChannel();
            // A channel that does not resolve counts as not synchronous; any syncReplyMode other
            // than "none" counts as synchronous.
            boolean sync = channel != null && !channel.getSyncReplyMode().equals( "none" );
            if( sync == isSync )
                return binding;
            // Keeps the first action match as the fallback, which is used only when isSync is
            // false.
            if( any == null )
                any = binding;
        }
        return isSync ? null : any;
    }
}
