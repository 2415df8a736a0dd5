/*
 * Wraps a tp:Certificate element: the constructor records certId and, when a ds:KeyInfo is
 * present, an XML Security KeyInfo built from the first one. The three getters hand extraction of
 * the public key, secret key or X.509 certificate to that KeyInfo and turn KeyResolverException
 * into CPAException.
 */
package kr.co.zalsatix.ebxml.ebms.message.cpa;

import java.security.PublicKey;
import java.security.cert.X509Certificate;

import javax.crypto.SecretKey;

import org.apache.xml.security.keys.KeyInfo;
import org.apache.xml.security.keys.keyresolver.KeyResolverException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Certificate
{
    private PartyInfo partyInfo;
    
    private String certId ;
    private KeyInfo keyInfo;
    public Certificate( Element certificate, PartyInfo partyInfo ) throws CPAException
    {
        try
        {
            this.partyInfo = partyInfo;
            
            this.certId=certificate.getAttributeNS( CPA.NS_TP, "certId" );
            
            // Searches all descendants and uses only the first ds:KeyInfo found.
            NodeList list = certificate.getElementsByTagNameNS( CPA.NS_DS, "KeyInfo" );
            if( list.getLength() > 0 )
            {
                Element keyInfo = (Element)list.item( 0 );
                
                this.keyInfo = new KeyInfo( keyInfo, CPA.NS_DS );
            }
        }
        catch( Exception e )
        {
            throw new CPAException( "cannot parse tp:Certificate element : "+e.getMessage() );
        }
    }
   
    public String getCertId()
    {
        return certId;
    }
      
    /**
     * Needs a ds:KeyInfo in the element; without one keyInfo is null here, and the same holds for
     * the other two getters.
     */
    public PublicKey getPublicKey() throws CPAException
    {
        try
        {
            return keyInfo.getPublicKey();
        }
        catch( KeyResolverException e )
        {
            throw new CPAException( "cannot get public key : "+e.getMessage() );
        }
    }
    
    public SecretKey getSecretKey() throws CPAException
    {
        try
        {
            return keyInfo.getSecretKey();
        }
        catch( KeyResolverException e )
        {
            throw new CPAException( "cannot get secret key : "+e.getMessage() );
        }
    }
    
    public X509Certificate getX509Certificate() throws CPAException
    {
        try
        {
            return keyInfo.getX509Certificate();
        }
        catch( KeyResolverException e )
        {
            throw new CPAException( "cannot get X.509 Certificate : "+e.getMessage() );
        }
    }
}
