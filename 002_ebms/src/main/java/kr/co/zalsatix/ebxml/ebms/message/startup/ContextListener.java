/*
 * Ties the message handler to the servlet container lifecycle. On startup it prints a banner and
 * runs Initializer.init with the servlet context. On shutdown it prints a banner and releases the
 * database pool through a new Initializer. Each event creates its own Initializer, so no instance
 * state carries over from startup to shutdown. InitializerException is caught and written to
 * stderr, so the container is not stopped by it.
 */
package kr.co.zalsatix.ebxml.ebms.message.startup;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.log4j.Logger;

public final class ContextListener implements ServletContextListener {
    private Logger logger = Logger.getLogger(ContextListener.class);

   public void contextInitialized(ServletContextEvent servletContextEvent) {
       // The returned context is not used here; init gets the context through a separate call
       // below.
       servletContextEvent.getServletContext();
       System.out.println();
       System.out.println("*******************************************");
       System.out.println("      Starting ZalsaTix ebms-server V2.2   ");
       System.out.println("*******************************************");
       System.out.println();
       try {
           Initializer initializer = new Initializer();
           initializer.init(servletContextEvent.getServletContext());
           logger.info("MSH started..");
       }
       catch (InitializerException e) {
           System.err.println(e);
       }
   }

    public void contextDestroyed(ServletContextEvent servletContextEvent) {
        servletContextEvent.getServletContext();
       System.out.println();
       System.out.println("*******************************************");
       System.out.println("     Stopping ZalsaTix ebms-server V2.2    ");
       System.out.println("*******************************************");
       System.out.println();
       Initializer initializer;
       try {
           // A fresh instance is enough here because releaseDBPool works on the static
           // DBConnectionManager, not on anything set up in the startup instance.
           initializer = new Initializer();
           initializer.releaseDBPool();
           logger.info("MSH stopped..");
        }
        catch (InitializerException e) {
            System.err.println(e);
        }
    }
}
