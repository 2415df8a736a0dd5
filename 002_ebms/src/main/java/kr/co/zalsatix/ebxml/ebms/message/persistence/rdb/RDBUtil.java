package kr.co.zalsatix.ebxml.ebms.message.persistence.rdb;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;

import org.apache.log4j.Logger;

/**
 *
 * Function  : 통합 쿼리를 수행하는 메소드의 집합
 *               (RDBMS에 대한 일관적 접근 API 제공)
 */
public class RDBUtil {

	//로깅을 위한 클래스 변수선언
	private static Logger logger = Logger.getLogger(RDBUtil.class);

	/**
	 * 입력받은 SQL쿼리에 대한 Count 값을 가져오기 위한 메소드    
	 * @param sql : SQL 쿼리
	 * @return int : SQL에 대한 Count 값
	 * @throws MSHException
	 */
	public int getCountBySql(String sql) throws MSHException {
		// The first column of the first row is read as the count. An empty result makes getInt
		// throw, which ends as MSHException 1502.
		Connection c = null;
		int result = 0;

		try {    
			DBConnector dbconn = new DBConnector();
			c = dbconn.getConnection();
			
			Statement st = c.createStatement();
			ResultSet rs = st.executeQuery(sql);

			rs.next();
			result = rs.getInt(1);
			
			st.close();
			// The statement is closed before the connection is released through the same
			// DBConnector that opened it.
			dbconn.closeConnection();
			
			return result;

		} catch(SQLException e) {
			// SQL and other failures both use code 1502, and only the message prefix tells them
			// apart.
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "SQLException: " + e.getMessage());
		} catch(Exception e) {
			e.printStackTrace();
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "Exception: " + e.getMessage());
		} finally {
			try{ if(c != null && c.isClosed() == false) { DBConnectionManager.freeConnection("MSH", c); } } catch(Exception e){}
		}
	}
	
	/**
	 * 입력받은 SQL쿼리를 실행한다. 결과는 반환하지 않으며 항상 null을 돌려준다.
	 * @param sql : SQL 쿼리
	 * @return ResultSet : null
	 * @throws MSHException
	 */
	public ResultSet getResultSetBySql(String sql) throws  MSHException{
		Connection c = null;
		ResultSet result = null;
		
		try {    
			DBConnector dbconn = new DBConnector();
			c = dbconn.getConnection();
			
			Statement st = c.createStatement();
			// Rows are discarded, and the method always returns null.
			st.executeQuery(sql);
			
			st.close();
			dbconn.closeConnection();
			
			return result;

		} catch(SQLException e) {
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "SQLException: " + e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, "Exception: " + e.getMessage());
		} finally {
			try{ if(c != null && c.isClosed() == false) { DBConnectionManager.freeConnection("MSH", c); } } catch(Exception e){}
		}
	}
}
