package kr.co.zalsatix.ebxml.ebms.message.cpa;

import java.util.Iterator;

import org.w3c.dom.Element;

public class CanSend extends ActionBinding
{
    public CanSend( Element canSend, PartyInfo partyInfo ) throws CPAException
    {
        super( canSend, partyInfo, "CanReceive" );
    }

    /**
     * The CanReceive elements nested in this CanSend: the replies this party accepts.
     */
    public Iterator getReceives()
    {
        return nested.iterator();
    }
}
