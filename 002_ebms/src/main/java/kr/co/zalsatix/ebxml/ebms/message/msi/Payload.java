package kr.co.zalsatix.ebxml.ebms.message.msi;

import java.io.IOException;
import java.io.Serializable;

import javax.xml.parsers.ParserConfigurationException;

import kr.co.zalsatix.ebxml.ebms.common.util.XMLUtil;
import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Payload represents a payload container.
 *
 */
public class Payload implements Serializable  {

    static final long serialVersionUID = -5624523821486523343L;

    /* Constant for MIME type */
    public static final String CONTENTTYPE_APPLICATION_XML = "application/xml";
    public static final String CONTENTTYPE_APPLICATION_OCTETSTREAM = "application/octet-stream";

    /**
     * Defaults to octet-stream. Only writeXML switches it to application/xml; writeBytes leaves it
     * unchanged, so XML written as bytes needs setContentType.
     */
    String	contentType			= CONTENTTYPE_APPLICATION_OCTETSTREAM;
    String  filename			= null;
    byte[]  content				= null;
    boolean excludeFromSignature= false;

    /**
     * Default Construcotr.
     */
    public Payload() {
    	// Content starts as a zero-length array rather than null, so readBytes returns an empty
    	// array before any write.
    	String content_null = "";
    	this.content = content_null.getBytes();
    }//Payload()

    /**
     * Sets the name of a data file and constructs a Payload object.
     * @param filename Name of data file.
     * @exception MSHException Exception thrown when an error occurs.
     */
    public Payload(String filename) throws MSHException {
    	String content_null = "";
    	this.content = content_null.getBytes();
       	// Only records the name; no file is read, so content stays empty until writeBytes or
       	// writeXML.
       	setFileName(filename);
    }//Payload()

    /**
     * Sets name of data file.
     * @param filename The name of data file.
     * @exception MSHException Exception thrown when an error occurs.
     */
    public void setFileName(String filename) throws MSHException {
        this.filename = filename;
    }//setFileName()

    /**
     * Returns name of data file.
     * @return Returns name of data file.
     * @exception MSHException Exception thrown when an error occurs.
     */
    public String getFileName() throws MSHException {
        return filename;
    }//getFileName()

    /**
     * Returns the content of payload object.
     * @return Returns the byte array of payload image.
     * @exception MSHException Exception thrown when an error occurs.
     */
    public byte[] readBytes() throws MSHException
    {
        // Returns the stored array itself, not a copy.
        return content;
    }//readBytes()

    /**
     * Returns the content of payload object.
     * @return Returns the xml document of payload image.
     * @exception MSHException Exception thrown when an error occurs.
     */
    public Document readXML() throws MSHException {
    	// Parses the current content on every call; each parser failure becomes MSHException 1619
    	// with the cause's type in the message.
    	try {
    		return XMLUtil.toDocument(content, false);
    	} catch (ParserConfigurationException e) {
            throw new MSHException(MSHException.MSH_PARSER_ERROR,
            						"ParserConfigurationException : " + e.getMessage());
    	} catch (SAXException e) {
            throw new MSHException(MSHException.MSH_PARSER_ERROR,
							"SAXException : " + e.getMessage());
		} catch (IOException e) {
            throw new MSHException(MSHException.MSH_PARSER_ERROR,
							"IOException : " + e.getMessage());
		}//try	
    }//readXML()
    
    /**
     * Sets the content of payload object.
     * @param bytes The byte array of payload image.
     * @exception MSHException Exception thrown when an error occurs.
     */
    public void writeBytes(byte[] bytes) throws MSHException {
        // Stores the caller's array without copying; null is accepted, and readBytes then returns
        // null.
        content = bytes;
    }//writeBytes()

    /**
     * Sets the content of payload object.
     * @param doc Document object to be loaded.
     * @exception MSHException Exception thrown when an error occurs.
     */
    public void writeXML(Document doc) throws MSHException {
    	try {
        	// The type is set before conversion, so if toByteArray throws, the type is already
        	// application/xml while content keeps the previous bytes.
        	contentType = CONTENTTYPE_APPLICATION_XML;
        	content = XMLUtil.toByteArray(doc);
    	} catch (IOException e) {
            throw new MSHException(MSHException.MSH_PARSER_ERROR,
							"IOException : " + e.getMessage());
		}//try    	
    }//writeXML()

    /**
     * Returns the content-type of payload object.
     * @return Returns the content-type of payload.
     */
    public String getContentType() {
        return contentType;
    }//getContentType()

    /**
     * Sets the content-type of payload object.
     * @param value The value of content-type.
     */
    public void setContentType(String value) {
        contentType = value;
    }//setContentType()

    /**
     * Returns whether excludeFromSignature is used or not.
     * @return whether excludeFromSignature is used or not.
     */
    public boolean isExcludeFromSignature() {
    	return excludeFromSignature;
    }//isExcludeFromSignature()

    /**
     * Sets whether excludeFromSignature is used or not.
     * @param value
     */
    public void setExcludeFromSignature(boolean value) {
    	this.excludeFromSignature = value;
    }//setExcludeFromSignature()
}//class
