package kr.co.zalsatix.ebxml.ebms.message.persistence;

import java.util.ArrayList;
import java.util.Date;

import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;

/**
 * ebXMLメッセージのデータベースアクセスインターフェース。<br>
 */
public interface MessageDAO {
	/**
	 * Messages are keyed by messageId; every storage failure is reported as MSHException.
	 */
	void         insertMessage(MessageVO vo) throws MSHException;
	void         updateMessage(MessageVO vo) throws MSHException;
	void         deleteMessage(String messageId) throws MSHException;
	MessageVO    findMessage(String messageId) throws MSHException;
	String       getStatus(String messageId) throws MSHException;
	void         setStatus(String messageId, String status) throws MSHException;
	/**
	 * Matches on the stored refToMessageId rather than the message's own id, and yields a single
	 * MessageVO.
	 */
	MessageVO    findMessageByRefToMessageId(String refToMessageId)
	                                                        throws MSHException;
	ArrayList    findMessagesByDate(Date d) throws MSHException;
	ArrayList    findMessagesByDate(Date d, String inout) throws MSHException;
	/**
	 * As MSIHandler passes them: the counting query's last argument is the last row of the admin
	 * pages' block (endNum), the paged overloads take the first and the last row number (from 1),
	 * and the date-range findMessages takes a status filter.
	 */
	int          findMessageNum(Date to
								,String fromPartyId
								,String toPartyId
								,String status) throws MSHException;
	ArrayList    findMessages(Date to
								,String fromPartyId
								,String toPartyId
								,int start
								,int count) throws MSHException;
	ArrayList    findMessages(Date to
								,String fromPartyId
								,String toPartyId
								,String service
								,int start
								,int count) throws MSHException;						
	ArrayList    findMessages(Date from
								,Date to
								,String fromPartyId
								,String toPartyId
								,String service
								,String status) throws MSHException;
	ArrayList    selectMessagesVO() throws MSHException;
	ArrayList    findMessageHistoryByOracle(String messageId) throws MSHException;
}
