/*
 * Maps MessageVO to rows of one table and back through three private helpers. update runs a change
 * in its own transaction and commits it. single returns the first column of the first row. query
 * turns each row into a MessageVO. Each call opens its own DBConnector and closes it in finally,
 * and any failure comes out as an MSHException carrying the exception's class and message. Filter
 * builds the optional where clause and its bind values in matching order, and values lays a
 * MessageVO out in COLUMNS order.
 */
package kr.co.zalsatix.ebxml.ebms.message.persistence.rdb;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;
import kr.co.zalsatix.ebxml.ebms.message.persistence.MessageDAO;
import kr.co.zalsatix.ebxml.ebms.message.persistence.MessageVO;

/**
 * MessageDAO on TB_ZALSATIX_MESSAGE. Dates are stored as text "yyyy-MM-dd HH:mm:ss.S", booleans
 * as 'T'/'F', the whole MIME message in CONTENT with its CONTENTTYPE, and "in"/"out" in INOUT_.
 */
public class RDBMessageDAO implements MessageDAO {

	/**
	 * values() binds these 23 columns in this order, and query() reads them back by position, so
	 * CONTENT is column 20 and INOUT_ column 23; adding or moving a column means changing both.
	 */
	static String COLUMNS = "MESSAGEID, FROMPARTYID, FROMROLE, TOPARTYID, TOROLE, SERVICE, SERVICETYPE, ACTION, CPAID, CONVERSATIONID, REFTOMESSAGEID, TIMESTAMP_, TIMETOLIVE, DESCRIPTION, SYNCREPLY, ACKREQUESTED, ACKSIGNATUREREQUESTED, MESSAGEORDER, DUPLICATEELIMINATION, CONTENT, CONTENTTYPE, STATUS, INOUT_";
	public static String INSERT_MESSAGE_STATEMENT = "insert into TB_ZALSATIX_MESSAGE (" + COLUMNS + ") values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	public static String UPDATE_MESSAGE_STATEMENT = "update TB_ZALSATIX_MESSAGE set FROMPARTYID=?, FROMROLE=?, TOPARTYID=?, TOROLE=?, SERVICE=?, SERVICETYPE=?, ACTION=?, CPAID=?, CONVERSATIONID=?, REFTOMESSAGEID=?, TIMESTAMP_=?, TIMETOLIVE=?, DESCRIPTION=?, SYNCREPLY=?, ACKREQUESTED=?, ACKSIGNATUREREQUESTED=?, MESSAGEORDER=?, DUPLICATEELIMINATION=?, CONTENT=?, CONTENTTYPE=?, STATUS=?, INOUT_=? where MESSAGEID=?";
	public static String DELETE_MESSAGE_STATEMENT = "delete from TB_ZALSATIX_MESSAGE where MESSAGEID=?";
	public static String SELECT_MESSAGES_STATEMENT = "select " + COLUMNS + " from TB_ZALSATIX_MESSAGE";
	public static String GET_STATUS_STATEMENT = "select STATUS from TB_ZALSATIX_MESSAGE where MESSAGEID=?";
	public static String SET_STATUS_STATEMENT = "update TB_ZALSATIX_MESSAGE set STATUS=? where MESSAGEID=?";
	public static String COUNT_MESSAGES_STATEMENT = "select count(*) from TB_ZALSATIX_MESSAGE";
	/**
	 * Level 1 is the given message, and each next level holds the messages whose REFTOMESSAGEID is
	 * a message of the level before. The replaceAll prefixes every column name, turning
	 * "MESSAGEID, FROMPARTYID" into "M.MESSAGEID, M.FROMPARTYID". LVL comes out as column 24.
	 */
	public static String HISTORY_STATEMENT = "with recursive H as (select " + COLUMNS + ", 1 as LVL from TB_ZALSATIX_MESSAGE where MESSAGEID=?"
			+ " union all select " + COLUMNS.replaceAll("(\\w+)", "M.$1") + ", H.LVL + 1 from TB_ZALSATIX_MESSAGE M join H on M.REFTOMESSAGEID = H.MESSAGEID)"
			+ " select " + COLUMNS + ", LVL from H order by LVL";

	public void insertMessage(MessageVO vo) throws MSHException {
		update(INSERT_MESSAGE_STATEMENT, values(vo, true));
	}

	public void updateMessage(MessageVO vo) throws MSHException {
		Object[] v = values(vo, false);
		// values() leaves a null in the last slot; here it takes the message id for the where
		// clause, after the 22 set columns.
		v[v.length - 1] = vo.getMessageId();
		update(UPDATE_MESSAGE_STATEMENT, v);
	}

	public void deleteMessage(String messageId) throws MSHException {
		update(DELETE_MESSAGE_STATEMENT, new Object[] { messageId });
	}

	/**
	 * null when there is no such message.
	 */
	public MessageVO findMessage(String messageId) throws MSHException {
		ArrayList list = query(SELECT_MESSAGES_STATEMENT + " where MESSAGEID=?", new Object[] { messageId }, false);
		return list.isEmpty() ? null : (MessageVO) list.get(0);
	}

