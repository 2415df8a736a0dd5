/*
 * Command-line entry point that either starts a MessageDaemon in this JVM or asks a running daemon
 * on this host to stop. Both paths read the port from the ClientProperties key
 * MSH.MESSAGE.CLIENT.DAEMON.PORT. Starting also reads the listener class name and passes both to
 * the daemon through a MessageDaemonContext. Stopping connects to localhost on that port and sends
 * a serialized MessageDaemonController, which the handler treats as a stop request, then waits for
 * the reply object.
 */
package kr.co.zalsatix.ebxml.ebms.message.msi.daemon;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

import kr.co.zalsatix.ebxml.ebms.common.util.ClientProperties;
import kr.co.zalsatix.ebxml.ebms.common.util.Log4jConfigure;

/**
 * 
 * Message Client for Daemon Message Access Daemon process stop/start for test..
 * Daemon Server define MessageClientDaemon Port
 *  
 */

public class MessageDaemonClient
{

    private ClientProperties    cp                       = null;

    private MessageDaemon       messageDaemon            = null;

    private MessageDaemonContext messageDaemonContext     = null;

    private MessageDaemonController messageDaemonController = null;

    public MessageDaemonClient()
    {
        initialize();
    }

    /**
     * Runs from the constructor, so properties and log4j logging are configured before any daemon
     * code logs.
     */
    public void initialize()
    {
        System.out
                .println("**************************************************");
        System.out
                .println("  BizImpcat Message Client Daemon v0.9 for JAVA    ");
        System.out
                .println("**************************************************");
        System.out.println("initialize Property Resource");
        cp = ClientProperties.getInstance();
        System.out.println("initialize Logging");
        Log4jConfigure.initLogger(cp);
    }

    /**
     * get client DaemonContext load property get Port number & Message Listener
     * 
     */
    public void initMessageContext()
    {

        messageDaemonContext = new MessageDaemonContext();

        String[] arg = new String[2];

        String port = cp.getProperty("MSH.MESSAGE.CLIENT.DAEMON.PORT");
        String listener = cp.getProperty("MSH.MESSAGE.CLIENT.DAEMON.LISTENER");

        // The order must match what MessageDaemon.init reads: index 0 is the port, index 1 is the
        // listener. A missing port property leaves null here, and init then throws "Invalid Port
        // Number".
        arg[0] = port;
        arg[1] = listener;

        messageDaemonContext.setArguments(arg);
    }

    /**
     * start Message Daemon
     *  
     */
    public void start()
    {
        initMessageContext();
        messageDaemon = new MessageDaemon();

        try
        {
            // A fresh controller whose class name init fills in from the listener argument.
            messageDaemonController = new MessageDaemonController();
            messageDaemonContext
                    .setMessageDaemonController(messageDaemonController);
            messageDaemon.init(messageDaemonContext);
            // Returns at once. The accept loop runs on the daemon's own non-daemon thread, which
            // keeps the JVM running after main returns.
            messageDaemon.start();
        } catch (Exception e)
        {
            // Failures from init are printed, not rethrown, so main still ends normally.
            System.out.println(e);
        }
    }

    /**
     * stop Message Daemon
     *  
     */
    public void stop()
    {

        try
        {
            ObjectOutputStream os = null;
            ObjectInputStream is = null;

            String port = cp.getProperty("MSH.MESSAGE.CLIENT.DAEMON.PORT");
            int portNum = Integer.parseInt(port);

            Socket cl = new Socket("localhost", portNum);
            os = new ObjectOutputStream(cl.getOutputStream());
            is = new ObjectInputStream(cl.getInputStream());

            // The controller sent here carries no class name, because the handler only checks the
            // object's type.
            MessageDaemonController mdc = new MessageDaemonController();

            os.writeObject(mdc);
            // The reply is read only to wait for the daemon to answer. Its content is ignored.
            is.readObject();
        } catch (Exception e)
        {
            System.out.println(e);
        }
    }

    public static void main(String argv[]) throws IOException
    {
        MessageDaemonClient mdc = new MessageDaemonClient();

        // With no argument the command defaults to start. Only the exact, case-sensitive words
        // "start" and "stop" are recognised.
        String command = "start";
        if (argv.length > 0 && argv[0] != null)
        {
            command = argv[0];
        }

        if (command.equals("start"))
        {
            System.out.println("Start!");
            mdc.start();
        } else if (command.equals("stop"))
        {
            System.out.println("Stop!");

            mdc.stop();
        } else
        {
            System.out.println("Command not valid!");
        }

    }
}
