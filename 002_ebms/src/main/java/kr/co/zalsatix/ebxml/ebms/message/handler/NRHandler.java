/*
 * Signs an outgoing ebXML message and checks the signature of an incoming one, using Apache XML
 * Security. sign loads the first key entry of the keystore, parses the SOAP header bytes, and adds
 * a Signature with one reference to the envelope and one per payload not excluded. It then writes
 * the signed document back into the header container. verifySignature parses the same bytes and
 * tries each certificate the CPA lists for the last From party. PayloadResolver lets both turn
 * cid: references into payload bytes.
 */
package kr.co.zalsatix.ebxml.ebms.message.handler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;

import kr.co.zalsatix.ebxml.ebms.common.util.ServerProperties;
import kr.co.zalsatix.ebxml.ebms.message.cpa.CPA;
import kr.co.zalsatix.ebxml.ebms.message.cpa.Certificate;
import kr.co.zalsatix.ebxml.ebms.message.cpa.PartyInfo;
import kr.co.zalsatix.ebxml.ebms.message.packaging.EBXMLMessage;
import kr.co.zalsatix.ebxml.ebms.message.packaging.PartyId;
import kr.co.zalsatix.ebxml.ebms.message.packaging.PayloadContainer;

import org.apache.xml.security.Init;
import org.apache.xml.security.c14n.Canonicalizer;
import org.apache.xml.security.signature.XMLSignature;
import org.apache.xml.security.signature.XMLSignatureInput;
import org.apache.xml.security.transforms.Transforms;
import org.apache.xml.security.transforms.params.XPathContainer;
import org.apache.xml.security.utils.Constants;
import org.apache.xml.security.utils.XMLUtils;
import org.apache.xml.security.utils.resolver.ResourceResolverContext;
import org.apache.xml.security.utils.resolver.ResourceResolverException;
import org.apache.xml.security.utils.resolver.ResourceResolverSpi;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Non-repudiation (ebMS 2.0 section 4.1.3): an XML signature in the SOAP Header over the SOAP
 * part and the payloads, signed with the key of the MSH keystore (MSH.KEYSTORE.FILE,
 * MSH.KEYSTORE.PASSWD: its first key entry) and verified against the sender's CPA certificates.
 */
public class NRHandler {

	static final String NS_SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
	/**
	 * Keeps in the envelope digest only nodes that neither are, nor sit inside, an element whose
	 * SOAP:actor is the next MSH or the next SOAP node.
	 */
	static final String XPATH = "not(ancestor-or-self::node()[@SOAP:actor=\"urn:oasis:names:tc:ebxml-msg:actor:nextMSH\"] | "
			+ "ancestor-or-self::node()[@SOAP:actor=\"http://schemas.xmlsoap.org/soap/actor/next\"])";

	static {
		// The library must be initialized before any signature object is made, and the static
		// block runs this once per class load.
		Init.init();
	}

	public NRHandler() {
	}

	public void sign(EBXMLMessage msg, CPA cpa) throws MSHException {
		try {
			ServerProperties props = ServerProperties.getInstance();
			char[] password = props.getProperty("MSH.KEYSTORE.PASSWD", "").toCharArray();
			KeyStore ks = KeyStore.getInstance("JKS");
			InputStream in = new FileInputStream(props.getProperty("MSH.KEYSTORE.FILE"));
			ks.load(in, password);
			in.close();
			String alias = null;
			// Aliases are visited in keystore order and the loop stops at the first key entry,
			// skipping certificate-only entries.
			for (Enumeration e = ks.aliases(); e.hasMoreElements() && alias == null;) {
				String a = (String) e.nextElement();
				if (ks.isKeyEntry(a))
					alias = a;
			}
			if (alias == null)
				throw new MSHException(MSHException.MSH_KEYSTORE_ERROR, "no key in the keystore");
			// The key is recovered with the keystore password.
			PrivateKey key = (PrivateKey) ks.getKey(alias, password);
			X509Certificate cert = (X509Certificate) ks.getCertificate(alias);

			Document doc = parse(msg.getHeaderContainer().getContent());
			Element header = (Element) doc.getElementsByTagNameNS(NS_SOAP, "Header").item(0);
			// A DSA key gets DSA-SHA1, and every other key algorithm gets RSA-SHA1.
			String algorithm = key.getAlgorithm().equals("DSA") ? XMLSignature.ALGO_ID_SIGNATURE_DSA
					: XMLSignature.ALGO_ID_SIGNATURE_RSA_SHA1;
			XMLSignature sig = new XMLSignature(doc, "", algorithm, Canonicalizer.ALGO_ID_C14N_OMIT_COMMENTS);
			// The Signature goes into the SOAP Header before the references are added. The
			// enveloped-signature transform then drops it from the digest of the document that
			// contains it.
			header.appendChild(sig.getElement());
			sig.addResourceResolver(new PayloadResolver(msg));

			Transforms transforms = new Transforms(doc);
			transforms.addTransform(Transforms.TRANSFORM_ENVELOPED_SIGNATURE);
			XPathContainer xpath = new XPathContainer(doc);
			xpath.setXPathNamespaceContext("SOAP", NS_SOAP);
			xpath.setXPath(XPATH);
			// The transforms run in this order: enveloped signature, then the actor XPath filter,
			// then canonicalization without comments.
			transforms.addTransform(Transforms.TRANSFORM_XPATH, xpath.getElementPlusReturns());
			transforms.addTransform(Transforms.TRANSFORM_C14N_OMIT_COMMENTS);
			// The empty URI refers to the whole SOAP document.
			sig.addDocument("", transforms, Constants.ALGO_ID_DIGEST_SHA1);
			for (Iterator i = msg.getPayloadContainers(); i.hasNext();) {
				PayloadContainer pc = (PayloadContainer) i.next();
				// Angle brackets are removed, so "<p1@x>" becomes cid:p1@x, and PayloadResolver
				// adds them back for the lookup.
				if (!pc.isExcludeFromSignature())
					sig.addDocument("cid:" + strip(pc.getContentId()), null, Constants.ALGO_ID_DIGEST_SHA1);
			}
			sig.addKeyInfo(cert);
			sig.sign(key);

			// Serializing after sign puts the SignatureValue into the header bytes.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			XMLUtils.outputDOM(doc, out);
			msg.getHeaderContainer().setContent(out.toByteArray());
		} catch (MSHException e) {
			throw e;
		} catch (Exception e) {
			throw new MSHException(MSHException.MSH_SIGN_ERROR, e.toString());
		}
	}

