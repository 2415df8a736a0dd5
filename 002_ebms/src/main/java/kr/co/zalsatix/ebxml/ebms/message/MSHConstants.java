/*
 * String constants shared by the message handler: namespace URIs for the ebXML header, XML
 * Signature, XML Schema instance, SOAP envelope, XLink and the xml prefix, MIME header names and
 * values, SOAP actor URIs, the ebXML message service and its action names, error codes and message
 * status values. Every field is a public static final String, so callers read the values directly
 * and no instance is ever needed. There are no methods and no state beyond these constants.
 */
package kr.co.zalsatix.ebxml.ebms.message;

public class MSHConstants
{
    /**
     * NS_EB and NS_EB_LOCATION hold the same URI; the location form pairs with a namespace where a
     * schema location is written.
     */
    public static final String NS_EB                      = "http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd" ;
    public static final String NS_EB_LOCATION             = "http://www.oasis-open.org/committees/ebxml-msg/schema/msg-header-2_0.xsd" ;
    public static final String NS_DS                      = "http://www.w3.org/2000/09/xmldsig#" ;
    public static final String NS_XSI                     = "http://www.w3.org/2001/XMLSchema-instance" ;
    public static final String NS_SOAP                    = "http://schemas.xmlsoap.org/soap/envelope/" ;
    public static final String NS_SOAP_LOCATION           = "http://www.oasis-open.org/committees/ebxml-msg/schema/envelope.xsd" ;
    public static final String NS_XLINK                   = "http://www.w3.org/1999/xlink" ;
    public static final String NS_XML                     = "http://www.w3.org/XML/1998/namespace";
    
    /**
     * Header names and values for the MIME parts of a message; content-length is written in lower
     * case while the other header names are mixed case.
     */
    public static final String MIME_HEADER_CONTENT_TYPE       = "Content-Type"      ;
    public static final String MIME_HEADER_TEXT_XML           = "text/xml"          ;
    public static final String MIME_HEADER_CONTENT_ID         = "Content-ID"        ;
    public static final String MIME_HEADER_CHARSET            = "charset"           ;
    public static final String MIME_HEADER_UTF8               = "UTF-8"             ;
    public static final String MIME_HEADER_APPLICATION_XML    = "application/xml"   ;
    public static final String MIME_HEADER_CONTENT_LENGTH     = "content-length"    ;
    public static final String MIME_HEADER_SOAPACTION         = "SOAPAction"        ;

    /**
     * Actor URIs that say which MSH on the route must process a header element, including the
     * plain SOAP next-actor URI.
     */
    public static final String ACTOR_NEXT_MSH             = "urn:oasis:names:tc:ebxml-msg:actor:nextMSH";
    public static final String ACTOR_TO_PARTY_MSH         = "urn:oasis:names:tc:ebxml-msg:actor:toPartyMSH";
    public static final String ACTOR_NEXT                 = "http://schemas.xmlsoap.org/soap/actor/next";

    
    /**
     * Service and action values carried by messages addressed to the message service itself rather
     * than to an application.
     */
    public static final String SERVICE_EBXML_MSG          = "urn:oasis:names:tc:ebxml-msg:service";
    public static final String ACTION_MESSAGEERROR        = "MessageError";
    public static final String ACTION_PING                = "Ping";
    public static final String ACTION_PONG                = "Pong";
    public static final String ACTION_STATUS_REQUEST      = "StatusRequest";
    public static final String ACTION_STATUC_RESPONSE     = "StatusResponse";

    /**
     * Error code values, all qualified by the context URI above.
     */
    public static final String ERROR_CODE_CONTEXT             = "urn:oasis:names:tc:ebxml-msg:service:error";
    public static final String ERROR_CODE_VALUENOTRECOGNIZED  = "ValueNotRecognized";
    public static final String ERROR_CODE_NOTSUPPORTED        = "NotSupported";
    public static final String ERROR_CODE_INCONSISTENT        = "Inconsistent";
    public static final String ERROR_CODE_OTHERXML            = "OtherXml";
    public static final String ERROR_CODE_DELIVERYFAILURE     = "DeliveryFailure";
    public static final String ERROR_CODE_TIMETOLIVEEXPIRED   = "TimeToLiveExpired";
    public static final String ERROR_CODE_SECURITYFAILURE     = "SecurityFailure";
    public static final String ERROR_CODE_MIMEPROBLEM         = "MimeProblem";
    public static final String ERROR_CODE_UNKNOWN             = "Unknown";

    /**
     * Status values a status response can report for a queried message.
     */
    public static final String STATUS_UNAUTHORIZED        = "UnAuthorized";
    public static final String STATUS_NOTRECOGNIZED       = "NotRecognized";
    public static final String STATUS_RECEIVED            = "Received";
    public static final String STATUS_PROCESSED           = "Processed";
    public static final String STATUS_FORWARDED           = "Forwarded";

    public static final String PRODUCT_NAME               = "ZalsaTix MSH V2.2";
}
