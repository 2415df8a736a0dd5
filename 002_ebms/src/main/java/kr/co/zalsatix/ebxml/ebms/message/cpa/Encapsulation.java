/*
 * Reads a tp:Encapsulation element of a Packaging: its id and MIME type are required, and its
 * first Constituent is built, with the CPA and the enclosing Packaging handed on.
 */
package kr.co.zalsatix.ebxml.ebms.message.cpa;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Encapsulation
{
    private String id;
    private String mimetype;
    private Constituent constituent;

    public Encapsulation( Element encapsulation, CPA cpa, Packaging packaging ) throws CPAException
    {
        // An absent attribute reads as empty, so both checks also catch missing attributes.
        id = encapsulation.getAttributeNS( CPA.NS_TP, "id" );
        if( id.equals("") )
            throw new CPAException( "id@Encapsulation attribute is REQUIRED." );

        mimetype = encapsulation.getAttributeNS( CPA.NS_TP, "mimetype" );
        if( mimetype.equals("") )
            throw new CPAException( "mimetype@Encapsulation attribute is REQUIRED." );

        // Only the first Constituent found at any depth is kept, and any others are ignored.
        NodeList nl = encapsulation.getElementsByTagNameNS( CPA.NS_TP, "Constituent" );
        if( nl.getLength() == 0 )
            throw new CPAException( "Constituent@Encapsulation is REQUIRED." );
        constituent = new Constituent( (Element)nl.item(0), cpa, packaging );
    }

    public String getId()
    {
        return id;
    }
}
