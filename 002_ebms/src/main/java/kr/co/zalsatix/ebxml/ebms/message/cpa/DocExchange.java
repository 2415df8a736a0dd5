/*
 * Reads a tp:DocExchange element into its id, whether the receiver side asks for reliable
 * messaging, and the sender side's retry count and retry interval. Everything is parsed once in
 * the constructor, and the getters only return the stored values.
 */
package kr.co.zalsatix.ebxml.ebms.message.cpa;

import java.util.Date;

import javax.xml.datatype.DatatypeFactory;

import kr.co.zalsatix.ebxml.ebms.common.util.XMLUtil;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DocExchange
{
    private String docExchangeId;
    private boolean receiverRM;
    private int retries;
    private long retryInterval;

    /**
     * Retries and RetryInterval (xsd:duration) come from the sender binding's ReliableMessaging;
     * both stay 0 when absent.
     */
    public DocExchange( Element docExchange ) throws CPAException
    {
        docExchangeId = docExchange.getAttributeNS( CPA.NS_TP, "docExchangeId" );

        NodeList nl = docExchange.getElementsByTagNameNS( CPA.NS_TP, "ebXMLReceiverBinding" );
        // True only when the first ebXMLReceiverBinding has a ReliableMessaging element somewhere
        // below it.
        receiverRM = nl.getLength() > 0
            && ((Element)nl.item(0)).getElementsByTagNameNS( CPA.NS_TP, "ReliableMessaging" ).getLength() > 0;

        nl = docExchange.getElementsByTagNameNS( CPA.NS_TP, "ebXMLSenderBinding" );
        if( nl.getLength() == 0 )
            return;
        Element sender = (Element)nl.item( 0 );
        nl = sender.getElementsByTagNameNS( CPA.NS_TP, "Retries" );
        if( nl.getLength() > 0 )
        {
            try
            {
                // Text that is not an integer, such as "three", ends the constructor with a
                // CPAException.
                retries = Integer.parseInt( XMLUtil.getText( (Element)nl.item(0) ) );
            }
            catch( NumberFormatException e )
            {
                throw new CPAException( "Cannot parse Retries@ReliableMessaging." );
            }
        }
        nl = sender.getElementsByTagNameNS( CPA.NS_TP, "RetryInterval" );
        if( nl.getLength() > 0 )
        {
            try
            {
                // The duration is measured from the current date, so month and year units count by
                // actual calendar lengths; for example PT30S gives 30000 and PT2M gives 120000.
                retryInterval = DatatypeFactory.newInstance()
                    .newDuration( XMLUtil.getText( (Element)nl.item(0) ) ).getTimeInMillis( new Date() );
            }
            catch( Exception e )
            {
                // Any failure, including one while creating the DatatypeFactory, is reported as an
                // unparsable interval.
                throw new CPAException( "Cannot parse RetryInterval@ReliableMessaging." );
            }
        }
    }

    public String getDocExchangeId()
    {
        return docExchangeId;
    }

    public boolean isReceiverRM()
    {
        return receiverRM;
    }

    public int getRetries()
    {
        return retries;
    }

    /**
     * In milliseconds.
     */
    public long getRetryInterval()
    {
        return retryInterval;
    }
}
