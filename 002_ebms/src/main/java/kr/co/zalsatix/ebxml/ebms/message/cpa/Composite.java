/*
 * Models a tp:Composite inside a Packaging. The constructor requires a non-empty id and mimetype,
 * keeps mimeparameters as "" when absent, and builds a Constituent for each tp:Constituent it
 * finds, passing the CPA and Packaging so each can resolve its idref later.
 */
package kr.co.zalsatix.ebxml.ebms.message.cpa;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Composite
{
    private CPA cpa;
    private Packaging packaging;

    private String mimetype;
    private String id;
    private String mimeparameters;
    private ArrayList constituents = new ArrayList();

    public Composite( Element composite, CPA cpa, Packaging packaging ) throws CPAException
    {
        this.cpa = cpa;
        this.packaging = packaging;

        id = composite.getAttributeNS( CPA.NS_TP, "id" );
        // Attributes are read in the tp namespace, so an unprefixed id reads as "" and is
        // rejected.
        if( id.equals("") )
            throw new CPAException( "id@Composite attribute is REQUIRED." );

        mimetype = composite.getAttributeNS( CPA.NS_TP, "mimetype" );
        if( mimetype.equals("") )
            throw new CPAException( "mimetype@Composite attribute is REQUIRED." );

        mimeparameters = composite.getAttributeNS( CPA.NS_TP, "mimeparameters" );

        // Collects Constituent elements at any depth, not only direct children.
        NodeList nl = composite.getElementsByTagNameNS( CPA.NS_TP, "Constituent" );
        for( int i=0; i<nl.getLength(); i++ )
        {
            Element constituent = (Element)nl.item( i );
            constituents.add( new Constituent( constituent, cpa, packaging ) );
        }
    }

    public String getId()
    {
        return id;
    }

    public String getMimetype()
    {
        return mimetype;
    }

    public String getMimeparameters()
    {
        return mimeparameters;
    }

    public Iterator getConstituents()
    {
        return constituents.iterator();
    }

}
