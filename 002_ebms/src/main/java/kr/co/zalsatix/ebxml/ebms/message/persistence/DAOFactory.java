package kr.co.zalsatix.ebxml.ebms.message.persistence;

import kr.co.zalsatix.ebxml.ebms.message.persistence.rdb.RDBDAOFactory;

/**
 * データベースアクセス先システムを隠蔽するためのDAO実装。<br>
 */
public abstract class DAOFactory{

	/*constructor*/
	public DAOFactory() { }

	/**
	 * Subclasses supply one DAO per store; getDAOFactory always returns an RDBDAOFactory, so its
	 * DAOs are the ones in use.
	 */
	public abstract MessageDAO getMessageDAO();
	public abstract CPADAO     getCPADAO();
	public abstract UserDAO    getUserDAO();
	/**
	 * DataBaseAccess先システムに応じたインスタンスを取得する。<br>
	 * Factory Patternの採用。
	 */
	public static DAOFactory getDAOFactory(){
		// be fixed factory at this time to RDBDAOFactory
		return new RDBDAOFactory();
	}
}
