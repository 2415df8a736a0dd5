/*
 * Plain mutable holder for one user record, carrying id, password and description between callers
 * and the user DAO.
 */
package kr.co.zalsatix.ebxml.ebms.message.persistence;

public class UserVO {

	String userId;
	String passwd;
	String description;

	/**
	 * Leaves description null; RDBUserDAO.insertUser passes whatever getDescription returns
	 * straight into its statement.
	 */
	public UserVO(String userId, String passwd) {
		this.userId = userId;
		this.passwd = passwd;
	}

	public UserVO(String userId, String passwd, String description) {
		this.userId = userId;
		this.passwd = passwd;
		this.description = description;
	}

	public String getPasswd() {
		return passwd;
	}

	public String getUserId() {
		return userId;
	}

	public String getDescription() {
		return description;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
