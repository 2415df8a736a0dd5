package kr.co.zalsatix.ebxml.ebms.common.util;

import java.net.InetAddress;
import java.util.UUID;

/**
 * Creates ebMS MessageIds of the form local@host (RFC 2822 msg-id without the angle brackets).
 */
public class IDUtil {

	public static String createMessageId() {
		String host;
		try {
			host = InetAddress.getLocalHost().getHostName();
		} catch (Exception e) {
			host = "localhost";
		}
		return System.currentTimeMillis() + "." + UUID.randomUUID() + "@" + host;
	}
}
