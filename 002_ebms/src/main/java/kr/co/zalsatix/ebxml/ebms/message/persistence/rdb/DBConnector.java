/*
 * Borrows one connection from the "MSH" pool of the manager returned by
 * DBConnectionManager.getInstance() at construction, so each instance serves one unit of work.
 * Callers read it via getConnection and give it back with closeConnection; if the pool yields
 * null, init only logs an error and getConnection returns null.
 */
package kr.co.zalsatix.ebxml.ebms.message.persistence.rdb;

import java.sql.Connection;

import org.apache.log4j.Logger;

/**
 * Obtains a pooled "MSH" connection from the DB connection manager.
 */
public class DBConnector {
	
	private static Logger logger = Logger.getLogger(kr.co.zalsatix.ebxml.ebms.message.persistence.rdb.DBConnector.class);
	
	
	private DBConnectionManager connMgr;

	private Connection conn = null;

	public DBConnector() {
		init();
	}

	private void init() {

		logger.debug("=>DB connector init");
		connMgr = DBConnectionManager.getInstance();
		conn = connMgr.getConnection("MSH");

		if(conn == null){
			logger.error("DB connector initializer Error");
		}
		logger.debug("<=DB connector init");

	}

	/**
	 * Get Connection  
	 * @return Connection
	 */
	public Connection getConnection(){
		return conn;
	}


	/**
	 * DBconnection close
	 */
	public  void closeConnection(){
		connMgr.freeConnection("MSH", conn);
	}
}
