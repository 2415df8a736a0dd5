/*
 * Reads a tp:Packaging element: its required id and, from every CompositeList below it, the
 * Composite and Encapsulation children, turned into objects that receive the CPA and this
 * Packaging.
 */
package kr.co.zalsatix.ebxml.ebms.message.cpa;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Packaging
{
    private CPA cpa;

    private String id;
    private ArrayList compositeList = new ArrayList();

    public Packaging( Element packaging, CPA cpa ) throws CPAException
    {
        this.cpa = cpa;

        id = packaging.getAttributeNS( CPA.NS_TP, "id" );
        if( id.equals("") )
            throw new CPAException( "id@Packaging is REQUIRED." );

        NodeList nl = packaging.getElementsByTagNameNS( CPA.NS_TP, "CompositeList" );
        for( int i=0; i<nl.getLength(); i++ )
        {
            // Only direct children are visited, so elements nested inside a Composite are not
            // added here. Text and other non-tp nodes have another namespace or none and are
            // skipped.
            for( Node n = nl.item(i).getFirstChild(); n != null; n = n.getNextSibling() )
            {
                if( !CPA.NS_TP.equals( n.getNamespaceURI() ) )
                    continue;
                // Any other tp element under CompositeList is ignored.
                if( "Composite".equals( n.getLocalName() ) )
                    compositeList.add( new Composite( (Element)n, cpa, this ) );
                else if( "Encapsulation".equals( n.getLocalName() ) )
                    compositeList.add( new Encapsulation( (Element)n, cpa, this ) );
            }
        }
    }

    public String getId()
    {
        return id;
    }

    /**
     * The Composite and Encapsulation objects of every CompositeList, in document order.
     */
    public Iterator getCompositeList()
    {
        return compositeList.iterator();
    }
}
