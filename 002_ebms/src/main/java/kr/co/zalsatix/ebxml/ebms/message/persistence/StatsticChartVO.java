package kr.co.zalsatix.ebxml.ebms.message.persistence;

/**
 * One row of the message statistics: a status and its count, or a period with its total,
 * delivered (sCnt) and failed (fCnt) counts.
 */
public class StatsticChartVO {
	private String status;
	private String count;
	private String year;
	private String month;
	private String day;
	private String hour;
	private String totCnt;
	private String sCnt = "0";
	private String fCnt = "0";

	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public String getCount() { return count; }
	public void setCount(String count) { this.count = count; }
	public void setYear(String year) { this.year = year; }
	public void setMonth(String month) { this.month = month; }
	public String getDay() { return day; }
	public void setDay(String day) { this.day = day; }
	public String getHour() { return hour; }
	public void setHour(String hour) { this.hour = hour; }
	public String getTotCnt() { return totCnt; }
	public void setTotCnt(String totCnt) { this.totCnt = totCnt; }
	public String getSCnt() { return sCnt; }
	public void setSCnt(String sCnt) { this.sCnt = sCnt; }
	public String getFCnt() { return fCnt; }
	public void setFCnt(String fCnt) { this.fCnt = fCnt; }
}
