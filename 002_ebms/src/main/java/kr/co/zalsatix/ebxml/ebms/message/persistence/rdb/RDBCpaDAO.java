/*
 * Stores CPA records in the TB_ZALSATIX_CPA table through JDBC, implementing CPADAO. Each method
 * follows one path: a fresh DBConnector borrows an "MSH" connection, one prepared statement runs,
 * values are mapped to or from CPAVO, and the connection is handed back to the pool. Dates are
 * kept as text in a single SimpleDateFormat pattern, the enabled flag as "T" or "F", and content
 * as a binary stream. Writes commit explicitly, and any Exception is rethrown as MSHException with
 * MSH_PERSISTENCE_OPERATION_FAILURE.
 */
package kr.co.zalsatix.ebxml.ebms.message.persistence.rdb;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;
import kr.co.zalsatix.ebxml.ebms.message.persistence.CPADAO;
import kr.co.zalsatix.ebxml.ebms.message.persistence.CPAVO;

public class RDBCpaDAO implements CPADAO {

	/**
	 * Column order fixes the parameter indexes: 1 CPAID, 2 START_, 3 END, 4 CONTENT, 5 ENABLED, 6
	 * TIMESTAMP_; insertCPA binds in exactly this order.
	 */
	public static String INSERT_CPA_STATEMENT = "insert into TB_ZALSATIX_CPA (CPAID, START_, END, CONTENT, ENABLED, TIMESTAMP_) values (?, ?, ?, ?, ?, ?)";
	public static String DELETE_CPA_STATEMENT = "delete from TB_ZALSATIX_CPA where CPAID=?";
	/**
	 * Columns come back in the insert's order, so readers use indexes 2 and 3 for the dates, 4 for
	 * the content stream, 5 for the flag and 6 for the timestamp.
	 */
	public static String FIND_CPA_STATEMENT = "select CPAID, START_, END, CONTENT, ENABLED, TIMESTAMP_ from TB_ZALSATIX_CPA where CPAID=?";
	/**
	 * The key moves to the last parameter here: updateCPA binds the five data columns as 1 to 5
	 * and CPAID as 6.
	 */
	public static String UPDATE_CPA_STATEMENT = "update TB_ZALSATIX_CPA set START_=?, END=?, CONTENT=?, ENABLED=?, TIMESTAMP_=? where CPAID=?";
	/**
	 * Both list queries sort by CPAID ascending, so callers see the ids in a stable order.
	 */
	public static String SELECT_CPAS_STATEMENT = "select CPAID, START_, END, CONTENT, ENABLED, TIMESTAMP_ from TB_ZALSATIX_CPA ORDER BY CPAID ASC";
	public static String SELECT_CPAIDS_STATEMENT = "select CPAID from TB_ZALSATIX_CPA ORDER BY CPAID ASC";

