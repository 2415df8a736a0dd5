/*
 * Keeps one process-wide DataSource in a static field. initPool builds or looks it up,
 * getConnection hands out connections, freeConnection returns them, and release drops the pool.
 * Every method is static, so the instance from getInstance carries no state of its own. Until
 * initPool succeeds, or after release, getConnection returns null rather than throwing.
 */
package kr.co.zalsatix.ebxml.ebms.message.persistence.rdb;

import java.sql.Connection;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;

import org.apache.commons.dbcp2.BasicDataSource;
import org.apache.log4j.Logger;

/**
 * The "MSH" connection pool, made from the MSH.JDBC.* properties and handed on to commons-dbcp2,
 * or the DataSource named by MSH.JDBC.JNDINAME when MSH.JDBC.DBNAME is DATASOURCE.
 */
public class DBConnectionManager {

	private static Logger logger = Logger.getLogger(DBConnectionManager.class);

	private static DBConnectionManager instance = new DBConnectionManager();
	private static DataSource dataSource;

	public static DBConnectionManager getInstance() {
		return instance;
	}

	/**
	 * Replaces the pool, if any.
	 */
	public static synchronized void initPool(Properties props) throws MSHException {
		try {
			// The old pool is released first, so if building the new one fails there is no pool at
			// all and getConnection returns null.
			release();
			if ("DATASOURCE".equalsIgnoreCase(props.getProperty("MSH.JDBC.DBNAME"))) {
				// A container-managed DataSource is used as found, with no test connection and
				// none of the JDBC settings below.
				dataSource = (DataSource) new InitialContext().lookup(props.getProperty("MSH.JDBC.JNDINAME"));
				return;
			}
			BasicDataSource ds = new BasicDataSource();
			ds.setDriverClassName(props.getProperty("MSH.JDBC.DRIVERCLASSNAME"));
			ds.setUrl(props.getProperty("MSH.JDBC.URL"));
			ds.setUsername(props.getProperty("MSH.JDBC.USERNAME"));
			ds.setPassword(props.getProperty("MSH.JDBC.PASSWORD"));
			// MAXACTIVE and MAXWAIT are optional; a missing or empty value keeps the dbcp2
			// default, and a non-numeric one ends in the MSHException below.
			String maxActive = props.getProperty("MSH.JDBC.MAXACTIVE");
			if (maxActive != null && maxActive.length() > 0)
				ds.setMaxTotal(Integer.parseInt(maxActive.trim()));
			String maxWait = props.getProperty("MSH.JDBC.MAXWAIT");
			if (maxWait != null && maxWait.length() > 0)
				ds.setMaxWaitMillis(Long.parseLong(maxWait.trim()));
			// One connection is opened and closed to prove the settings work before the pool is
			// published in dataSource.
			ds.getConnection().close();
			dataSource = ds;
		} catch (Exception e) {
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "Cannot create the connection pool : " + e.getMessage());
		}
	}

	/**
	 * A connection of the pool, or null when there is no pool or it fails.
	 */
	public static Connection getConnection(String poolName) {
		if (dataSource == null)
			return null;
		try {
			return dataSource.getConnection();
		} catch (Exception e) {
			logger.error("Cannot get a connection of pool " + poolName + " : " + e.getMessage());
			return null;
		}
	}

	public static void freeConnection(String poolName, Connection conn) {
		if (conn == null)
			return;
		try {
			// Uncommitted work is rolled back and auto-commit restored, so the next borrower of
			// the pooled connection starts with no open transaction.
			if (!conn.getAutoCommit()) {
				conn.rollback();
				conn.setAutoCommit(true);
			}
			conn.close();
		} catch (Exception e) {
			logger.error("Cannot free a connection of pool " + poolName + " : " + e.getMessage());
		}
	}

	public static synchronized void release() throws Exception {
		DataSource ds = dataSource;
		// The field is cleared before closing, so callers see no pool at once; only a dbcp2 pool
		// is closed here, and a JNDI DataSource is left open.
		dataSource = null;
		if (ds instanceof BasicDataSource)
			((BasicDataSource) ds).close();
	}
}
