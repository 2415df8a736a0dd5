/*
 * Models a tp:Constituent. The constructor reads the required idref, the excludedFromSignature
 * flag, optional minOccurs and maxOccurs, and Transform lists from the first SignatureTransforms
 * and EncryptionTransforms elements. getObject resolves idref only when called, so it sees every
 * SimplePart the CPA has indexed by then. It looks first among the CPA's SimpleParts, then among
 * the Packaging's composite list, and returns null when nothing matches.
 */
package kr.co.zalsatix.ebxml.ebms.message.cpa;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Constituent
{
    private CPA cpa;
    private Packaging packaging;

    private ArrayList signatureTransforms = new ArrayList();
    private ArrayList encryptionTransforms = new ArrayList();

    private String idref;
    private boolean excludedFromSignature = false;
    /**
     * Both counts stay 0 when the attribute is absent, so 0 cannot be told apart from an explicit
     * "0".
     */
    private int minOccurs;
    private int maxOccurs;

    public Constituent( Element constituent, CPA cpa, Packaging packaging ) throws CPAException
    {
        this.cpa = cpa;
        this.packaging = packaging;

        idref = constituent.getAttributeNS( CPA.NS_TP, "idref" );
        if( idref.equals("") )
            throw new CPAException( "idref@Constituent is REQUIRED." );

        // True only for "true" in any letter case; an absent attribute reads as "" and gives
        // false.
        excludedFromSignature = constituent.getAttributeNS( CPA.NS_TP, "excludedFromSignature" ).equalsIgnoreCase("true");

        String min = constituent.getAttributeNS( CPA.NS_TP, "minOccurs" );
        if( min.length() > 0 )
        {
            try
            {
                // "2" gives 2, while "two" or "2.5" ends in CPAException instead of a
                // NumberFormatException.
                minOccurs = Integer.parseInt(min);
            }
            catch( NumberFormatException e )
            {
                throw new CPAException( "Cannot parse minOccurs@Constituent." );
            }
        }
        String max = constituent.getAttributeNS( CPA.NS_TP, "maxOccurs" );
        if( max.length() > 0 )
        {
            try
            {
                maxOccurs = Integer.parseInt(max);
            }
            catch( NumberFormatException e )
            {
                throw new CPAException( "Cannot parse maxOccurs@Constituent." );
            }
        }

        // Only the first SignatureTransforms element is used, and ds:Transform elements at any
        // depth below it are counted; an empty block is rejected.
        NodeList nl = constituent.getElementsByTagNameNS( CPA.NS_TP, "SignatureTransforms" );
        if( nl.getLength() > 0 )
        {
            Element SignatureTransforms = (Element)nl.item( 0 );
            NodeList nl2 = SignatureTransforms.getElementsByTagNameNS( CPA.NS_DS, "Transform" );
            if( nl2.getLength() == 0 )
                throw new CPAException( "Transform should occur one or more times." );

            for( int i=0; i<nl2.getLength(); i++ )
            {
                Element transform = (Element)nl2.item( i );
                signatureTransforms.add( new Transform( transform ) );
            }
        }
        // Same handling as the signature transforms, with results kept in a separate list.
        nl = constituent.getElementsByTagNameNS( CPA.NS_TP, "EncryptionTransforms" );
        if( nl.getLength() > 0 )
        {
            Element EncryptionTransforms = (Element)nl.item( 0 );
            NodeList nl2 = EncryptionTransforms.getElementsByTagNameNS( CPA.NS_DS, "Transform" );
            if( nl2.getLength() == 0 )
                throw new CPAException( "Transform should occur one or more times." );

            for( int i=0; i<nl2.getLength(); i++ )
            {
                Element transform = (Element)nl2.item( i );
                encryptionTransforms.add( new Transform( transform ) );
            }
        }
    }

    public Object getObject()
    {
        // A SimplePart wins over an Encapsulation or Composite that shares the same id.
        SimplePart simplePart = cpa.getSimplePart( idref );
        if( simplePart != null )
            return simplePart;

        // Entries of any other type in the composite list are skipped; the first matching entry is
        // returned.
        for( Iterator i = packaging.getCompositeList(); i.hasNext(); )
        {
            Object obj = i.next();
            if( obj instanceof Encapsulation )
            {
                Encapsulation encapsulation = (Encapsulation)obj;
                if( encapsulation.getId().equals( idref ) )
                    return obj;
            }

            if( obj instanceof Composite )
            {
                Composite composite = (Composite)obj;
                if( composite.getId().equals( idref ) )
                    return obj;
            }
        }
        return null;
    }

    public boolean isExcludedFromSignature()
    {
        return excludedFromSignature;
    }

    public int getMinOccurs()
    {
        return minOccurs;
    }

    public int getMaxOccurs()
    {
        return maxOccurs;
    }

    /**
     * Both getters return iterators in document order, empty when the transforms element was
     * absent.
     */
    public Iterator getSignatureTransforms()
    {
        return signatureTransforms.iterator();
    }

    public Iterator getEncryptionTransforms()
    {
        return encryptionTransforms.iterator();
    }

}
