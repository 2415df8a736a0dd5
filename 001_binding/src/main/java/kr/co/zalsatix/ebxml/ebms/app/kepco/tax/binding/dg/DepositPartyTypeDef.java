package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

/**
 * A deposit party: a forwarder party's id, name, company, contact and address, and a signature
 * attachment.
 */
public abstract class DepositPartyTypeDef extends ForwarderPartyTypeDef {

    private SignatureAttachment _signatureAttachment;

    public DepositPartyTypeDef() {
        super();
    }

    public SignatureAttachment getSignatureAttachment() {
        return this._signatureAttachment;
    }

    public void setSignatureAttachment(SignatureAttachment signatureAttachment) {
        this._signatureAttachment = signatureAttachment;
    }
}
