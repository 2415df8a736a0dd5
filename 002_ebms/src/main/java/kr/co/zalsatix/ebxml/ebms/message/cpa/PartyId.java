/*
 * Holds a CPA party id, with its required text value and optional type, and compares it with a
 * party id and type taken from a message.
 */
package kr.co.zalsatix.ebxml.ebms.message.cpa;

import kr.co.zalsatix.ebxml.ebms.common.util.XMLUtil;

import org.w3c.dom.Element;

public class PartyId
{
    private String value;
    private String type;

    /**
     * The type stays null when the tp:type attribute is absent.
     */
    public PartyId( Element partyId ) throws CPAException
    {
        value = XMLUtil.getText( partyId );
        if( value.equals("") )
            throw new CPAException( "content of PartyId is REQUIRED." );
        // hasAttributeNS tells an absent type (left null) apart from an explicit empty one.
        if( partyId.hasAttributeNS( CPA.NS_TP, "type" ) )
            type = partyId.getAttributeNS( CPA.NS_TP, "type" );
    }

    public String getValue()
    {
        return value;
    }

    public String getType()
    {
        return type;
    }

    /**
     * A null and an empty type are the same.
     */
    public boolean equals( String partyId, String partyIdType )
    {
        // This is an overload, not Object.equals, so collections do not use it. For example, a
        // type of null and a type of "" match when the values agree.
        String t1 = type == null ? "" : type;
        String t2 = partyIdType == null ? "" : partyIdType;
        return value.equals( partyId ) && t1.equals( t2 );
    }
}
