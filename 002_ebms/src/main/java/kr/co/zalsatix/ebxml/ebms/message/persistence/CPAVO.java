/*
 * Serializable value object for a stored CPA: its id, validity start and end dates, raw content
 * bytes, an enabled flag and a timestamp, filled through constructors or setters with no checks.
 */
package kr.co.zalsatix.ebxml.ebms.message.persistence;

import java.io.Serializable;
import java.util.Date;

/**
 * Valued Object of Collaboration Protocol Agrement.
 */
public class CPAVO implements Serializable {

	private String cpaId;
	private Date start;
	private Date end;
	private byte[] content;
	/**
	 * Starts true, so objects from the no-argument constructor count as enabled until setEnabled
	 * changes it.
	 */
	private boolean enabled = true;
	private Date timestamp;

	/*default constructor*/
	public CPAVO(){
	}
	/* constructor */
	public CPAVO(String cpaId, Date start, Date end, byte[] content) {
	    // Defaults enabled to true and the timestamp to the current time.
	    this(cpaId, start, end, content, true, new Date(System.currentTimeMillis()));
	}

	public CPAVO(String cpaId, Date start, Date end, byte[] content, boolean enabled, Date timestamp){
		this.cpaId = cpaId;
		this.start = start;
		this.end = end;
		this.content = content;
		this.enabled = enabled;
		this.timestamp = timestamp;
	}
	/*content*/
	public byte[] getContent(){
		return content;
	}

	/*cpaId*/
	public String getCpaId(){
		return cpaId;
	}

	/*content*/
	public void setContent(byte[] content){
		this.content = content;
	}

	/*cpaId*/
	public void setCpaId(String cpaId){
		this.cpaId = cpaId;
	}
	public Date getEnd() {
		return end;
	}
	public Date getStart() {
		return start;
	}
	public void setEnd(Date end) {
		this.end = end;
	}
	public void setStart(Date start) {
		this.start = start;
	}
	/**
	 * Prints only id, start and end, leaving out content, enabled and timestamp.
	 */
	public String toString(){
	    StringBuffer sb = new StringBuffer();
	    sb.append("cpaId = " + cpaId + "\n");
	    sb.append("start = " + start + "\n");
	    sb.append("end = " + end + "\n");
	    return sb.toString();
	}
	public boolean isEnabled() {
		return enabled;
	}
	public Date getTimestamp() {
		return timestamp;
	}
	public void setEnabled(boolean b) {
		enabled = b;
	}
	public void setTimestamp(Date date) {
		timestamp = date;
	}

}
