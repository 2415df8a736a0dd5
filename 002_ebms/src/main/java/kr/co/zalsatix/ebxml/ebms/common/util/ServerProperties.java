/*
 * Process-wide holder of the MSH settings. One Properties instance is created when the class
 * loads. loadProperty fills it from the file at the path that setServerPropertiesURL stored, and
 * storeProperty writes every key back to that file. setServerPropertiesURL must therefore be
 * called before either of them.
 */
package kr.co.zalsatix.ebxml.ebms.common.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The MSH's settings, WEB-INF/msh.properties. One instance, loaded from and stored back to the
 * path that setServerPropertiesURL names.
 */
public class ServerProperties extends Properties {
	static final long serialVersionUID = 1L;

	private static final ServerProperties instance = new ServerProperties();
	/**
	 * The file path, kept as a plain path string despite its name; it stays null until it is set.
	 */
	private static String propertiesURL;

	public static ServerProperties getInstance() {
		return instance;
	}

	public static void setServerPropertiesURL(String path) {
		propertiesURL = path;
	}

	public static void loadProperty() {
		// Without a path, loading only prints a note and leaves the settings unchanged.
		if (propertiesURL == null) {
			System.out.println("[ServerProperties] no path to msh.properties");
			return;
		}
		try {
			InputStream in = new FileInputStream(propertiesURL);
			try {
				// load adds to the keys already held, so a second load keeps any keys that are
				// missing from the second file.
				instance.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			System.out.println("[ServerProperties] Fail to load " + propertiesURL + " : " + e.getMessage());
		}
	}

	/**
	 * Unlike loadProperty, failures here reach the caller; the file is overwritten with all
	 * current keys, under the comment line "MSH properties".
	 */
	public static void storeProperty() throws IOException {
		OutputStream out = new FileOutputStream(propertiesURL);
		try {
			instance.store(out, "MSH properties");
		} finally {
			out.close();
		}
	}
}
