/*
 * Supplies SSL sockets to Apache Commons HttpClient, using a JKS keystore for client keys and a
 * ServerAuthX509TrustManager for trust decisions. The constructor fills in any missing
 * javax.net.ssl key and trust store system properties from server settings; the trust store and
 * its password default to the keystore and its password. Every createSocket call then builds a
 * fresh SSLContext from those system properties, so the constructor must run first, and a changed
 * keystore file is read again for the next socket.
 */
package kr.co.zalsatix.ebxml.ebms.message.transport.ssl;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyStore;

import javax.net.ssl.SSLSocketFactory;

import org.apache.log4j.Logger;
import kr.co.zalsatix.ebxml.ebms.common.util.ServerProperties;

import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;

public class ServerAuthSSLSocketFactory implements SecureProtocolSocketFactory {

	private Logger _log = Logger.getLogger(SSLSocketFactory.class);
	
	/**
	 * Only properties that are absent or empty are set, so values given on the JVM command line
	 * take precedence. The keystore falls back to MSH.KEYSTORE.FILE, then to .keystore in the
	 * user's home directory. These are JVM-wide settings and affect other SSL users in the
	 * process.
	 */
	public ServerAuthSSLSocketFactory() {
		ServerProperties props = ServerProperties.getInstance();

		System.setProperty("java.protocol.handler.pkgs", "com.sun.net.ssl.internal.www.protocol");

		String keystore = System.getProperty("javax.net.ssl.keyStore");
		if (keystore == null || keystore.length() == 0) {
			keystore = props.getProperty("MSH.KEYSTORE.FILE", System.getProperty("user.home") + "/.keystore");
			_log.debug("javax.net.ssl.keyStore not defined. Using default=" + keystore);
			System.setProperty("javax.net.ssl.keyStore", keystore);
		}

		// If trustStore is not defined, assume it is the keystore
		String truststore = System.getProperty("javax.net.ssl.trustStore");
		if (truststore == null || truststore.length() == 0) {
			_log.debug("javax.net.ssl.trustStore not defined. Using keystore=" + keystore);
			System.setProperty("javax.net.ssl.trustStore", keystore);
		}

		String keypwd = System.getProperty("javax.net.ssl.keyStorePassword");
		if (keypwd == null || keypwd.length() == 0) {
			keypwd = props.getProperty("MSH.KEYSTORE.PASSWD");
			// If MSH.KEYSTORE.PASSWD is also absent, keypwd is null and System.setProperty throws
			// NullPointerException.
			System.setProperty("javax.net.ssl.keyStorePassword", keypwd );
		}

		String storepwd = System.getProperty("javax.net.ssl.trustStorePassword");
		if (storepwd == null || storepwd.length() == 0) {
			_log.debug("javax.net.ssl.trustStorePassword not defined. Using keystore password.");
			System.setProperty("javax.net.ssl.trustStorePassword", keypwd );
		}

	}
	
	/**
	 * Return an SSLSocketFactory instance using key material from the
	 * keystore named by javax.net.ssl.keyStore, unlocked with
	 * javax.net.ssl.keyStorePassword, and a ServerAuthX509TrustManager
	 * for trust decisions.
	 */
	private static SSLSocketFactory getMySSLSocketFactory() {
		SSLSocketFactory ret = null;
		
		try {
			SSLContext   context = null;

			// Each call reloads the keystore file and builds a new context. Any failure, such as a
			// missing file or a wrong password, surfaces as a RuntimeException carrying only the
			// original exception's text.
			context = SSLContext.getInstance("SSL");
			KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");

			KeyStore ks = KeyStore.getInstance("JKS");
			
			String keystore = System.getProperty("javax.net.ssl.keyStore");
			String keypwd = System.getProperty("javax.net.ssl.keyStorePassword");
			char[] passphrase = keypwd.toCharArray();

			FileInputStream in = new FileInputStream(keystore);
			try {
				ks.load(in, passphrase);
			} finally {
				in.close();
			}
			// The same passphrase unlocks both the store and its private keys, so the two must
			// share one password.
			kmf.init(ks, passphrase);

			// A null SecureRandom lets the context use its default source of randomness.
			context.init(kmf.getKeyManagers(), 
				new TrustManager[]{new ServerAuthX509TrustManager(null)}, 
				null);

			ret = context.getSocketFactory();
		} catch (Exception e) {
			throw new RuntimeException(e.toString());
		}

		return ret;
	}
	
	public Socket createSocket(String host, int port,
			InetAddress clientHost, int clientPort)
			throws IOException, UnknownHostException  {
		Socket socket = getMySSLSocketFactory().createSocket(host, port,
				clientHost, clientPort);
		return socket;
	}

	/**
	 * The HttpClient connection parameters are not applied; the call goes to the four-argument
	 * form.
	 */
	public Socket createSocket(String host, int port, InetAddress clientHost, int clientPort,
			HttpConnectionParams params) throws IOException, UnknownHostException {
		return createSocket(host, port, clientHost, clientPort);
	}

	public Socket createSocket(String host, int port)
			throws IOException, UnknownHostException {
		return getMySSLSocketFactory().createSocket(host, port);
	}
	
	/**
	 * Layers SSL over an existing socket; autoClose decides whether closing the SSL socket also
	 * closes the underlying one.
	 */
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
			throws IOException, UnknownHostException {
		return getMySSLSocketFactory().createSocket(socket, host, port, autoClose);
	}

}
