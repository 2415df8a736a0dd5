/*
 * Contract that takes a Message and returns a Message, possibly throwing.
 */
package kr.co.zalsatix.ebxml.ebms.message.msi;

public interface MessageListener
{
    public Message onMessage(Message msg) throws Exception;
}
