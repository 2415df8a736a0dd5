package kr.co.zalsatix.ebxml.ebms.common.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The MSI client's settings (the message daemon client): msh-client.properties, read from the
 * path in the system property msh.client.properties, else from the working directory, else from
 * the classpath.
 */
public class ClientProperties extends Properties {
	static final long serialVersionUID = 1L;

	private static ClientProperties instance;

	public static synchronized ClientProperties getInstance() {
		if (instance == null) {
			instance = new ClientProperties();
			try {
				String path = System.getProperty("msh.client.properties", "msh-client.properties");
				InputStream in = new java.io.File(path).exists() ? new FileInputStream(path)
						: ClientProperties.class.getResourceAsStream("/msh-client.properties");
				if (in != null) {
					instance.load(in);
					in.close();
				}
			} catch (IOException e) {
				System.out.println("[ClientProperties] Fail to load msh-client.properties : " + e.getMessage());
			}
		}
		return instance;
	}
}
