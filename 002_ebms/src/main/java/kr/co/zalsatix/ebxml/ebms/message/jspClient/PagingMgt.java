/*
 * Builds row ranges and HTML paging links from two static settings shared by all callers: pageCnt,
 * the number of page links in one block, and itemCnt, the rows per page. The setters fill these
 * either directly or from server properties, and they must run before any other method.
 * getPagingNum finds the block that holds a page. The make*Html methods build anchor strings by
 * appending page numbers to the given url.
 */
package kr.co.zalsatix.ebxml.ebms.message.jspClient;

import kr.co.zalsatix.ebxml.ebms.common.util.ServerProperties;

public class PagingMgt {

    private static int pageCnt = 0;
    private static int itemCnt = 0;

    public PagingMgt() {
    }
    
    public static void setPageCnt( int cnt ) {
        pageCnt = cnt;
    }
    
    public static void setItemCnt( int cnt ) {
        itemCnt = cnt;
    }
    
    public static void setPageCnt( String cnt ) {
        pageCnt = Integer.parseInt(cnt);
    }
    
    public static void setItemCnt( String cnt ) {
        itemCnt = Integer.parseInt(cnt);
    }
    
    /**
     * A missing or non-numeric property leaves the count at 0, and every method that divides by
     * pageCnt then throws ArithmeticException.
     */
    public static void setPageCnt() {
        ServerProperties props = ServerProperties.getInstance();
        String pageCount = props.getProperty("MSH.PAGE.COUNT");
        int pageCnt = 0;
        try{ 
            pageCnt = Integer.parseInt(pageCount);}
        catch(Exception e) {
            pageCnt = 0;}
        PagingMgt.pageCnt = pageCnt;
    }
    
    public static void setItemCnt() {
        ServerProperties props = ServerProperties.getInstance();
        String pageItemCount = props.getProperty("MSH.PAGE.ITEM.COUNT");
        int itemCnt = 0;
        try{ 
            itemCnt = Integer.parseInt(pageItemCount);}
        catch(Exception e) {
            itemCnt = 0;}
        PagingMgt.itemCnt = itemCnt;
    }

    public static int getPageCount() {
        return pageCnt;
    }
    
    public static int getItemCount() {
        return itemCnt;
    }
    
    /**
     * Returns the last row of the block holding curPage. With pageCnt 10 and itemCnt 20, curPage
     * 10 gives mod 0 and 10*20 = 200. curPage 13 gives block 13/10+1 = 2 and 10*2*20 = 400.
     */
    public static String getEndRowNum(int curPage){

        int pageCnt = getPageCount();
        int itemCnt = getItemCount();
        //current page index
        int pageIndex = 0;
        
        pageIndex = new Double(curPage/pageCnt).intValue() + 1;
        int mod = curPage % pageCnt;
       
        System.out.println(mod);
        	
        //end row number
        int endRowNum = 0;
        //if the current page is a multiple of the page count
        if(mod == 0 ) 
        	endRowNum = curPage * itemCnt;
        else
        	endRowNum = pageCnt * pageIndex * itemCnt; 
        
        return String.valueOf(endRowNum);      
    }
    
    /**
     * Returns the 1-based block number, the ceiling of curPage/pageCnt. With pageCnt 10, pages 1
     * to 10 give 1, page 11 gives 2 and curPage 0 gives 0. The division is integer division done
     * before Double wraps the result.
     */
    public static int getPagingNum(int curPage){
        
        int pageCnt = getPageCount();
        int itemCnt = getItemCount();
        //current page index
        int pageIndex = 0;
       
        pageIndex = new Double(curPage/pageCnt).intValue();
        int mod = curPage % pageCnt;
        
        //if the current page is a multiple of the page count
        if( mod == 0 ){
        	 pageIndex = new Double(curPage / pageCnt).intValue();
        }else{
        	pageIndex = new Double(curPage / pageCnt).intValue() + 1;
        }
        System.out.println("current page index###########:" + pageIndex);
        return pageIndex;
    }
    
    public static String makePreHtml(String url, int curPage, int total){
        int pageCnt = getPageCount();
        int itemCnt = getItemCount();
     
        String html = "";
        //current page index
        int pageIndex = getPagingNum(curPage);
        int index = 0;
        int end = 0;
        
           
        // [Pre] points at the last page of the previous block: curPage 13 with pageCnt 10 links to
        // page 10. The first block gets no link.
        index = ((pageIndex - 1) * pageCnt );

        if(1 != pageIndex){
            html += "<a href=" + url + index + ">";
            html += "[Pre]" +"</a>";
        }
        
        return html;

    }
    
    public static String makeNextHtml(String url, int curPage, int total){
        int pageCnt = getPageCount();
        int itemCnt = getItemCount();
       	int pageIndex = getPagingNum(curPage);
        int index = 0;
        int end = 0;       
        String html = "";
         index = (pageIndex * pageCnt) + 1;
         
         // [Next] points at the first page of the next block, 21 for block 2 of 10. It appears
         // only when total equals exactly the rows of all blocks up to this one, e.g. 400 for
         // block 2 at 20 rows per page.
         if( total == (pageIndex * itemCnt * pageCnt)){
            html += "<a href=" + url + index + ">";
            html += "[Next]" +"</a>";
         }
         
         return html;

    }
    
    public static String makePageHtml(String url, int curPage, int total){
        int pageCnt = getPageCount();
        int itemCnt = getItemCount();
       	String html = "";
         
        // With pageCnt 10 and itemCnt 20 a block holds 200 rows. For total 250: mod is 50, start
        // is 200, total is raised to 270 and the first index is 11. The loop then emits 11, 12 and
        // 13 and stops at 14*20 = 280. Total 400 gives pages 11 to 20, and total 0 gives page 1.
        int mod = total % (pageCnt * itemCnt);
        
        int start = 0;
        
       
        if(mod == 0 && total > 0){
        	start = total - (pageCnt * itemCnt);
            
        }else{
        	start = total - mod ; 	
        	// Adding itemCnt lets a partial last page pass the loop test.
        	total = total + itemCnt;
        }
        int index = (start / itemCnt) + 1;
        
        System.out.println("start:" + start);
        System.out.println("index:" + index);
       
        
        // The current page is shown in colour without a link; every other page is a link.
        while( (index *itemCnt) <= total){
            html += "[";
            
            if(curPage == index)
                html += "<font color=#a52a2a>" + index + "</font>";
            else{
                html += "<a href=" + url + index + ">";
                html += index + "</a>";
            }
            html +=  "]";
            index  = index + 1;
            System.out.println("index:" +index);
        }
        
            
         
         return html;

    }
    
    /**
     * Rows are 1-based: curPage 3 with itemCnt 20 spans rows 41 to 60, since getEndRow adds
     * itemCnt - 1.
     */
    public static int getStartRow(int curPage){
        int itemCnt = getItemCount();
        return ( (curPage - 1) * itemCnt ) + 1;
    }
    
    public static int getEndRow(int curPage){

    	int itemCnt = getItemCount();
 
    	return ( getStartRow(curPage) + itemCnt - 1 );
    }

  }
