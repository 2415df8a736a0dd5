/*
 * Static helpers for JSP pages that turn a null string into an empty one and convert between Date
 * values and compact yyyyMMdd strings. Each date helper builds a new SimpleDateFormat on every
 * call.
 */
package kr.co.zalsatix.ebxml.ebms.message.jspClient;

import java.text.SimpleDateFormat;
import java.util.Date;

public class JspUtil
{
    public static String nullToBlank(String value)

    {
        return (value == null ? "" : value);
    }
    
    public static String currentDate()
    {
        SimpleDateFormat sdf 	= new SimpleDateFormat("yyyyMMdd");
        
        Date today 				= new Date(System.currentTimeMillis());
        String m_date			= "";
        
        try{
            m_date 			    = sdf.format(today);            
        }catch(Exception e)
        {
            m_date 				= sdf.format(today);
        }
        
        return m_date;
    }

    /**
     * Returns null if formatting throws, after printing the exception.
     */
    public static String dateToString(Date date)
    {
        SimpleDateFormat sdf 	= new SimpleDateFormat("yyyyMMdd");
        String m_date			= null;
        
        try{
            m_date 			    = sdf.format(date);            
        }catch(Exception e)
        {
            System.out.println("error in dateToString:" + e);
        }
        
        return m_date;
    }
    
    /**
     * The three parts are joined with no separators before parsing against yyyyMMdd, so month and
     * day are expected as two digits each. On a parse failure the exception is printed and null is
     * returned.
     */
    public static Date stringToDate(String year, String month, String day)
    {
    	System.out.println("yyyymmdd"+year+month+day);
    	SimpleDateFormat sdf 	= new SimpleDateFormat("yyyyMMdd");
        Date date				= null;
        
        try{
        	System.out.println(sdf.parse(year+month+day));
            date 			    = sdf.parse(year+month+day);            
        }catch(Exception e)
        {
            System.out.println("error in stringToDate:" + e);
        }
        
        return date;
    }
}
