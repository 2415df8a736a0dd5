/*
 * Shared helper for tests that need the database. properties() describes a MariaDB connection
 * pool; reset() copies them into ServerProperties, builds the pool, drops the three tables and
 * recreates them from the webapp's SQL script. exampleCPA() and storeExampleCPA() read the sample
 * CPA through a path relative to the working directory, so callers must run from the module root.
 */
package kr.co.zalsatix.ebxml.ebms.message.persistence;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Date;
import java.util.Properties;

import kr.co.zalsatix.ebxml.ebms.common.util.ServerProperties;
import kr.co.zalsatix.ebxml.ebms.message.cpa.CPA;
import kr.co.zalsatix.ebxml.ebms.message.persistence.rdb.DBConnectionManager;
import kr.co.zalsatix.ebxml.ebms.message.persistence.rdb.RDBCpaDAO;

/**
 * The test database (ebms_test on localhost, user ebms/ebms, as .ci/run makes it): pool and fresh tables.
 */
public class TestDB {

	/**
	 * sessionVariables makes each connection run with MariaDB's ORACLE sql_mode.
	 */
	public static final String URL = "jdbc:mariadb://localhost:3306/ebms_test?sessionVariables=sql_mode=ORACLE";

	public static Properties properties() {
		Properties p = new Properties();
		p.setProperty("MSH.JDBC.DBNAME", "MySQL");
		p.setProperty("MSH.JDBC.DRIVERCLASSNAME", "org.mariadb.jdbc.Driver");
		p.setProperty("MSH.JDBC.URL", URL);
		p.setProperty("MSH.JDBC.USERNAME", "ebms");
		p.setProperty("MSH.JDBC.PASSWORD", "ebms");
		// A pool of at most 10 connections; PersistenceTest runs 11 failing rounds to show
		// connections come back.
		p.setProperty("MSH.JDBC.MAXACTIVE", "10");
		p.setProperty("MSH.JDBC.MAXWAIT", "10000");
		return p;
	}

	/** Makes the pool and creates the tables anew from MYSQL_CREATE.SQL. */
	public static void reset() throws Exception {
		// ServerProperties is filled before the pool is built, so code reading settings from it
		// sees the same database.
		ServerProperties.getInstance().putAll(properties());
		DBConnectionManager.initPool(properties());
		Connection c = DBConnectionManager.getConnection("MSH");
		Statement s = c.createStatement();
		// "if exists" lets the first run, with no tables yet, succeed.
		s.execute("drop table if exists TB_ZALSATIX_CPA, TB_ZALSATIX_USER, TB_ZALSATIX_MESSAGE");
		String script = new String(Files.readAllBytes(new File("src/main/webapp/WEB-INF/sql/MYSQL_CREATE.SQL").toPath()), "UTF-8");
		// Splitting on ";" assumes no statement in the script contains a semicolon; blank pieces,
		// such as text after the last one, are skipped.
		for (String sql : script.split(";"))
			if (sql.trim().length() > 0)
				s.execute(sql);
		s.close();
		// The connection goes back to the pool rather than staying held for the whole test.
		DBConnectionManager.freeConnection("MSH", c);
	}

	public static byte[] exampleCPA() throws Exception {
		return Files.readAllBytes(new File("src/main/webapp/WEB-INF/cpa/cpa_sample.xml").toPath());
	}

	/** Stores the example CPA. */
	public static CPA storeExampleCPA() throws Exception {
		CPA cpa = new CPA(exampleCPA());
		// The file is read twice, once to parse the id and validity dates and once as stored
		// content; the record is stored enabled. A second call fails, since the id already exists.
		new RDBCpaDAO().insertCPA(new CPAVO(cpa.getCPAId(), cpa.getStart(), cpa.getEnd(), exampleCPA(), true, new Date()));
		return cpa;
	}
}
