/*
 * Keeps users in the TB_ZALSATIX_USER table through JDBC, implementing UserDAO with the same
 * per-call pattern as RDBCpaDAO: a new DBConnector borrows an "MSH" connection, one prepared
 * statement runs, and the finally block returns the connection to the pool if it is still open.
 * Rows map one-to-one onto UserVO's three fields. Writes disable autocommit and commit after the
 * statement; SQLException and, in every method except deleteUser, any other Exception are rethrown
 * as MSHException.
 */
package kr.co.zalsatix.ebxml.ebms.message.persistence.rdb;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;
import kr.co.zalsatix.ebxml.ebms.message.persistence.UserDAO;
import kr.co.zalsatix.ebxml.ebms.message.persistence.UserVO;

import org.apache.log4j.Logger;

public class RDBUserDAO implements UserDAO{
	
	private static Logger logger = Logger.getLogger(kr.co.zalsatix.ebxml.ebms.message.persistence.rdb.RDBUserDAO.class);	

	/**
	 * Binds USERID, PASSWD and DESCRIPTION as parameters 1 to 3 in that order.
	 */
	public static String INSERT_USER_STATEMENT = "insert into TB_ZALSATIX_USER (USERID, PASSWD, DESCRIPTION) values (?, ?, ?)";
	public static String DELETE_USER_STATEMENT = "delete from TB_ZALSATIX_USER where USERID=?";
	public static String FIND_USER_STATEMENT = "select USERID, PASSWD, DESCRIPTION from TB_ZALSATIX_USER where USERID=?";
	/**
	 * Only the password changes; id and description stay as stored, so updateUser ignores the
	 * description in its argument.
	 */
	public static String UPDATE_USER_STATEMENT = "update TB_ZALSATIX_USER set PASSWD=? where USERID=?";
	/**
	 * No ORDER BY, so both list methods return rows in whatever order the database yields.
	 */
	public static String SELECT_USERS_STATEMENT = "select USERID, PASSWD, DESCRIPTION from TB_ZALSATIX_USER";

