/*
 * Captures a NamespaceSupported element of a CPA: the namespace text plus its tp:location and
 * tp:version attributes, which read as empty strings when absent.
 */
package kr.co.zalsatix.ebxml.ebms.message.cpa;

import kr.co.zalsatix.ebxml.ebms.common.util.XMLUtil;

import org.w3c.dom.Element;

public class NamespaceSupported
{
    private String namespace;
    private String location;
    private String version;

    public NamespaceSupported( Element namespaceSupported )
    {
        namespace = XMLUtil.getText( namespaceSupported );
        location = namespaceSupported.getAttributeNS( CPA.NS_TP, "location" );
        version = namespaceSupported.getAttributeNS( CPA.NS_TP, "version" );
    }
}
