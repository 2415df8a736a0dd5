/*
 * Serves one client connection for the daemon. It reads a single serialized object, then either
 * stops the daemon or passes a Message to the configured listener and writes the listener's reply
 * back. The input stream loads only classes in java.lang, java.util or java.math, primitive
 * arrays, or types under the program's own package prefix, and rejects any other class before it
 * is instantiated. Any MessageDaemonController object counts as a stop request, whatever it
 * contains. The listener class used for dispatch comes from the daemon's shared controller, never
 * from the client.
 */
package kr.co.zalsatix.ebxml.ebms.message.msi.daemon;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.net.Socket;

import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;
import kr.co.zalsatix.ebxml.ebms.message.msi.Message;
import kr.co.zalsatix.ebxml.ebms.message.msi.MessageListener;
import kr.co.zalsatix.ebxml.ebms.message.util.ClassLoaderHelper;

import org.apache.log4j.Logger;

/**
 * 
 * Message Handler for Socket Client Request
 * 
 */

public class MessageHandler implements Runnable
{
    private static Logger            logger                   = Logger
                                                                      .getLogger(MessageHandler.class);

    /**
     * Kept so that a stop request can call stop on the daemon that accepted this connection.
     */
    private MessageDaemon            parent                   = null;

    private MessageDaemonController  messageDaemonController = null;

    private String                   className                = null;

    /**
     * The <code>Socket</code> to receive and send.
     */
    private Socket                   socket                   = null;

    private int                      number                   = 0;

    /**
     * Create an instance with the parent daemon, the client socket and the
     * daemon controller.
     */

    public MessageHandler(Socket s, MessageDaemon p,
            MessageDaemonController mdc)
    {
        parent = p;
        socket = s;

        messageDaemonController = mdc;
    }

    /**
     * Process socket connection
     *  
     */

    public void run()
    {
        logger.info("MessageDaemon: connection opened from "
                + socket.getInetAddress());
        try
        {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            handle(in, out);
            // The socket is closed here only when handle returns normally. handle catches its own
            // exceptions, so this IOException path covers getting the streams or closing the
            // socket.
            socket.close();
        } catch (IOException e)
        {
            e.printStackTrace(System.err);
        }
        logger.info("MessageDaemon: connection closed");
    }

    /**
     * Close socket
     */
    public void close()
    {
        try
        {
            socket.close();
        } catch (IOException e)
        {

            e.printStackTrace(System.err);
        }
    }

    /**
     * Get class name from MessageDaemonController get Message from Remote Node
     * using ObjectInputStream
     *  
     */
    public void handle(InputStream in, OutputStream os)
    {
        logger.debug("=>handle");
        try
        {
            // resolveClass runs for every class descriptor in the stream, including the classes of
            // nested objects, so each one is checked by name before it is loaded. A rejected name
            // raises InvalidClassException, which the catch below prints.
            ObjectInputStream ois = new ObjectInputStream(in)
            {
                protected Class resolveClass(ObjectStreamClass desc)
                        throws IOException, ClassNotFoundException
                {
                    if (!isAcceptedClass(desc.getName()))
                    {
                        throw new InvalidClassException(desc.getName(),
                                "class not accepted");
                    }
                    return super.resolveClass(desc);
                }
            };
            ObjectOutputStream oos = new ObjectOutputStream(os);


            // Exactly one object is read per connection.
            Object ob = ois.readObject();
            // The match is on the exact class name, not on instanceof.
            if (ob != null && (ob.getClass().getName().equals("kr.co.zalsatix.ebxml.ebms.message.msi.daemon.MessageDaemonController")))
            {
                MessageDaemonController mdc = new MessageDaemonController();
                // The reply is written and flushed before stop, so the client's readObject
                // returns. parent.stop then closes the server socket and waits up to 5 seconds for
                // the accept thread.
                oos.writeObject(mdc);
                oos.flush();
                oos.close();
                parent.stop();
            } else
            {
                String className = messageDaemonController.getClassName();
                logger.debug("class name " + className);
                   
                // Any other accepted type, such as a String, fails this cast with
                // ClassCastException and no reply is written. A null object passes through to the
                // listener as null.
                Message retMsg = executeListener(className, (Message) ob);
                oos.writeObject(retMsg);
                oos.flush();
                oos.close();
            }
            logger.debug("<=handle");
        } catch (Exception e)
        {
            // All failures end here and are printed to standard output. The client then sees the
            // socket close without a reply object.
            System.out.println(e);
        }
    }

    /**
     * Classes that may appear in a message or controller object stream.
     */
    private static boolean isAcceptedClass(String name)
    {
        // Array names are unwrapped before the package check. "[[I" strips to "I", which has
        // length 1, so it is accepted as a primitive array. "[Ljava.lang.String;" becomes
        // "java.lang.String".
        String type = name;
        if (type.startsWith("["))
        {
            while (type.startsWith("["))
                type = type.substring(1);
            if (type.length() == 1)
                return true;
            if (type.startsWith("L") && type.endsWith(";"))
                type = type.substring(1, type.length() - 1);
        }
        // The package must equal one of the three names exactly, so "java.util.concurrent.X" is
        // rejected. A name with no dot gets an empty package and passes only through the prefix
        // test.
        int dot = type.lastIndexOf('.');
        String pkg = dot < 0 ? "" : type.substring(0, dot);
        return pkg.equals("java.lang") || pkg.equals("java.util")
                || pkg.equals("java.math")
                || type.startsWith("kr.co.zalsatix.ebxml.");
    }

    /**
     * Instantiate the Message Listener class and pass it the request message
     * 
     * @param className listener class name
     * @param reqMsg request message
     * @return the listener's reply message
     *  
     */
    private Message executeListener(String className, Message reqMsg)
            throws MSHException
    {
        // The listener is looked up by name through ClassLoaderHelper on every request and checked
        // against MessageListener's name. A null result becomes an MSHException.
        logger.debug("=>executeListener()");

        MessageListener listener = null;
        Message retMsg = null;

        try
        {
            listener = (MessageListener) ClassLoaderHelper.getInstance(
                    className, MessageListener.class.getName());
            if (listener == null)
            {
                throw new MSHException(MSHException.MSH_CONSUMER_EXEC_ERROR, "Cannot get ReqRespListener.");
            }
            retMsg = listener.onMessage(reqMsg);

        } catch (MSHException e)
        {
            e.printStackTrace();
            throw new MSHException(MSHException.MSH_CONSUMER_EXEC_ERROR, e.getMessage());
        } catch (Exception e)
        {
            e.printStackTrace();
            throw new MSHException(MSHException.MSH_CONSUMER_EXEC_ERROR, e.toString());
        }
        logger.debug("<=executeListener()");
        return retMsg;
    }

}
