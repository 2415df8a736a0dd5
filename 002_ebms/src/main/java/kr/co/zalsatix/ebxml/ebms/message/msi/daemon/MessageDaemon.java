/*
 * Runs a TCP accept loop that gives each incoming connection to a MessageHandler on its own
 * thread. Call init before start or stop. init reads the port and listener class name from the
 * context, stores the class name in the shared controller, binds the server socket and creates the
 * accept thread. start launches run. stop sets the stopping flag and closes the socket, so the
 * blocked accept throws and the loop ends without logging an error.
 */
package kr.co.zalsatix.ebxml.ebms.message.msi.daemon;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Message Daemon with Socket Client request (Remote)
 * 
 */

public class MessageDaemon implements Runnable
{
    private static Logger            logger      = Logger
                                                         .getLogger(MessageDaemon.class);

    private ServerSocket             server      = null;

    private Thread                   thread      = null;

    private MessageDaemonController  controller  = null;

    private boolean                  stopping    = false;

    private String                   directory   = null;

    private Vector                   handlers    = null;

    public MessageDaemon()
    {
        super();
        logger.info("Message Daemon instance created");
        handlers = new Vector();
    }

    protected void finalize()
    {
        logger.info("instance garbage collected");
    }

    /**
     * Needs at least two arguments. Index 0 is the port, trimmed and parsed as decimal, so " 3333
     * " gives 3333 and a non-number throws NumberFormatException. Index 1 is the listener class
     * name. Because the ServerSocket is bound here, a port already in use makes init fail rather
     * than start.
     */
    public void init(MessageDaemonContext context) throws Exception
    {

        String[] arguments = context.getArguments();

        if (arguments.length < 2)
            throw new Exception(
                    "MessageDaemon Exception : Context parameter is less then 2");

        if (arguments[0] == null || arguments[0].length() == 0)
            throw new Exception("MessageException : Invalid Port Number");
        int port = Integer.parseInt(arguments[0].trim());
        String className = arguments[1];

        logger.info("Port Number : " + port);
        logger.info("Listener Class : " + className);

        controller = context.getMessageDaemonController();
        // The same controller object goes to every handler, so the class name set here is the one
        // each non-stop request is dispatched to.
        controller.setClassName(className);
        server = new ServerSocket(port);
        thread = new Thread(this);
    }

    public void start()
    {
        thread.start();
    }

    public void stop() throws IOException, InterruptedException
    {
        logger.info("MessageDaemon: stopping");
        // The flag is set before the socket is closed, so the IOException that accept then throws
        // is recognised as a shutdown.
        stopping = true;
        server.close();
        // Waits at most 5000 ms for the accept thread and returns even if that thread is still
        // running.
        thread.join(5000);
        logger.info("MessageDaemon: Successfully stopped");
    }

    public void destroy()
    {
        logger.info("MessageDaemon: instance " + this.hashCode() + " destroy");
    }

    public void run()
    {
        int number = 0;

        logger.info("Message Daemon ready to accept Message");
        try
        {
            while (!stopping)
            {
                // Blocks until a client connects. Closing the server socket makes this throw and
                // leave the loop.
                Socket socket = server.accept();
                MessageHandler handler = new MessageHandler(socket, this,
                        this.controller);
                // Each connection gets its own thread, so a slow listener does not hold up other
                // clients. The daemon keeps no reference to these threads.
                new Thread(handler).start();
            }
        } catch (IOException e)
        {
            if (!stopping)
            {
                logger.debug(e);
            }
        }
    }
}
