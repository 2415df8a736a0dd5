package kr.co.zalsatix.ebxml.ebms.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts between dates and xsd:dateTime strings in UTC, as ebXML timestamps are written.
 */
public class UTC {

	private static final Pattern DATE_TIME = Pattern.compile(
			"(\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2})(\\.\\d+)?(Z|[+-]\\d{2}:\\d{2})?");

	/**
	 * yyyy-MM-dd'T'HH:mm:ss.SSS'Z'
	 */
	public static String toUTCString(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		return sdf.format(date);
	}

	/**
	 * Reads an xsd:dateTime with optional fraction and zone; without a zone it is taken as UTC.
	 */
	public static Date toDate(String dateTime) throws ParseException {
		Matcher m = DATE_TIME.matcher(dateTime == null ? "" : dateTime.trim());
		if (!m.matches())
			throw new ParseException("not an xsd:dateTime: " + dateTime, 0);
		String zone = m.group(3) == null || m.group(3).equals("Z") ? "UTC" : "GMT" + m.group(3);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone(zone));
		long time = sdf.parse(m.group(1)).getTime();
		if (m.group(2) != null)
			time += Math.round(Double.parseDouble("0" + m.group(2)) * 1000);
		return new Date(time);
	}
}
