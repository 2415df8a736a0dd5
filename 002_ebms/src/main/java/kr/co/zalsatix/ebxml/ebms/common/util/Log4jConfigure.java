package kr.co.zalsatix.ebxml.ebms.common.util;

import java.util.Properties;

import org.apache.log4j.PropertyConfigurator;

/**
 * Configures log4j from the log4j.* keys kept in the MSH or client properties.
 */
public class Log4jConfigure {

	public static void initLogger(Properties props) {
		PropertyConfigurator.configure(props);
	}
}