	/**
	 * True when the signature checks with a certificate that the CPA gives the sender.
	 */
	public boolean verifySignature(EBXMLMessage msg, CPA cpa) throws Exception {
		Document doc = parse(msg.getHeaderContainer().getContent());
		NodeList nl = doc.getElementsByTagNameNS(Constants.SignatureSpecNS, "Signature");
		// An unsigned message counts as not verified, not as an error.
		if (nl.getLength() == 0)
			return false;
		PartyId from = msg.getMessageHeader().getLastFromPartyId();
		PartyInfo partyInfo = cpa.getPartyInfo(from.toString(), from.getType());
		for (Iterator i = partyInfo.getCertificates(); i.hasNext();) {
			// A fresh XMLSignature is built from the first Signature element for each certificate
			// tried. Certificates come in HashMap order, and the first one that checks returns
			// true.
			XMLSignature sig = new XMLSignature((Element) nl.item(0), "");
			sig.addResourceResolver(new PayloadResolver(msg));
			if (sig.checkSignatureValue(((Certificate) i.next()).getX509Certificate()))
				return true;
		}
		return false;
	}

	private static Document parse(byte[] content) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Namespace awareness is needed for the getElementsByTagNameNS lookups on the result.
		dbf.setNamespaceAware(true);
		return dbf.newDocumentBuilder().parse(new ByteArrayInputStream(content));
	}

	private static String strip(String contentId) {
		// Only a leading "<" is tested, and then the first and last characters are dropped, so
		// "<a@b>" gives "a@b".
		return contentId.startsWith("<") ? contentId.substring(1, contentId.length() - 1) : contentId;
	}

	/**
	 * Resolves cid: references to the bytes of the message's payloads.
	 */
	static class PayloadResolver extends ResourceResolverSpi {
		private EBXMLMessage msg;

		PayloadResolver(EBXMLMessage msg) {
			this.msg = msg;
		}

		public boolean engineCanResolveURI(ResourceResolverContext context) {
			// Only cid: URIs are claimed, so other URIs are left to other resolvers.
			return context.uriToResolve != null && context.uriToResolve.startsWith("cid:");
		}

		public XMLSignatureInput engineResolveURI(ResourceResolverContext context) throws ResourceResolverException {
			// Strips "cid:" and restores the angle brackets to match the stored Content-ID.
			PayloadContainer pc = msg.getPayloadContainer("<" + context.uriToResolve.substring(4) + ">");
			try {
				// The whole payload is read into memory in 4096-byte chunks.
				InputStream in = pc.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] b = new byte[4096];
				for (int n; (n = in.read(b)) != -1;)
					out.write(b, 0, n);
				XMLSignatureInput input = new XMLSignatureInput(out.toByteArray());
				input.setSourceURI(context.uriToResolve);
				return input;
			} catch (Exception e) {
				// Any failure while reading, including a null container, becomes a
				// ResourceResolverException.
				throw new ResourceResolverException("generic.EmptyMessage", new Object[] { e.getMessage() },
						context.attr, context.baseUri);
			}
		}
	}
}