	public String getStatus(String messageId) throws MSHException {
		// The result is null both when there is no such message and when its STATUS is null.
		return (String) single(GET_STATUS_STATEMENT, new Object[] { messageId });
	}

	public void setStatus(String messageId, String status) throws MSHException {
		update(SET_STATUS_STATEMENT, new Object[] { status, messageId });
	}

	/**
	 * The newest message that refers to the given one, or null.
	 */
	public MessageVO findMessageByRefToMessageId(String refToMessageId) throws MSHException {
		ArrayList list = query(SELECT_MESSAGES_STATEMENT + " where REFTOMESSAGEID=? order by TIMESTAMP_ desc",
				new Object[] { refToMessageId }, false);
		return list.isEmpty() ? null : (MessageVO) list.get(0);
	}

	/**
	 * The messages of that day.
	 */
	public ArrayList findMessagesByDate(Date d) throws MSHException {
		return findMessagesByDate(d, null);
	}

	public ArrayList findMessagesByDate(Date d, String inout) throws MSHException {
		Filter f = new Filter(d, inout, null, null, null);
		return query(SELECT_MESSAGES_STATEMENT + f.where + " order by TIMESTAMP_", f.values(), false);
	}

	/**
	 * The number of that day's messages of that direction and party (from or to), counted up to
	 * endNum, the last row of the admin pages' current block (PagingMgt.getEndRowNum), when given.
	 */
	public int findMessageNum(Date to, String inout, String partyId, String endNum) throws MSHException {
		Filter f = new Filter(to, inout, null, partyId, null);
		int count = ((Number) single(COUNT_MESSAGES_STATEMENT + f.where, f.values())).intValue();
		// With endNum the count is capped: 57 matching rows and endNum "30" give 30. A non-numeric
		// endNum throws NumberFormatException.
		return endNum == null ? count : Math.min(count, Integer.parseInt(endNum));
	}

	/**
	 * Rows fromRowNum to toRowNum (from 1) of that day's messages, newest first.
	 */
	public ArrayList findMessages(Date to, String inout, String partyId, int fromRowNum, int toRowNum) throws MSHException {
		return findMessages(to, inout, null, partyId, fromRowNum, toRowNum);
	}

	public ArrayList findMessages(Date to, String inout, String action, String partyId, int fromRowNum, int toRowNum) throws MSHException {
		Filter f = new Filter(to, inout, action, partyId, null);
		// Rows fromRowNum to toRowNum become limit and offset, so rows 11 to 20 give limit 10 and
		// offset 10. These two values are added after the filter's values to match the order of
		// the placeholders.
		f.params.add(new Integer(toRowNum - fromRowNum + 1));
		f.params.add(new Integer(fromRowNum - 1));
		return query(SELECT_MESSAGES_STATEMENT + f.where + " order by TIMESTAMP_ desc limit ? offset ?", f.values(), false);
	}

	/**
	 * Messages from the start of one date to the end of the other; a null filter is left out.
	 */
	public ArrayList findMessages(Date from, Date to, String inout, String action, String partyId, String status) throws MSHException {
		Filter f = new Filter(null, inout, action, partyId, status);
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		// Stored timestamps start with "yyyy-MM-dd". A value from the from day is longer than the
		// bare day string with the same start, so it compares greater than or equal to it.
		f.add("TIMESTAMP_ >= ?", day.format(from));
		// The upper bound is the day after "to", compared with a strict less-than, so every
		// message of the "to" day itself is included.
		f.add("TIMESTAMP_ < ?", day.format(new Date(to.getTime() + 24L * 60 * 60 * 1000)));
		return query(SELECT_MESSAGES_STATEMENT + f.where + " order by TIMESTAMP_", f.values(), false);
	}

	public ArrayList selectMessagesVO() throws MSHException {
		return query(SELECT_MESSAGES_STATEMENT + " order by TIMESTAMP_", new Object[0], false);
	}

	/**
	 * The message and, level by level, the messages that refer to it; each with its level (1 for
	 * the message itself).
	 */
	public ArrayList findMessageHistoryByOracle(String messageId) throws MSHException {
		return query(HISTORY_STATEMENT, new Object[] { messageId }, true);
	}

	/**
	 * Conditions joined with "and", and their values.
	 */
	static class Filter {
		String where = "";
		ArrayList params = new ArrayList();

		Filter(Date day, String inout, String action, String partyId, String status) {
			if (day != null)
				add("TIMESTAMP_ like ?", new SimpleDateFormat("yyyy-MM-dd").format(day) + "%");
			if (inout != null)
				add("INOUT_ = ?", inout);
			if (action != null)
				add("ACTION = ?", action);
			if (partyId != null) {
				add("(FROMPARTYID = ? or TOPARTYID = ?)", partyId);
				// The party condition has two placeholders, so the id is added a second time to
				// keep params aligned with the question marks.
				params.add(partyId);
			}
			if (status != null)
				add("STATUS = ?", status);
		}

		void add(String condition, Object value) {
			where += (where.length() == 0 ? " where " : " and ") + condition;
			params.add(value);
		}

