/*
 * A plain holder that passes MessageDaemon its start arguments and controller; nothing is checked
 * or copied, so the caller's array is shared as given.
 */
package kr.co.zalsatix.ebxml.ebms.message.msi.daemon;

/**
 * What MessageDaemon starts with: its arguments (port, listener class) and its controller.
 */
public class MessageDaemonContext
{
    /**
     * Both fields stay null until their setters are called.
     */
    private String[] arguments;
    private MessageDaemonController messageDaemonController;

    public String[] getArguments()
    {
        return arguments;
    }

    public void setArguments(String[] arguments)
    {
        this.arguments = arguments;
    }

    public MessageDaemonController getMessageDaemonController()
    {
        return messageDaemonController;
    }

    public void setMessageDaemonController(MessageDaemonController messageDaemonController)
    {
        this.messageDaemonController = messageDaemonController;
    }
}