	/**
	 * Adds one row; a null description in user is handed to setString unchanged.
	 */
	public void insertUser(UserVO user)throws MSHException{
		
		Connection c = null;
		PreparedStatement ps = null;
		try {
			DBConnector dbconn = new DBConnector();
			c = dbconn.getConnection();
			// Autocommit is off so the row is written only at commit, which runs only after
			// executeUpdate has succeeded.
			c.setAutoCommit(false);
			ps = c.prepareStatement(INSERT_USER_STATEMENT);
	      	ps.setString(1, user.getUserId());
	      	ps.setString(2, user.getPasswd());
	      	ps.setString(3, user.getDescription()) ;
	      	ps.executeUpdate();
	      	ps.close();
		  	c.commit();
		  	dbconn.closeConnection();
			
		} catch(java.sql.SQLException e) {
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "SQLException: " + e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "Exception: " + e.getMessage());
		}finally{
			try {
				if((c != null)&&(! c.isClosed())){
					DBConnectionManager.freeConnection("MSH", c);
				}    
			} catch (Exception E) {
			}
		}
	}
	
	/**
	 * Only SQLException is converted to MSHException here; any other runtime exception leaves the
	 * method unwrapped, after the finally block has returned the connection.
	 */
	public void deleteUser(String user)throws MSHException{
		
		Connection c = null;
		PreparedStatement ps = null;
		try{	
			logger.debug("delete user : " +user);
			DBConnector dbconn = new DBConnector();
			c = dbconn.getConnection();
			c.setAutoCommit(false);
			ps = c.prepareStatement(DELETE_USER_STATEMENT);
		  	ps.setString(1, user);
		  	ps.execute(); 
		  	ps.close();
		  	c.commit();
		  	dbconn.closeConnection();
			
		} catch(java.sql.SQLException e) {
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "SQLException: " + e.getMessage());
		}finally{
			try {
				if((c != null)&&(! c.isClosed())){
					DBConnectionManager.freeConnection("MSH", c);
				}    
			} catch (Exception E) {
			}
		}
	}
	
	/**
	 * Returns the user with this id, or null when no row matches; the password comes back exactly
	 * as stored in PASSWD.
	 */
	public UserVO findUser(String user)throws MSHException{
		Connection c = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		UserVO ret = null;
		try{
			DBConnector dbconn = new DBConnector();
			c = dbconn.getConnection();
			ps = c.prepareStatement(FIND_USER_STATEMENT);
		  	ps.setString(1, user);
		  	rs = ps.executeQuery();
		  	// Only the first matching row is mapped; any further rows are ignored.
		  	if (rs.next()){
		  		ret = new UserVO(rs.getString(1), rs.getString(2), rs.getString(3));
		  	}
		  	ps.execute(); 
		  	ps.close();
		  	dbconn.closeConnection();
	  		return ret;
			
		} catch(java.sql.SQLException e) {
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "SQLException: " + e.getMessage());
		} catch(Exception e) {
			e.printStackTrace();
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "Exception: " + e.getMessage());
		}finally{
			try {
				if((c != null)&&(! c.isClosed())){
					DBConnectionManager.freeConnection("MSH", c);
				}    
			} catch (Exception E) {
			}
		}
	}
		
	/**
	 * Parameter 1 is the new password and 2 the id to match; an unknown id updates zero rows and
	 * raises no error.
	 */
	public void updateUser(UserVO user)throws MSHException{
		Connection c = null;
		PreparedStatement ps = null;
		try {
			DBConnector dbconn = new DBConnector();
			c = dbconn.getConnection();
			c.setAutoCommit(false);
			ps = c.prepareStatement(UPDATE_USER_STATEMENT);
		  	ps.setString(1, user.getPasswd());
		  	ps.setString(2, user.getUserId());
	
		  	ps.executeUpdate();
		  	ps.close();
		  	c.commit();
		  	dbconn.closeConnection();
			
		} catch(java.sql.SQLException e) {
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "SQLException: " + e.getMessage());
		} catch(Exception e) {
			e.printStackTrace();
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "Exception: " + e.getMessage());
		}finally{
			try {
				if((c != null)&&(! c.isClosed())){
					DBConnectionManager.freeConnection("MSH", c);
				}    
			} catch (Exception E) {
			}
		}
	}
	
	/**
	 * Returns one UserVO per row; an empty table gives an empty list, never null.
	 */
	public ArrayList selectUsersVO()throws MSHException{
		Connection c = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		ArrayList list = new ArrayList();
		try {
			DBConnector dbconn = new DBConnector();
			c = dbconn.getConnection();
			ps = c.prepareStatement(SELECT_USERS_STATEMENT);
		  	rs = ps.executeQuery();
		  	while (rs.next()){
		  		list.add(new UserVO(rs.getString(1), rs.getString(2), rs.getString(3)));
		  	}
			
			ps.execute();
			ps.close();
			dbconn.closeConnection();
  			return list;
			
		} catch(java.sql.SQLException e) {
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "SQLException: " + e.getMessage());
		} catch(Exception e) {
			e.printStackTrace();
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "Exception: " + e.getMessage());
		}finally{
			try {
				if((c != null)&&(! c.isClosed())){
					DBConnectionManager.freeConnection("MSH", c);
				}    
			} catch (Exception E) {
			}
		}
	}
		
	/**
	 * Reuses the full user query but keeps only column 1, so the returned list holds USERID
	 * strings; passwords are read but not kept.
	 */
	public ArrayList selectUserIds()throws MSHException{
		Connection c = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		ArrayList list = new ArrayList();
		try {
			DBConnector dbconn = new DBConnector();
			c = dbconn.getConnection();
			ps = c.prepareStatement(SELECT_USERS_STATEMENT);
		  	rs = ps.executeQuery();
		  	while (rs.next()){
		  		list.add(rs.getString(1));
		  	}
			ps.execute();
			ps.close();
			dbconn.closeConnection();
  			return list;
			
		} catch(java.sql.SQLException e) {
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "SQLException: " + e.getMessage());
		} catch(Exception e) {
			e.printStackTrace();
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "Exception: " + e.getMessage());
		}finally{
			try {
				if((c != null)&&(! c.isClosed())){
					DBConnectionManager.freeConnection("MSH", c);
				}    
			} catch (Exception E) {
			}
		}
	}
}
