/*
 * Reads a tp:Transport element into its id, the protocol of its first TransportReceiver and all
 * Endpoints under that receiver, and picks an endpoint by type.
 */
package kr.co.zalsatix.ebxml.ebms.message.cpa;

import java.util.ArrayList;
import java.util.Iterator;

import kr.co.zalsatix.ebxml.ebms.common.util.XMLUtil;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Transport
{
    private String transportId;
    private String receiverProtocol;
    private ArrayList receiverEndpoints = new ArrayList();

    public Transport( Element transport ) throws CPAException
    {
        transportId = transport.getAttributeNS( CPA.NS_TP, "transportId" );
        if( transportId.equals("") )
            throw new CPAException( "transportId@Transport is REQUIRED." );

        NodeList nl = transport.getElementsByTagNameNS( CPA.NS_TP, "TransportReceiver" );
        // Without a TransportReceiver the protocol stays null and the endpoint list stays empty.
        if( nl.getLength() == 0 )
            return;
        Element receiver = (Element)nl.item( 0 );
        nl = receiver.getElementsByTagNameNS( CPA.NS_TP, "TransportProtocol" );
        if( nl.getLength() > 0 )
            receiverProtocol = XMLUtil.getText( (Element)nl.item(0) );
        nl = receiver.getElementsByTagNameNS( CPA.NS_TP, "Endpoint" );
        for( int i=0; i<nl.getLength(); i++ )
            receiverEndpoints.add( new Endpoint( (Element)nl.item(i) ) );
    }

    public String getTransportId()
    {
        return transportId;
    }

    public String getReceiverProtocol()
    {
        return receiverProtocol;
    }

    /**
     * The receiver endpoint of that type, else the allPurpose one, else null.
     */
    public Endpoint getReceiverEndpoint( String type )
    {
        // Only the last allPurpose endpoint seen is remembered, while an exact type match returns
        // at once. For example, endpoints (allPurpose A, error B, allPurpose C) give B for "error"
        // and C for "request".
        Endpoint allPurpose = null;
        for( Iterator i = receiverEndpoints.iterator(); i.hasNext(); )
        {
            Endpoint endpoint = (Endpoint)i.next();
            // An endpoint whose type equals the one asked for, including "allPurpose" itself, is
            // returned on first sight.
            if( endpoint.getType().equals( type ) )
                return endpoint;
            if( endpoint.getType().equals( "allPurpose" ) )
                allPurpose = endpoint;
        }
        return allPurpose;
    }
}
