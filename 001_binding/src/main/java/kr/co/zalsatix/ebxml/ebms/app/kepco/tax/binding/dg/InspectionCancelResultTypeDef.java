/*
 * Holds an inspection cancel result as plain properties: five text codes and IDs, two date-times
 * kept as unparsed strings, and nested confirmation-organization and judgment-contact objects.
 * Callers fill it through the setters and then check it, either with validate, which hands the
 * whole object to Castor's Validator, or with isValid, which turns a validation failure into
 * false. Being abstract, the class is used through a concrete subclass.
 */
package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding.dg;

public abstract class InspectionCancelResultTypeDef implements java.io.Serializable {

    private String _code;
    private String _judgmentCode;
    /**
     * Date-times are stored as Strings; no parsing or format check happens in this class.
     */
    private String _judgmentDateTime;
    private String _inspectionConfirmationID;
    private String _inspectionConfirmationMethodCode;
    private InspectionConfirmationOrganization _inspectionConfirmationOrganization;
    private JudgmentContact _judgmentContact;
    private String _requestDateTime;
    private String _requestID;

    public InspectionCancelResultTypeDef() {
        super();
    }

    public String getCode() {
        return this._code;
    }

    public String getInspectionConfirmationID() {
        return this._inspectionConfirmationID;
    }

    public String getInspectionConfirmationMethodCode() {
        return this._inspectionConfirmationMethodCode;
    }

    public InspectionConfirmationOrganization getInspectionConfirmationOrganization() {
        return this._inspectionConfirmationOrganization;
    }

    public String getJudgmentCode() {
        return this._judgmentCode;
    }

    public JudgmentContact getJudgmentContact() {
        return this._judgmentContact;
    }

    public String getJudgmentDateTime() {
        return this._judgmentDateTime;
    }

    public String getRequestDateTime() {
        return this._requestDateTime;
    }

    public String getRequestID() {
        return this._requestID;
    }

    /**
     * Catches only ValidationException; any other runtime exception from validate still reaches
     * the caller.
     */
    public boolean isValid() {
        try {
            this.validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * Setters accept null and store it unchanged; whether an empty field is allowed is decided
     * later by validation.
     */
    public void setCode(String code) {
        this._code = code;
    }

    public void setInspectionConfirmationID(String inspectionConfirmationID) {
        this._inspectionConfirmationID = inspectionConfirmationID;
    }

    public void setInspectionConfirmationMethodCode(String inspectionConfirmationMethodCode) {
        this._inspectionConfirmationMethodCode = inspectionConfirmationMethodCode;
    }

    public void setInspectionConfirmationOrganization(InspectionConfirmationOrganization inspectionConfirmationOrganization) {
        this._inspectionConfirmationOrganization = inspectionConfirmationOrganization;
    }

    public void setJudgmentCode(String judgmentCode) {
        this._judgmentCode = judgmentCode;
    }

    public void setJudgmentContact(JudgmentContact judgmentContact) {
        this._judgmentContact = judgmentContact;
    }

    public void setJudgmentDateTime(String judgmentDateTime) {
        this._judgmentDateTime = judgmentDateTime;
    }

    public void setRequestDateTime(String requestDateTime) {
        this._requestDateTime = requestDateTime;
    }

    public void setRequestID(String requestID) {
        this._requestID = requestID;
    }

    public void validate()
        throws org.exolab.castor.xml.ValidationException {
        // A new Validator is made on each call; it checks this object against the descriptor
        // Castor finds for its runtime class and throws ValidationException when a rule is broken.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
