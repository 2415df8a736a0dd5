package kr.co.zalsatix.ebxml.ebms.message.transport.ssl;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trusts a server whose certificate chain leads to a certificate of the keystore (null: the
 * trust store that javax.net.ssl.trustStore names, which ServerAuthSSLSocketFactory sets to the
 * MSH keystore).
 */
public class ServerAuthX509TrustManager implements X509TrustManager {

	private X509TrustManager trustManager;

	public ServerAuthX509TrustManager(KeyStore keyStore) throws Exception {
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(keyStore);
		TrustManager[] tms = tmf.getTrustManagers();
		for (int i = 0; i < tms.length; i++)
			if (tms[i] instanceof X509TrustManager)
				trustManager = (X509TrustManager) tms[i];
	}

	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		trustManager.checkClientTrusted(chain, authType);
	}

	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		trustManager.checkServerTrusted(chain, authType);
	}

	public X509Certificate[] getAcceptedIssuers() {
		return trustManager.getAcceptedIssuers();
	}
}
