/*
 * Checks the paged message queries and counts that the admin pages use, on five stored copies of
 * one example message: three outbound and two inbound, all Delivered.
 */
package kr.co.zalsatix.ebxml.ebms.message.msi;

import static org.junit.Assert.*;

import java.util.Date;

import kr.co.zalsatix.ebxml.ebms.common.util.ServerProperties;
import kr.co.zalsatix.ebxml.ebms.message.jspClient.PagingMgt;
import kr.co.zalsatix.ebxml.ebms.message.packaging.EBXMLMessageFactory;
import kr.co.zalsatix.ebxml.ebms.message.packaging.EBXMLMessageTest;
import kr.co.zalsatix.ebxml.ebms.message.persistence.MessageVO;
import kr.co.zalsatix.ebxml.ebms.message.persistence.TestDB;
import kr.co.zalsatix.ebxml.ebms.message.persistence.rdb.RDBMessageDAO;

import org.junit.Before;
import org.junit.Test;

/**
 * The public calls of the admin pages, on stored messages.
 */
public class MSIWebWrapperTest {

	MSIHandler msi;

	@Before
	public void setUp() throws Exception {
		// Each test starts from a reset database holding the same five rows.
		TestDB.reset();
		msi = MSIWebWrapper.getMSIHandlerInstance();
		for (int i = 0; i < 5; i++) {
			MessageVO vo = new MessageVO(EBXMLMessageFactory.newInstance().createEBXMLMessage(EBXMLMessageTest.message()));
			vo.setInout(i < 3 ? "out" : "in");
			vo.setStatus("Delivered");
			new RDBMessageDAO().insertMessage(vo);
		}
	}

	@Test
	public void pagedQueriesAndCounts() throws Exception {
		// Page count and item count are both 2, copied into PagingMgt, so the row windows below
		// come from these values; page one widened by one row must return all three outbound rows,
		// and page two one.
		ServerProperties.getInstance().setProperty("MSH.PAGE.COUNT", "2");
		ServerProperties.getInstance().setProperty("MSH.PAGE.ITEM.COUNT", "2");
		PagingMgt.setPageCnt();
		PagingMgt.setItemCnt();
		Date today = new Date();
		assertEquals(3, msi.getMessages(today, "out", "DEV", PagingMgt.getStartRow(1), PagingMgt.getEndRow(1) + 1).size());
		assertEquals(1, msi.getMessages(today, "out", "DEV", PagingMgt.getStartRow(2), PagingMgt.getEndRow(2)).size());
		assertEquals(2, msi.getMessages(today, "in", "Mute", "RAIN", 1, 10).size());
		assertEquals("4", PagingMgt.getEndRowNum(1));
		assertEquals(3, msi.getMessageNum(today, "out", "DEV", PagingMgt.getEndRowNum(1)));
		assertEquals(1, msi.getMessageNum(today, "in", "DEV", "1"));
		// Count by raw SQL: all five rows are Delivered.
		assertEquals(5, msi.getCountBySql("select count(*) from TB_ZALSATIX_MESSAGE where STATUS = 'Delivered'"));
		// With a total of 0 the page links hold only page 1, marked in colour.
		assertEquals("[<font color=#a52a2a>1</font>]", PagingMgt.makePageHtml("list.jsp?page=", 1, 0));
	}
}
