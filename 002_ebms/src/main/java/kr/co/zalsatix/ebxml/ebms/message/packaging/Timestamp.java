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
 * TimeStamp Element
 * <p>
 * Sample
 * <pre>
 *       &lt;eb:Timestamp&gt;${TimeStamp値}&lt;/eb:Timestamp&gt;
 * </pre>
 */

public class Timestamp implements Serializable {

	private String _content;

	/**
	 * Constructor.<br>
	 *
	 * @param date Timestamp
	 */
	public Timestamp(Date date) {
		// A null date means "now", so the content is never null after this constructor.
		if (date == null)
			_content = UTC.toUTCString(new Date(System.currentTimeMillis()));
		else
			_content = UTC.toUTCString(date);
	}

	/**
	 * Cunstructor.<br>
	 *
	 * @param time         実時刻値
	 */
	public Timestamp(long time) {
		// 0 is taken as "now", so the epoch itself cannot be set through this constructor.
		if (time == 0)
			_content = UTC.toUTCString(new Date(System.currentTimeMillis()));
		else
			_content = UTC.toUTCString(new Date(time));
	}

	/**
	 * Cunstructor.<br>
	 *
	 * @param element TimeStamp Element
	 */
	public Timestamp(Element element) throws SOAPException {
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
			// An unparseable content gives null, which MessageVO then stores as its timestamp.
			return null;
		}
	}

	/**
	 * Convert Timestamp Object to TimeStamp Element.<br>
	 *
	 * @return Timestamp element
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
			Element timestamp = document.createElementNS(
			                        "http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd"
									,"eb:Timestamp");

			// Contents
			XMLUtil.setText(timestamp, _content);

			return timestamp;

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
			      "Timestamp: the content of Timestamp cannot be empty");

		// Check dateString format of XMLschema 
		SimpleDateFormat sdfArray[] = {new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
									   ,new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'")
									   ,new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSS")
									  };
		boolean parseFlag = false;		
		// First matching pattern wins; parse accepts a leading match, so "2001-02-15T11:12:12Z"
		// passes the first pattern despite the trailing Z.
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
			      "Timestamp: the content of Timestamp is not conform to "
				+ "format of the XMLschema dateString");
	}
	public void verifyAll() throws SOAPException {
		verify();
	}

}
