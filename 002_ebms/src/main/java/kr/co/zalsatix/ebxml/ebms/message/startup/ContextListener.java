package kr.co.zalsatix.ebxml.ebms.message.startup;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.log4j.Logger;

/**
 * Servlet context hook: it starts the MSH when the web application is deployed and releases the DB
 * pool when it is undeployed.
 */
public final class ContextListener implements ServletContextListener {
    /**
     * This instance field reads the static contextListenerClass, which exists (as null) before any
     * instance does, so declaring the static below it works.
     */
    private Logger logger = Logger.getLogger(contextListenerClass == null
                                             ? (contextListenerClass = loadClass("kr.co.zalsatix.ebxml.ebms.message.startup.ContextListener"))
                                             : contextListenerClass);
    static Class contextListenerClass;

   public void contextInitialized(ServletContextEvent servletContextEvent) {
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
           // The failure is only printed, and deployment of the web application carries on.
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
           // A fresh Initializer is enough here, because releaseDBPool only calls the static
           // DBConnectionManager.
           initializer = new Initializer();
           initializer.releaseDBPool();
           logger.info("MSH stopped..");
        }
        catch (InitializerException e) {
            System.err.println(e);
        }
    }
    static Class loadClass(String name) {
      try {
	      return  Class.forName(name);
      } catch (ClassNotFoundException e) {
	      throw new NoClassDefFoundError(e.getMessage());
	  }
	}
}
