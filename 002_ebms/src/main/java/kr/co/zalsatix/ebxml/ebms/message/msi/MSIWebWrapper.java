/*
 * Keeps one lazily created instance. Its construction first configures log4j from ServerProperties
 * and then creates the shared MSIHandler, which getMSIHandlerInstance hands out after forcing that
 * construction.
 */
package kr.co.zalsatix.ebxml.ebms.message.msi;

import kr.co.zalsatix.ebxml.ebms.common.util.Log4jConfigure;
import kr.co.zalsatix.ebxml.ebms.common.util.ServerProperties;
import kr.co.zalsatix.ebxml.ebms.message.handler.MessageServiceHandler;

import org.apache.log4j.Logger;

public class MSIWebWrapper implements Constants {

    private static Logger logger = Logger.getLogger(MSIWebWrapper.class);

    private static MSIHandler msi = null;
    private static volatile MSIWebWrapper msi_web = null;
    private MessageServiceHandler messageServiceHandler = MessageServiceHandler.getInstance();
    private static Object monitor = new java.lang.Object();

    public MSIWebWrapper()
    {

        initializeLog();
        msi = new MSIHandler();
    }

    /**
     * The second null test inside the lock stops two threads that both saw null from each
     * constructing an instance.
     */
    public static MSIWebWrapper getInstance() {
        if (msi_web == null) {
            synchronized (monitor) {
                if (msi_web == null)
                    msi_web = new MSIWebWrapper();
            }
        }//if
        return msi_web;
    }
    //msi 초기화 후 참조 반환
    public static MSIHandler getMSIHandlerInstance() {

        // Called for its side effect: the first construction assigns msi, so without this call the
        // method could return null.
        getInstance();

        return msi;
    }

    public void initializeLog() {

        ServerProperties sp = ServerProperties.getInstance();
        Log4jConfigure.initLogger(sp);
    }

}//class
