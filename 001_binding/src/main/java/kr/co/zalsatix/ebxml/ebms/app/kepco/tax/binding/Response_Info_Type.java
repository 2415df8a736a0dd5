package kr.co.zalsatix.ebxml.ebms.app.kepco.tax.binding;

/**
 * Class Response_Info_Type.
 */
@SuppressWarnings("serial")
public abstract class Response_Info_Type implements java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	/**
	 * 접수상태코드
	 * :[정상]41 [중복]42 [양식오류]43 [항목오류]44 [시스템오류]45 [대사오류]47 :결과생성상태(사용안함)
	 * :결과생성오류1(대체) :결과생성오류2(처리요청)
	 */
	private java.lang.String _status;

	/**
	 * 접수상태코드내용
	 * :정상 중복된KEY값 양식오류 항목값오류 시스템오류 대사오류
	 */
	private java.lang.String _status_Desc;

	/**
	 * 재접수구분
	 * 정상 접수후 결과처리에서 처리오류가 발생한 경우 처리요청을 위해 재접수를 요청한 경우 값 설정
	 * Response_Info_Type의 Status 항목이 41 일때만 값이 들어간다.
	 */
	private java.lang.String _job_Define;

	/**
	 * 취소롤백여부
	 * 결과처리에서 오류가 발생한 경우 결과처리를 취소하고 고지금액(경정금액)을 대체하도록 하는 조치결과를 전송하는 경우 값 설정
	 */
	private java.lang.String _is_Delete;

	/**
	 * 지연이자산출내용
	 * 60 :납부지연가산세의 분할납부
	 * 61 :납부지연가산세의 예정신고납부 등에 대한 과소신고납부가산세
	 * 62 :납부지연가산세의 납세고지서별 세액
	 * 63 :납부지연가산세의 체납분납부
	 */
	private java.lang.String _delay_Desc;

	/**
	 * 지연일수
	 */
	private java.lang.String _delay_Days;

	/**
	 * 지연이자율
	 */
	private java.lang.String _delay_Penalty_Rate;

	/**
	 * 지연가산금
	 */
	private java.lang.String _delay_Penalty_Amount;

	/**
	 * 기타공제환급금
	 * 대체, 처리요청(결과에 관련 금액 없을 경우 zero)
	 */
	private java.lang.String _predict_Return_Payment;

	/**
	 * 기타공제환급예정일시
	 * 대체, 처리요청(결과에 관련 금액 없을 경우 zero)
	 */
	private java.lang.String _predict_Return_DateTime;

	/**
	 * 문서유형
	 */
	private java.lang.String _document_Type_Code;

	// --------------/
	// - Methods -/
	// --------------/

	/**
	 * Returns the value of field 'delay_Days'. The field
	 * 'delay_Days' has the following description: 지연일수
	 * 
	 * @return the value of field 'delay_Days'.
	 */
	public java.lang.String getDelay_Days() {
		return this._delay_Days;
	}

	/**
	 * Returns the value of field 'delay_Desc'. The field
	 * 'delay_Desc' has the following description: 지연이자산출내용
	 * 60 :납부지연가산세의 분할납부
	 * 61 :납부지연가산세의 예정신고납부 등에 대한 과소신고납부가산세
	 * 62 :납부지연가산세의 납세고지서별 세액
	 * 63 :납부지연가산세의 체납분납부
	 * 
	 * @return the value of field 'delay_Desc'.
	 */
	public java.lang.String getDelay_Desc() {
		return this._delay_Desc;
	}

	/**
	 * Returns the value of field 'delay_Penalty_Amount'. The field
	 * 'delay_Penalty_Amount' has the following description:
	 * 지연가산금
	 * 
	 * @return the value of field 'delay_Penalty_Amount'.
	 */
	public java.lang.String getDelay_Penalty_Amount() {
		return this._delay_Penalty_Amount;
	}

	/**
	 * Returns the value of field 'delay_Penalty_Rate'. The field
	 * 'delay_Penalty_Rate' has the following description: 지연이자율
	 * 
	 * @return the value of field 'delay_Penalty_Rate'.
	 */
	public java.lang.String getDelay_Penalty_Rate() {
		return this._delay_Penalty_Rate;
	}

	/**
	 * Returns the value of field 'document_Type_Code'. The field
	 * 'document_Type_Code' has the following description: 문서유형
	 * 
	 * @return the value of field 'document_Type_Code'.
	 */
	public java.lang.String getDocument_Type_Code() {
		return this._document_Type_Code;
	}

	/**
	 * Returns the value of field 'is_Delete'. The field
	 * 'is_Delete' has the following description: 취소롤백여부
	 * 결과처리에서 오류가 발생한 경우 결과처리를 취소하고 고지금액(경정금액)을 대체하도록 하는 조치결과를 전송하는
	 * 경우 값 설정
	 * 
	 * @return the value of field 'is_Delete'.
	 */
	public java.lang.String getIs_Delete() {
		return this._is_Delete;
	}

	/**
	 * Returns the value of field 'job_Define'. The field
	 * 'job_Define' has the following description: 재접수구분
	 * 정상 접수후 결과처리에서 처리오류가 발생한 경우 처리요청을 위해 재접수를 요청한 경우 값 설정
	 * Response_Info_Type의 Status 항목이 41 일때만 값이 들어간다.
	 * 
	 * @return the value of field 'job_Define'.
	 */
	public java.lang.String getJob_Define() {
		return this._job_Define;
	}

	/**
	 * Returns the value of field 'predict_Return_DateTime'. The
	 * field 'predict_Return_DateTime' has the following
	 * description: 기타공제환급예정일시
	 * 대체, 처리요청(결과에 관련 금액 없을 경우 zero)
	 * 
	 * @return the value of field 'predict_Return_DateTime'.
	 */
	public java.lang.String getPredict_Return_DateTime() {
		return this._predict_Return_DateTime;
	}

	/**
	 * Returns the value of field 'predict_Return_Payment'. The
	 * field 'predict_Return_Payment' has the following
	 * description: 기타공제환급금
	 * 대체, 처리요청(결과에 관련 금액 없을 경우 zero)
	 * 
	 * @return the value of field 'predict_Return_Payment'.
	 */
	public java.lang.String getPredict_Return_Payment() {
		return this._predict_Return_Payment;
	}

	/**
	 * Returns the value of field 'status'. The field 'status' has
	 * the following description: 접수상태코드
	 * :[정상]41 [중복]42 [양식오류]43 [항목오류]44 [시스템오류]45
	 * [대사오류]47 :결과생성상태(사용안함) :결과생성오류1(대체)
	 * :결과생성오류2(처리요청)
	 * 
	 * @return the value of field 'status'.
	 */
	public java.lang.String getStatus() {
		// Returns null until setStatus is called. Every getter hands back exactly what was stored,
		// with no default.
		return this._status;
	}

	/**
	 * Returns the value of field 'status_Desc'. The field
	 * 'status_Desc' has the following description: 접수상태코드내용
	 * :정상 중복된KEY값 양식오류 항목값오류 시스템오류 대사오류
	 * 
	 * @return the value of field 'status_Desc'.
	 */
	public java.lang.String getStatus_Desc() {
		return this._status_Desc;
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		// Only ValidationException becomes false here, and any other exception from validate()
		// still reaches the caller. The failure message is dropped, so call validate() directly
		// when the reason is needed.
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Sets the value of field 'delay_Days'. The field 'delay_Days'
	 * has the following description: 지연일수
	 * 
	 * @param delay_Days
	 *            the value of field 'delay_Days'.
	 */
	public void setDelay_Days(java.lang.String delay_Days) {
		// A negative or non-numeric day count is accepted here unchanged.
		this._delay_Days = delay_Days;
	}

	/**
	 * Sets the value of field 'delay_Desc'. The field
	 * 'delay_Desc' has the following description: 지연이자산출내용
	 * 60 :납부지연가산세의 분할납부
	 * 61 :납부지연가산세의 예정신고납부 등에 대한 과소신고납부가산세
	 * 62 :납부지연가산세의 납세고지서별 세액
	 * 63 :납부지연가산세의 체납분납부
	 * 
	 * @param delay_Desc
	 *            the value of field 'delay_Desc'.
	 */
	public void setDelay_Desc(java.lang.String delay_Desc) {
		// The value is stored as given and is not limited to codes 60 to 63.
		this._delay_Desc = delay_Desc;
	}

	/**
	 * Sets the value of field 'delay_Penalty_Amount'. The field
	 * 'delay_Penalty_Amount' has the following description:
	 * 지연가산금
	 * 
	 * @param delay_Penalty_Amount
	 *            the value of field 'delay_Penalty_Amount'.
	 */
	public void setDelay_Penalty_Amount(
			java.lang.String delay_Penalty_Amount) {
		// Days, rate and amount are plain strings. Nothing here rejects a non-numeric value, so
		// any format check is left to validate() or to whoever reads the value.
		this._delay_Penalty_Amount = delay_Penalty_Amount;
	}

	/**
	 * Sets the value of field 'delay_Penalty_Rate'. The field
	 * 'delay_Penalty_Rate' has the following description: 지연이자율
	 * 
	 * @param delay_Penalty_Rate
	 *            the value of field 'delay_Penalty_Rate'.
	 */
	public void setDelay_Penalty_Rate(
			java.lang.String delay_Penalty_Rate) {
		// The rate is stored as text with no range or scale check, so callers must agree on its
		// format.
		this._delay_Penalty_Rate = delay_Penalty_Rate;
	}

	/**
	 * Sets the value of field 'document_Type_Code'. The field
	 * 'document_Type_Code' has the following description: 문서유형
	 * 
	 * @param document_Type_Code
	 *            the value of field 'document_Type_Code'.
	 */
	public void setDocument_Type_Code(
			java.lang.String document_Type_Code) {
		this._document_Type_Code = document_Type_Code;
	}

	/**
	 * Sets the value of field 'is_Delete'. The field 'is_Delete'
	 * has the following description: 취소롤백여부
	 * 결과처리에서 오류가 발생한 경우 결과처리를 취소하고 고지금액(경정금액)을 대체하도록 하는 조치결과를 전송하는
	 * 경우 값 설정
	 * 
	 * @param is_Delete
	 *            the value of field 'is_Delete'.
	 */
	public void setIs_Delete(java.lang.String is_Delete) {
		// This is a string, not a boolean, and no value is interpreted here.
		this._is_Delete = is_Delete;
	}

	/**
	 * Sets the value of field 'job_Define'. The field 'job_Define'
	 * has the following description: 재접수구분
	 * 정상 접수후 결과처리에서 처리오류가 발생한 경우 처리요청을 위해 재접수를 요청한 경우 값 설정
	 * Response_Info_Type의 Status 항목이 41 일때만 값이 들어간다.
	 * 
	 * @param job_Define
	 *            the value of field 'job_Define'.
	 */
	public void setJob_Define(java.lang.String job_Define) {
		// Nothing here enforces the rule that job_Define is filled only when status is 41. The
		// value is stored whatever status holds, and the two setters may be called in either
		// order.
		this._job_Define = job_Define;
	}

	/**
	 * Sets the value of field 'predict_Return_DateTime'. The field
	 * 'predict_Return_DateTime' has the following description:
	 * 기타공제환급예정일시
	 * 대체, 처리요청(결과에 관련 금액 없을 경우 zero)
	 * 
	 * @param predict_Return_DateTime
	 *            the value of field 'predict_Return_DateTime'.
	 */
	public void setPredict_Return_DateTime(
			java.lang.String predict_Return_DateTime) {
		this._predict_Return_DateTime = predict_Return_DateTime;
	}

	/**
	 * Sets the value of field 'predict_Return_Payment'. The field
	 * 'predict_Return_Payment' has the following description:
	 * 기타공제환급금
	 * 대체, 처리요청(결과에 관련 금액 없을 경우 zero)
	 * 
	 * @param predict_Return_Payment
	 *            the value of field 'predict_Return_Payment'.
	 */
	public void setPredict_Return_Payment(
			java.lang.String predict_Return_Payment) {
		// No zero is put in here. A null or empty argument is stored as given, so the "zero" for
		// an absent amount has to come from the caller.
		this._predict_Return_Payment = predict_Return_Payment;
	}

	/**
	 * Sets the value of field 'status'. The field 'status' has the
	 * following description: 접수상태코드
	 * :[정상]41 [중복]42 [양식오류]43 [항목오류]44 [시스템오류]45 [대사오류]47
	 * :결과생성상태(사용안함) :결과생성오류1(대체) :결과생성오류2(처리요청)
	 * 
	 * @param status
	 *            the value of field 'status'.
	 */
	public void setStatus(java.lang.String status) {
		// Status is kept as text, so a code matches only by string equality. For example "41",
		// "041" and " 41" are three different values. Nothing here checks the code against the
		// listed values or keeps status_Desc in step with it.
		this._status = status;
	}

	/**
	 * Sets the value of field 'status_Desc'. The field
	 * 'status_Desc' has the following description: 접수상태코드내용
	 * :정상 중복된KEY값 양식오류 항목값오류 시스템오류 대사오류
	 * 
	 * @param status_Desc
	 *            the value of field 'status_Desc'.
	 */
	public void setStatus_Desc(java.lang.String status_Desc) {
		this._status_Desc = status_Desc;
	}

	/**
	 * Method validate
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according
	 *             to the schema
	 */
	public void validate()
			throws org.exolab.castor.xml.ValidationException {
		// The schema rules are not held in this class. Castor's Validator looks them up for the
		// object's actual class, so what passes depends on the concrete type behind this abstract
		// one. A new Validator is built on every call, so nothing carries over between checks.
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
