/*
 * Serializable holder for the listener class name. When sent over the socket, it also marks a stop
 * request.
 */
package kr.co.zalsatix.ebxml.ebms.message.msi.daemon;

import java.io.Serializable;

/**
 * 
 * MessageDaemon Controller
 *  
 */

public class MessageDaemonController implements Serializable
{

    String className;

    public void setClassName(String str)
    {
        className = str;
    }

    public String getClassName()
    {
        return className;
    }
}
