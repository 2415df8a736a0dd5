/*
 * Concrete DAOFactory for the relational store: each getter builds a new JDBC-backed DAO per call,
 * and since RDBCpaDAO and RDBUserDAO keep no per-instance state, callers may discard them freely.
 */
package kr.co.zalsatix.ebxml.ebms.message.persistence.rdb;

import kr.co.zalsatix.ebxml.ebms.message.persistence.CPADAO;
import kr.co.zalsatix.ebxml.ebms.message.persistence.DAOFactory;
import kr.co.zalsatix.ebxml.ebms.message.persistence.MessageDAO;
import kr.co.zalsatix.ebxml.ebms.message.persistence.UserDAO;

public class RDBDAOFactory extends DAOFactory{

	public MessageDAO getMessageDAO() {
		return new RDBMessageDAO();
	}

	public CPADAO getCPADAO(){
		return new RDBCpaDAO();
	}
	
	public UserDAO getUserDAO(){
		return new RDBUserDAO();
	}
}
