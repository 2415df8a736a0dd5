/*
 * A tp:CanReceive binding; ActionBinding parses it and nests any tp:CanSend children it holds.
 */
package kr.co.zalsatix.ebxml.ebms.message.cpa;

import org.w3c.dom.Element;

public class CanReceive extends ActionBinding
{
    public CanReceive( Element canReceive, PartyInfo partyInfo ) throws CPAException
    {
        super( canReceive, partyInfo, "CanSend" );
    }
}
