package kr.co.zalsatix.ebxml.ebms.app.adapter.kepco;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.Iterator;

import kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.TaxInvoice;
import kr.co.zalsatix.ebxml.ebms.common.util.XMLUtil;
import kr.co.zalsatix.ebxml.ebms.message.msi.Message;
import kr.co.zalsatix.ebxml.ebms.message.msi.MessageConverter;
import kr.co.zalsatix.ebxml.ebms.message.msi.Payload;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * KEPCO conversion of an outgoing message: each payload that is a tax invoice (root TaxInvoice in
 * http://www.kiec.or.kr/kis) is read and validated through the binding library. Every payload is
 * sent as the application gave it. An invalid tax invoice throws.
 */
public class ConvertMessage implements MessageConverter {

    static final String NS_KIS = "http://www.kiec.or.kr/kis";

    public ConvertMessage() {
    }

    public void convert(Message msg) throws Exception {
        if (msg.getPayloads() == null)
            return;
        for (Iterator i = msg.getPayloads().iterator(); i.hasNext();) {
            Payload payload = (Payload) i.next();
            byte[] bytes = payload.readBytes();
            String encoding = taxInvoiceEncoding(bytes);
            if (encoding == null)
                continue;
            TaxInvoice.unmarshal(new InputStreamReader(new ByteArrayInputStream(bytes), encoding)).validate();
        }
    }

    /**
     * The document's encoding when the bytes are a tax invoice, else null.
     */
    private static String taxInvoiceEncoding(byte[] bytes) {
        try {
            Document doc = XMLUtil.toDocument(bytes, false);
            Element root = doc.getDocumentElement();
            if (!"TaxInvoice".equals(root.getLocalName()) || !NS_KIS.equals(root.getNamespaceURI()))
                return null;
            return doc.getXmlEncoding() == null ? "UTF-8" : doc.getXmlEncoding();
        } catch (Exception e) {
            return null;
        }
    }
}
