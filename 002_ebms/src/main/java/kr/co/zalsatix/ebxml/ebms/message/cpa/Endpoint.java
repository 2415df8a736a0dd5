/*
 * Holds one tp:Endpoint of a transport receiver: its URI, parsed with the Xerces URI class, and
 * its type.
 */
package kr.co.zalsatix.ebxml.ebms.message.cpa;

import org.apache.xerces.util.URI;
import org.w3c.dom.Element;

public class Endpoint
{
    private URI uri;
    private String type;

    public Endpoint( Element endpoint ) throws CPAException
    {
        try
        {
            uri = new URI( endpoint.getAttributeNS( CPA.NS_TP, "uri" ) );
        }
        catch( URI.MalformedURIException e )
        {
            throw new CPAException( "uri@Endpoint should be URI." );
        }
        type = endpoint.getAttributeNS( CPA.NS_TP, "type" );
        // A missing or empty type means the endpoint serves every purpose, which
        // Transport.getReceiverEndpoint uses as its fallback.
        if( type.equals("") )
            type = "allPurpose";
    }

    public URI getUri()
    {
        return uri;
    }

    public String getType()
    {
        return type;
    }
}
