/*
 * Field-less serializable type, the signature attachment that DepositPartyTypeDef holds by
 * reference.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * A signature attachment.
 */
public class SignatureAttachment implements java.io.Serializable {

    public SignatureAttachment() {
        super();
    }
}
