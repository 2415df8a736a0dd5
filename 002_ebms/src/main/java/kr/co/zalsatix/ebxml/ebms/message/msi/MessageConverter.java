/*
 * Contract for rewriting a Message in place before it is sent.
 */
package kr.co.zalsatix.ebxml.ebms.message.msi;

public interface MessageConverter
{
    public void convert(Message msg) throws Exception;
}