		Object[] values() {
			return params.toArray();
		}
	}

	private static Object[] values(MessageVO vo, boolean withId) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
		// There are 23 slots: the 22 columns after MESSAGEID in COLUMNS order, then a null
		// placeholder. Booleans become "T"/"F" and dates become text in the pattern query() parses
		// back.
		Object[] v = new Object[] { vo.getFromPartyId(), vo.getFromRole(), vo.getToPartyId(), vo.getToRole(),
				vo.getService(), vo.getServiceType(), vo.getAction(), vo.getCpaId(), vo.getConversationId(),
				vo.getRefToMessageId(),
				vo.getTimestamp() == null ? null : sdf.format(vo.getTimestamp()),
				vo.getTimeToLive() == null ? null : sdf.format(vo.getTimeToLive()),
				vo.getDescription(), flag(vo.isSync()), flag(vo.isAckRequested()),
				flag(vo.isAckSignatureRequested()), flag(vo.isMessageOrder()), flag(vo.isDuplicateElimination()),
				vo.getContent(), vo.getContentType(), vo.getStatus(), vo.getInout(), null };
		if (!withId)
			return v;
		// For insert the id goes first and everything shifts one place right. Copying length - 1
		// drops the trailing null, leaving 23 values for the 23 placeholders.
		Object[] w = new Object[v.length];
		w[0] = vo.getMessageId();
		System.arraycopy(v, 0, w, 1, v.length - 1);
		return w;
	}

	private static String flag(boolean b) {
		return b ? "T" : "F";
	}

	private static void set(PreparedStatement ps, Object[] params) throws Exception {
		for (int i = 0; i < params.length; i++) {
			// Byte arrays (CONTENT) are bound as a stream of known length; all other values, nulls
			// included, go through setObject.
			if (params[i] instanceof byte[]) {
				byte[] content = (byte[]) params[i];
				ps.setBinaryStream(i + 1, new ByteArrayInputStream(content), content.length);
			} else {
				ps.setObject(i + 1, params[i]);
			}
		}
	}

	private void update(String sql, Object[] params) throws MSHException {
		DBConnector dbconn = new DBConnector();
		try {
			Connection c = dbconn.getConnection();
			// Auto-commit is turned off and commit is called only after the statement succeeds; if
			// anything throws, commit is not reached.
			c.setAutoCommit(false);
			PreparedStatement ps = c.prepareStatement(sql);
			set(ps, params);
			ps.executeUpdate();
			ps.close();
			c.commit();
		} catch (Exception e) {
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, e.getClass().getName() + ": " + e.getMessage());
		} finally {
			dbconn.closeConnection();
		}
	}

	private Object single(String sql, Object[] params) throws MSHException {
		DBConnector dbconn = new DBConnector();
		try {
			PreparedStatement ps = dbconn.getConnection().prepareStatement(sql);
			set(ps, params);
			ResultSet rs = ps.executeQuery();
			Object ret = rs.next() ? rs.getObject(1) : null;
			ps.close();
			return ret;
		} catch (Exception e) {
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, e.getClass().getName() + ": " + e.getMessage());
		} finally {
			dbconn.closeConnection();
		}
	}

	private ArrayList query(String sql, Object[] params, boolean withLevel) throws MSHException {
		DBConnector dbconn = new DBConnector();
		try {
			PreparedStatement ps = dbconn.getConnection().prepareStatement(sql);
			set(ps, params);
			ResultSet rs = ps.executeQuery();
			ArrayList ret = new ArrayList();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
			while (rs.next()) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// CONTENT is read whole through a 4096-byte buffer; a null stream gives an empty
				// array, not null, in the MessageVO.
				InputStream is = rs.getBinaryStream(20);
				if (is != null) {
					byte[] b = new byte[4096];
					int len;
					while ((len = is.read(b)) != -1)
						baos.write(b, 0, len);
					is.close();
				}
				// Any flag value other than "T", null included, reads back as false. A null date
				// column stays null; other dates are parsed with the same pattern values() writes.
				MessageVO vo = new MessageVO(rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4),
						rs.getString(5), rs.getString(6), rs.getString(7), rs.getString(8), rs.getString(9),
						rs.getString(10), rs.getString(11),
						rs.getString(12) == null ? null : sdf.parse(rs.getString(12)),
						rs.getString(13) == null ? null : sdf.parse(rs.getString(13)),
						rs.getString(14), "T".equals(rs.getString(15)), "T".equals(rs.getString(16)),
						"T".equals(rs.getString(17)), "T".equals(rs.getString(18)), "T".equals(rs.getString(19)),
						baos.toByteArray(), rs.getString(21), rs.getString(22), rs.getString(23));
				if (withLevel)
					vo.setLevel(rs.getString(24));
				ret.add(vo);
			}
			ps.close();
			return ret;
		} catch (Exception e) {
			throw new MSHException(MSHException.MSH_PERSISTENCE_OPERATION_FAILURE, e.getClass().getName() + ": " + e.getMessage());
		} finally {
			dbconn.closeConnection();
		}
	}
}
