/*
 * Load-test client that opens many concurrent connections to the daemon and sends each one a
 * sample Message. main starts 500 threads, five in each of 100 rounds, all sharing one
 * MessageDaemonTest instance. run keeps its sockets and streams in local variables, so the threads
 * share no mutable state. Each run sends a message built by makeMessage and prints the class name
 * of whatever object the daemon writes back.
 */
package kr.co.zalsatix.ebxml.ebms.message.msi.daemon;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.net.UnknownHostException;

import kr.co.zalsatix.ebxml.ebms.message.msi.Message;

public class MessageDaemonTest implements Runnable
{

    /**
     * Fixed port. The daemon must be listening here, so its configured port property must match.
     */
    public static final int REMOTE_PORT = 3333;

    public void run()
    {
        Socket cl = null;
        Socket cl2 = null;
        ObjectInputStream is = null;
        ObjectOutputStream os = null;

        try
        {
            cl = new Socket("localhost", REMOTE_PORT);
            os = new ObjectOutputStream(cl.getOutputStream());
            is = new ObjectInputStream(cl.getInputStream());

        } catch (UnknownHostException e1)
        {
            System.out.println("Unknown Host: " + e1);
        } catch (IOException e2)
        {
            System.out.println("Erorr io: " + e2);
        }

        /**
         * make simple message instance Test MessageDaemon
         *  
         */

        try
        {
            System.out.println("sending class");

            Message msg = makeMessage();

            os.writeObject(msg);

            // Only the reply's class name is printed. A null reply makes getClass throw
            // NullPointerException, which the catch below prints.
            String ret = (is.readObject()).getClass().getName();

            System.out.println("return class " + ret);

            os.flush();
            // The output stream is closed only after the reply has been read, so the daemon's
            // write is not cut off.
            os.close();

        } catch (Exception ex)
        {
            System.out.println("error writing to server..." + ex);
        }

    }

    public static void main(String[] argv) throws Exception
    {
        // All threads run against this one instance, which is possible because run uses no
        // instance fields.
        MessageDaemonTest ct = new MessageDaemonTest();

        // client thread test..
        for (int i = 0; i < 100; i++)
        {

            Thread t1 = new Thread(ct);
            t1.start();

            Thread t2 = new Thread(ct);
            t2.start();

            Thread t3 = new Thread(ct);
            t3.start();

            Thread t4 = new Thread(ct);
            t4.start();

            Thread t5 = new Thread(ct);
            t5.start();
        }
    }

    /**
     * make message
     * 
     * @return Message message instance
     *  
     */
    public Message makeMessage()
    {

        Message msg = new Message();

        msg.setFromPartyId("RAIN");
        msg.setFromPartyIdType("urn:oasis:names:tc:ebxml-cppa:partyid-type:duns");
        msg.setToPartyId("DEV");
        msg.setToPartyIdType("urn:oasis:names:tc:ebxml-cppa:partyid-type:duns");

        String CPAId = "testCPA";
        // The conversation ID ends with the current time in milliseconds, so messages built in the
        // same millisecond get the same ID.
        String conversationID = "RAIN-DEV-" + System.currentTimeMillis();

        msg.setCPAId(CPAId);
        msg.setConversationId(conversationID);
        msg.setService("urn:ebxml:iic:test");
        msg.setAction("Mute");

        return msg;
    }

}
