/*
 * Serves as an abstract, serializable base that holds a revision string plus ApplicationArea and
 * DataArea parts. It can check itself against its Castor binding rules on demand, either by
 * throwing from validate or by answering a boolean from isValid.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

public abstract class TaxInvoice_Details implements java.io.Serializable {
    private java.lang.String _revision;

    private ApplicationArea _applicationArea;

    private DataArea _dataArea;

    public TaxInvoice_Details() {
        super();
    } 

public ApplicationArea getApplicationArea(
    ) {
        return this._applicationArea;
    }

    public DataArea getDataArea(
    ) {
        return this._dataArea;
    }

    public java.lang.String getRevision(
    ) {
        return this._revision;
    }

    public boolean isValid(
    ) {
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            // Only a ValidationException is turned into false; other runtime exceptions from
            // validation still propagate to the caller.
            return false;
        }
        return true;
    }

    public void setApplicationArea(
            ApplicationArea applicationArea) {
        this._applicationArea = applicationArea;
    }

    public void setDataArea(
            DataArea dataArea) {
        this._dataArea = dataArea;
    }

    public void setRevision(
            java.lang.String revision) {
        this._revision = revision;
    }

    public void validate(
    ) throws org.exolab.castor.xml.ValidationException {
        // Each call creates a new Validator, which checks this object against the class descriptor
        // Castor finds for its runtime type.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
