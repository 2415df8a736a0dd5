/*
 * Declares the user persistence contract: add, remove, look up and change a user by id, and list
 * all users or their ids, with every failure reported as MSHException.
 */
package kr.co.zalsatix.ebxml.ebms.message.persistence;

import java.util.ArrayList;

import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;

public interface UserDAO {

	public void insertUser(UserVO userVO) throws MSHException;

	public void deleteUser(String userId) throws MSHException;

	public UserVO findUser(String userId) throws MSHException;

	public void updateUser(UserVO userVO) throws MSHException;

	public ArrayList selectUsersVO() throws MSHException;

	public ArrayList selectUserIds() throws MSHException;
}