	/**
	 * Writes a new row from cpaVO; the start, end and timestamp Dates and the content array must
	 * be non-null, otherwise a runtime exception is thrown and the generic branch wraps it as
	 * MSHException.
	 */
	public void insertCPA(CPAVO cpaVO) throws MSHException {
		Connection c = null;
		PreparedStatement ps = null;
		try {
			DBConnector dbconn = new DBConnector();
			c = dbconn.getConnection();
			// Autocommit is off so the row only becomes visible at the explicit commit below,
			// which runs only after executeUpdate returns.
			c.setAutoCommit(false);
			ps = c.prepareStatement(INSERT_CPA_STATEMENT);
			ps.setString(1, cpaVO.getCpaId());
			// Every reader parses with this same pattern; S is milliseconds without padding, so 5
			// ms is written as "5" and parses back to 5 ms.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
			ps.setString(2, sdf.format(cpaVO.getStart()));
			ps.setString(3, sdf.format(cpaVO.getEnd()));
			byte[] content = cpaVO.getContent();
			ByteArrayInputStream bais = new ByteArrayInputStream(content);
			// The length tells the driver how many bytes to take from the stream and equals the
			// whole array, e.g. 1200 for a 1200-byte content.
			ps.setBinaryStream(4, bais, content.length);
			// Stored as a single letter, which the readers turn back into a boolean with a
			// case-insensitive test for "T".
			ps.setString(5, ((cpaVO.isEnabled()) ? "T" : "F"));
			ps.setString(6, sdf.format(cpaVO.getTimestamp()));

			ps.executeUpdate();
			bais.close();
			ps.close();
			c.commit();
			dbconn.closeConnection();
		} catch (java.sql.SQLException e) {
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "SQLException: " + e.getMessage());
		} catch (java.io.IOException e) {
			e.printStackTrace();
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "IOException: " + e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "Exception: " + e.getMessage());
		} finally {
			// Runs on success and failure alike; the connection goes back to the pool unless it is
			// already closed, and any error from this step is swallowed so it cannot replace the
			// exception already being thrown.
			try{
				if ((c != null) && (!c.isClosed())) {
					DBConnectionManager.freeConnection("MSH", c);
				}
			}catch(Exception E){
			}
		}
	}

	/**
	 * Removes the row with this CPAID; an id with no row deletes nothing and still commits without
	 * error.
	 */
	public void deleteCPA(String cpaId) throws MSHException {
		Connection c = null;
		PreparedStatement ps = null;
		try {
			DBConnector dbconn = new DBConnector();
			c = dbconn.getConnection();
			c.setAutoCommit(false);
			ps = c.prepareStatement(DELETE_CPA_STATEMENT);
			ps.setString(1, cpaId);
			ps.execute();
			ps.close();
			c.commit();
			dbconn.closeConnection();
		} catch (java.sql.SQLException e) {
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "SQLException: " + e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "Exception: " + e.getMessage());
		} finally {
			try{
				if ((c != null) && (!c.isClosed())) {
					DBConnectionManager.freeConnection("MSH", c);
				}
			}catch(Exception E){
			}
		}
	}

	/**
	 * Returns the full CPA for cpaId, or null when no row matches; only the first row of the
	 * result is read.
	 */
	public CPAVO findCPA(String cpaId) throws MSHException {
		Connection c = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		CPAVO ret = null;
		try {
			DBConnector dbconn = new DBConnector();

			c = dbconn.getConnection();
			ps = c.prepareStatement(FIND_CPA_STATEMENT);
			ps.setString(1, cpaId);
			rs = ps.executeQuery();
			if (rs.next()) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				InputStream is = rs.getBinaryStream(4);
				
				System.out.println("==============================================");
				System.out.println("get cpa::" + is.toString());
				System.out.println("==============================================");
				
				// Content is copied in chunks of up to 4096 bytes until read returns -1; a
				// 10000-byte value takes reads such as 4096, 4096 and 1808.
				byte[] b = new byte[4096];
				int len = 0;
				while ((len = is.read(b)) != -1) {
					baos.write(b, 0, len);
					baos.toString();
				}
				is.close();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
				// Parsing with the writer's pattern restores the Date values; text in another
				// layout raises ParseException, reported with that prefix in the MSHException
				// message.
				Date start = sdf.parse(rs.getString(2));
				Date end = sdf.parse(rs.getString(3));
				// Any stored value other than "T" or "t" reads as false; a SQL NULL makes
				// getString return null, the call then throws, and the generic branch wraps it.
				boolean enabled = (rs.getString(5)).equalsIgnoreCase("T") ? true : false;
				Date timestamp = sdf.parse(rs.getString(6));

				// Column 1 is read back, so the object carries the id as stored rather than the
				// argument.
				ret = new CPAVO(rs.getString(1), start, end, baos.toByteArray(), enabled, timestamp);
				baos.close();
			}
			ps.close();
			dbconn.closeConnection();
			return ret;
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "SQLException: " + e.getMessage());
		} catch (java.io.IOException e) {
			e.printStackTrace();
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "IOException: " + e.getMessage());
		} catch (java.text.ParseException e) {
			e.printStackTrace();
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "ParseException: " + e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "Exception: " + e.getMessage());
		} finally {
			try{
				if ((c != null) && (!c.isClosed())) {
					DBConnectionManager.freeConnection("MSH", c);
				}
			}catch(Exception E){
			}
		}
	}

	/**
	 * Same query as findCPA but returns only the content bytes and parses no dates, so a row with
	 * unparseable dates still yields its content; null when no row matches.
	 */
	public byte[] findCPAContent(String cpaId) throws MSHException {
		Connection c = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		byte[] ret = null;
		try {
			DBConnector dbconn = new DBConnector();
			c = dbconn.getConnection();
			ps = c.prepareStatement(FIND_CPA_STATEMENT);
			ps.setString(1, cpaId);
			rs = ps.executeQuery();
			if (rs.next()) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				InputStream is = rs.getBinaryStream(4);
				
				byte[] b = new byte[4096];
				int len = 0;
				while ((len = is.read(b)) != -1) {
					baos.write(b, 0, len);
				}
				is.close();
				ret = baos.toByteArray();
				baos.close();
			}
			ps.close();
			dbconn.closeConnection();
			return ret;
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "SQLException: " + e.getMessage());
		} catch (java.io.IOException e) {
			e.printStackTrace();
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "IOException: " + e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "Exception: " + e.getMessage());
		} finally {
			try{
				if ((c != null) && (!c.isClosed())) {
					DBConnectionManager.freeConnection("MSH", c);
				}
			}catch(Exception E){
			}
		}
	}

	/**
	 * Overwrites every data column of the row keyed by cpaVO's id; if no row has that id,
	 * executeUpdate changes nothing and no error is raised.
	 */
	public void updateCPA(CPAVO cpaVO) throws MSHException {
		Connection c = null;
		PreparedStatement ps = null;
		try {
			DBConnector dbconn = new DBConnector();
			c = dbconn.getConnection();
			c.setAutoCommit(false);
			ps = c.prepareStatement(UPDATE_CPA_STATEMENT);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
			ps.setString(1, sdf.format(cpaVO.getStart()));
			ps.setString(2, sdf.format(cpaVO.getEnd()));
			byte[] content = cpaVO.getContent();
			ByteArrayInputStream bais = new ByteArrayInputStream(content);
			ps.setBinaryStream(3, bais, content.length);
			ps.setString(4, ((cpaVO.isEnabled()) ? "T" : "F"));
			ps.setString(5, sdf.format(cpaVO.getTimestamp()));
			ps.setString(6, cpaVO.getCpaId());

			ps.executeUpdate();
			bais.close();
			ps.close();
			c.commit();
			dbconn.closeConnection();
		} catch (java.sql.SQLException e) {
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "SQLException: " + e.getMessage());
		} catch (java.io.IOException e) {
			e.printStackTrace();
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "IOException: " + e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "Exception: " + e.getMessage());
		} finally {
			try{
				if ((c != null) && (!c.isClosed())) {
					DBConnectionManager.freeConnection("MSH", c);
				}
			}catch(Exception E){
			}
		}
	}

	/**
	 * Builds a CPAVO for every row in CPAID order; an empty table yields an empty list, never
	 * null, and one unreadable row aborts the call so no partial list is returned.
	 */
	public ArrayList selectCPAsVO() throws MSHException {
		Connection c = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		ArrayList list = new ArrayList();
		try {
			DBConnector dbconn = new DBConnector();
			c = dbconn.getConnection();
			ps = c.prepareStatement(SELECT_CPAS_STATEMENT);
			rs = ps.executeQuery();
			while (rs.next()) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				InputStream is = rs.getBinaryStream(4);
				
				byte[] b = new byte[4096];
				int len = 0;
				while ((len = is.read(b)) != -1) {
					baos.write(b, 0, len);
				}
				is.close();
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
				Date start = sdf.parse(rs.getString(2));
				Date end = sdf.parse(rs.getString(3));
				boolean enabled = (rs.getString(5)).equalsIgnoreCase("T") ? true : false;
				Date timestamp = sdf.parse(rs.getString(6));

				list.add(new CPAVO(rs.getString(1), start, end, baos.toByteArray(), enabled, timestamp));
				baos.close();
			}
			ps.close();
			dbconn.closeConnection();
			return list;
		} catch (java.sql.SQLException e) {
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "SQLException: " + e.getMessage());
		} catch (java.io.IOException e) {
			e.printStackTrace();
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "IOException: " + e.getMessage());
		} catch (java.text.ParseException e) {
			e.printStackTrace();
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "ParseException: " + e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "Exception: " + e.getMessage());
		} finally {
			try{
				if ((c != null) && (!c.isClosed())) {
					DBConnectionManager.freeConnection("MSH", c);
				}
			}catch(Exception E){
			}
		}
	}
	
	/**
	 * Returns just the CPAID strings in ascending order without transferring content; an empty
	 * table gives an empty list.
	 */
	public ArrayList selectCPAIds() throws MSHException {
		Connection c = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		ArrayList list = new ArrayList();
		try {
			DBConnector dbconn = new DBConnector();
			c = dbconn.getConnection();
			ps = c.prepareStatement(SELECT_CPAIDS_STATEMENT);
			rs = ps.executeQuery();
			while (rs.next()) {
				list.add(rs.getString(1));
			}
			ps.close();
			dbconn.closeConnection();
			return list;
		} catch (java.sql.SQLException e) {
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "SQLException: " + e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "Exception: " + e.getMessage());
		} finally {
			try{
				if ((c != null) && (!c.isClosed())) {
					DBConnectionManager.freeConnection("MSH", c);
				}
			}catch(Exception E){
			}
		}
	}
}
