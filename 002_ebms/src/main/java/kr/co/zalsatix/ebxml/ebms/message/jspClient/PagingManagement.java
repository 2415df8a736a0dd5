/*
 * Computes the last row number as page number times rows per page, parsing both from strings;
 * non-numeric input throws NumberFormatException.
 */
package kr.co.zalsatix.ebxml.ebms.message.jspClient;

public class PagingManagement 
{
	public static String getEndRowNum(String pageCount,  String rowCount)
	{
		int pageCnt = Integer.parseInt(pageCount);
		int rowCnt = Integer.parseInt(rowCount);
		int endRowNum = pageCnt * rowCnt;
		
		return String.valueOf(endRowNum);		
	}
}
