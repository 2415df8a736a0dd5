/*
 * A checked exception used across the MSH that pairs its message with an integer error code. The
 * constants below are the codes. A caller picks one when constructing the exception, reads it back
 * with getCode and may overwrite it with setCode. Without an explicit code, the exception reports
 * MSH_UNKNOWN_ERROR, 1901, because the code field starts at that value.
 */
package kr.co.zalsatix.ebxml.ebms.message.handler;

/**
* MSHException is used by all the modules of the MSH. It contains the error 
* code and description.
* <br><br>                    
**/
public class MSHException extends java.lang.Exception {
	/**
	 * A fixed serialization id keeps serialized instances readable while this value stays
	 * unchanged.
	 */
	static final long serialVersionUID=-2269177277272396130L;

    /**
     * The hundreds digit groups the codes: 10xx for initialization, 12xx for the MSI connection,
     * 13xx for delivery and sending, 14xx for the database, 15xx for parameters and persistence,
     * 16xx for message processing, 18xx for consumers and 19xx for unknown errors.
     */
    public static final int MSH_INITIALIZE_FAILURE                  = 1001;
	public static final int MSH_CANNOT_CONNECT_TO_MSI               = 1201;
	public static final int MSH_CHECK_MSH_VERSION                   = 1202;
	public static final int MSH_USER_AUTHENTICATION_ERROR           = 1203;
	public static final int MSH_DELIVERY_FAILURE                    = 1301;
	public static final int MSH_SENDING_ERROR                       = 1302;
	public static final int MSH_REQUEST_TIMED_OUT                   = 1303;
	public static final int MSH_RESEND_CANCEL_FAILURE               = 1304;
    public static final int MSH_DATABASE_DRIVER_NOT_FOUND           = 1401;
    public static final int MSH_DATABASE_DRIVER_INSTANTIATION_FAILURE = 1402;
	public static final int MSH_DATABASE_DRIVER_ACCESS_FAILURE      = 1403;
	public static final int MSH_DATABASE_SQL_EXCEPTION              = 1404;
    public static final int MSH_DATABASE_CONNECTION_NUMBER_FAILURE  = 1405;
    public static final int MSH_DATABASE_POOLNAME_NULL              = 1406;
	/**
	 * 1502 is declared before 1501. Only the numeric values matter when codes are compared.
	 */
	public static final int MSH_PERSISTENCE_OPERATION_FAILURE       = 1502;
	public static final int MSH_PARAMETER_VALUE_ERROR               = 1501;
	
    /**
     * The 16xx block runs from 1611 to 1634 without gaps. Upper-case and mixed-case names share
     * that range.
     */
    public static final int MSH_TimeToLiveExpired                   = 1611;	
	public static final int MSH_SecurityFailure                     = 1612;
	public static final int MSH_MimeProblem                         = 1613;
	public static final int MSH_MalformedURL                        = 1614;
	public static final int MSH_CPA_ATTRIBUTE_NULL                  = 1615;
	public static final int MSH_MSG_ATTRIBUTE_NULL                  = 1616;	
	public static final int MSH_TRANSPORT_NOT_FOUND                = 1617;
	public static final int MSH_DOCEXCHANGE_NOT_FOUND               = 1618;
	public static final int MSH_PARSER_ERROR                        = 1619;
	public static final int MSH_RESPONSE_PARSE_ERROR                = 1620;
	public static final int MSH_BEFORE_SENDING_ERROR                = 1621;
	public static final int MSH_ERRORLIST_NOT_FOUND                 = 1622;
	public static final int MSH_RESPONSE_GENERATE_ERROR             = 1623;
	public static final int MSH_ERRORLIST_GENERATE_ERROR            = 1624;
	public static final int MSH_ACK_GENERATE_ERROR                  = 1625;
	public static final int MSH_SIGN_ERROR                          = 1626;
	public static final int MSH_NOT_FOUND_CPA						= 1627;
	public static final int MSH_KEYSTORE_ERROR                      = 1628;
	public static final int MSH_CERTIFICATE_ERROR                   = 1629;
	public static final int MSH_PACKAGING_ERROR					    = 1630;
    
    public static final int MSH_ValueNotRecognized                  = 1631;	
	public static final int MSH_NotSupported                        = 1632;
	public static final int MSH_Inconsistent                        = 1633;
	public static final int MSH_OtherXml	                        = 1634;
	
	/**
	 * In the 18xx block, the tens digit separates general consumer errors (180x) from local
	 * listener errors (182x) and remote daemon errors (183x). Within the local and remote pairs,
	 * units digit 1 marks finding the consumer and 2 marks running it. MessageConsumerHandler
	 * raises 1821, 1822, 1831 and 1832.
	 */
	public static final int MSH_CONSUMER_ERROR                      = 1801;
	public static final int MSH_CONSUMER_EXEC_ERROR                 = 1802;
	public static final int MSH_CONSUMER_LOCAL_FINDING_FAILURE      = 1821;
	public static final int MSH_CONSUMER_LOCAL_EXEC_ERROR           = 1822;	
	public static final int MSH_CONSUMER_REMOTE_FINDING_FAILURE     = 1831;
	public static final int MSH_CONSUMER_REMOTE_EXEC_ERROR          = 1832;	
	
	/**
	 * This is also the default value of the code field.
	 */
	public static final int MSH_UNKNOWN_ERROR                       = 1901;
	

                                   
    /*---------------------------------------------------------------------
     변수 선언부분
    ---------------------------------------------------------------------*/
    int code=MSH_UNKNOWN_ERROR;

    /*---------------------------------------------------------------------
      - 함수명 : MSHException()
      - 기능 : 생성자
      - 입력값 : 없음
      - 반환값 : MSHException 객체
      - 참조함수 : 없음
      - 참조테이블 : 없음
      - 기타참고사항 : 없음
     ---------------------------------------------------------------------*/  
    
    public MSHException(){}
    

    /*---------------------------------------------------------------------
      - 함수명 : MSHException(int code, String msg)
      - 기능 : MSH 예외처리에 사용
      - 입력값 : MSH Exception code, error Message
      - 반환값 : MSHException 객체
      - 참조함수 : 없음
      - 참조테이블 : 없음
      - 기타참고사항 : 없음
     ---------------------------------------------------------------------*/    
    public  MSHException(int code, String msg){
        // The message goes to Exception, so getMessage returns it, while the code is stored
        // separately. Any int is accepted, including values not listed above.
        super(msg);
        this.code=code;
    }

    
    /*---------------------------------------------------------------------
    - 함수명 : getCode()
    - 기능 : error code 반환
    - 입력값 : 없음
    - 반환값 : error code
    - 참조함수 : 없음
    - 참조테이블 : 없음
    - 기타참고사항 : 없음
    ---------------------------------------------------------------------*/
     public int getCode(){
        // Returns 1901 for an exception made with the no-argument constructor, which also leaves
        // the message null.
        return code;
     }
     
     
    /*---------------------------------------------------------------------
    - 함수명 : setCode(int s)
    - 기능 : error code 할당
    - 입력값 : error code
    - 반환값 : 없음
    - 참조함수 : 없음
    - 참조테이블 : 없음
    - 기타참고사항 : 없음
    ---------------------------------------------------------------------*/
    public void setCode( int s) {
       // Changing the code leaves the message as it was.
       code = s ;
    }
     
}
