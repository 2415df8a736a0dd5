/*
 * Runs startup in a fixed order. It resolves WEB-INF/msh.properties to a file path, loads the
 * server properties, builds the database pool and configures log4j from them, and then gets the
 * MailAdaptor singleton. The properties must be loaded first, because the pool and the logger both
 * read from them. A failure to resolve the path or to build the pool is only printed, and startup
 * continues.
 */
package kr.co.zalsatix.ebxml.ebms.message.startup;

import javax.servlet.ServletContext;

import kr.co.zalsatix.ebxml.ebms.common.util.Log4jConfigure;
import kr.co.zalsatix.ebxml.ebms.common.util.ServerProperties;
import kr.co.zalsatix.ebxml.ebms.message.persistence.rdb.DBConnectionManager;
import kr.co.zalsatix.ebxml.ebms.message.transport.mail.MailAdaptor;

public class Initializer {
	private MailAdaptor mailAdaptor;
	
	public Initializer(){
		System.out.println("Initializer start................2005/06/22");
	}
	
	public void init(ServletContext context)throws InitializerException{
		
		System.out.println("initialize Property Resource.............");
		ServerProperties sp = ServerProperties.getInstance(); 
        String properties_path = null;
        try{
            // Under the servlet API, getRealPath returns null when the container cannot map the
            // path to a file, so a null may reach setServerPropertiesURL.
            properties_path = context.getRealPath("/WEB-INF/msh.properties");
        }catch(Exception e){
            System.out.println("[Initializer] Fail to Getting msh.properties URL : " + e.getMessage());
        }
        ServerProperties.setServerPropertiesURL(properties_path);
		ServerProperties.loadProperty();
		
		try{
			// If pool creation fails, logging is still configured below.
			DBConnectionManager.initPool(sp);
			
		}catch(Exception e){
			System.out.println("[Initializer] Fail to Creating Connection Pool and Make sure to make Connection Pool : " +e.getMessage());
		}
		System.out.println("initialize Logging");
		Log4jConfigure.initLogger( sp );
		
		// This guard matters only when init is called more than once on the same instance.
		if(mailAdaptor == null){
			System.out.println("Initialize MailAdaptor");
			mailAdaptor = MailAdaptor.getInstance();
		}
	}
	
	public void releaseDBPool()throws InitializerException{
		System.out.println("destroy Connection Pool");
		try{
			// Failures here are printed rather than passed on to the caller.
			DBConnectionManager.release();
		}catch(Exception e){
			System.out.println("[Initializer] Fail to Destroyting Connection Pool : " +e.getMessage());
		}
	}
}
