package kr.co.zalsatix.ebxml.ebms.message.packaging;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import kr.co.zalsatix.ebxml.ebms.common.util.UTC;
import kr.co.zalsatix.ebxml.ebms.common.util.XMLUtil;
import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * TimeToLive Element
 * <p>
 * Sample
 * <pre>
 *       &lt;eb:TimeToLive&gt;${Content}&lt;/eb:TimeToLive&gt;
 *        
 * </pre>
 */

public class TimeToLive implements Serializable {

	private String _content;

	/**
	 * Cunstructor.<br>
	 *
	 * @param date TimeToLive
	 */
	public TimeToLive(Date date) {
		// A null date leaves the content null, so verify and toElement reject this object.
		if (date != null) 
			_content = UTC.toUTCString(date);
	}

	/**
	 * Cunstructor.<br>
	 *
	 * @param ttl          実時刻値
	 */
	public TimeToLive(long ttl) {
		// ttl is milliseconds since the epoch, as taken by new Date(long).
		_content = UTC.toUTCString(new Date(ttl));
	}

	/**
	 * Cunstructor.<br>
	 *
	 * @param element TimeToLive Element
	 */
	public TimeToLive(Element element) throws SOAPException {
		// Contents
		try {
			// Text is stored as read; its format is checked only by verify.
			_content =  XMLUtil.getText(element);
		} catch (DOMException dome) {
			throw new SOAPException(dome.getMessage());
		}
	}

	public String toString() {
		return _content;
	}

	/**
	 * @return Date
	 */
	public Date toDate() {
		try {
			return UTC.toDate(_content);
		} catch (ParseException e) {
			// An unparseable content gives null rather than an exception, so callers must check
			// for null.
			return null;
		}
	}

	/**
	 * Convert TimeToLive Object to TimeToLive Element.<br>
	 *
	 * @return TimeToLive element
	 */
	public Element toElement(Document document) throws MSHException {

		// Check
		try {
			verify();
		} catch (SOAPException soape) {
			throw new MSHException(MSHException.MSH_PACKAGING_ERROR
			                      ,soape.getMessage());
		}

		// Element 생성
		try {
			Element timeToLive = document.createElementNS(
			                        "http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd"
									,"eb:TimeToLive");

			// Contents
			XMLUtil.setText(timeToLive, _content);

			return timeToLive;

		} catch (DOMException dome) {
			String err = "DOMException occured : " + dome.getMessage();
			throw new MSHException(MSHException.MSH_PACKAGING_ERROR
			                      ,err);
		}
	}

	/**
	 * Verify Object is valiid.<br>
	 * <ul>
	 * <li>Verify Required Element and Attribute Contained?</li>
	 * <li>Verify Element Contained are illegal?</li>
	 * </ul>
	 *
	 * @throws SOAPException if the message is illegal
	 */
	public void verify() throws SOAPException {
		// Only null is rejected here; an empty string goes on to the format check and fails there.
		if (_content == null)
			throw new SOAPException(
			      "TimeToLive: the content of TimeToLive cannot be empty");

		// Check dateString format of XMLschema 
		SimpleDateFormat sdfArray[] = {new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
									   ,new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'")
									   ,new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSS")
									  };
		boolean parseFlag = false;		
		// Patterns are tried in order and the first that parses wins. DateFormat.parse(String)
		// needs only a leading match, so "2001-02-15T11:12:12.345Z" already passes the first
		// pattern and trailing text is not checked.
		for (int i = 0 ; i < sdfArray.length; i++) {
			try {
				sdfArray[i].parse(_content);
				parseFlag = true;
				break;
			} catch (ParseException pe) {
			}
		}

		if (parseFlag == false)
			throw new SOAPException(
			      "TimeToLive: the content of TimeToLive is not conform to "
				+ "format of the XMLschema dateString");
	}
	public void verifyAll() throws SOAPException {
		verify();
	}

}
