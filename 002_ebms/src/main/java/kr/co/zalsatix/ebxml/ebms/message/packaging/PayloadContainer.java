/*
 * Holds one payload as a javax.mail MimeBodyPart, built either from a DataHandler plus a
 * Content-ID or by wrapping a part that already exists. Reads go straight to the part. Most
 * getters turn a MessagingException into "" or null instead of throwing, so callers must treat
 * those as unknown. The exclude-from-signature flag lives only in this object, beside the part,
 * and starts false.
 */
package kr.co.zalsatix.ebxml.ebms.message.packaging;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import javax.activation.DataHandler;
import javax.mail.MessagingException;
import javax.mail.internet.MimeBodyPart;

/**
 * One payload of an ebXML message: a MIME body part with its Content-ID.
 */
public class PayloadContainer implements Serializable {

  private MimeBodyPart _mimeBodyPart;
  private boolean _excludeFromSignature;

  /**
   * @param contentId the Content-ID with its angle brackets
   */
  public PayloadContainer(DataHandler dataHandler, String contentId) throws SOAPException {
    try {
      _mimeBodyPart = new MimeBodyPart();
      _mimeBodyPart.setDataHandler(dataHandler);
      _mimeBodyPart.setHeader("Content-ID", contentId);
      // The Content-Type header is copied from the DataHandler so the part's header states the
      // type of the data it carries.
      _mimeBodyPart.setHeader("Content-Type", dataHandler.getContentType());
    }
    catch (MessagingException e) {
      // Only the message text is kept; the MessagingException itself is not passed on.
      throw new SOAPException("PayloadContainer: " + e.getMessage());
    }
  }

  public PayloadContainer(MimeBodyPart mimeBodyPart) throws MessagingException {
    _mimeBodyPart = mimeBodyPart;
  }

  /**
   * The Content-ID as in the header, with its angle brackets; "" when there is none.
   */
  public String getContentId() {
    try {
      String id = _mimeBodyPart.getContentID();
      // An absent header gives "" rather than null, so callers can compare or concatenate without
      // a null check.
      return id == null ? "" : id;
    }
    catch (MessagingException e) {
      return "";
    }
  }

  public String getContentType() {
    try {
      return _mimeBodyPart.getContentType();
    }
    catch (MessagingException e) {
      return null;
    }
  }

  public InputStream getInputStream() throws MessagingException, IOException {
    return _mimeBodyPart.getInputStream();
  }

  public MimeBodyPart getMimeBodyPart() {
    return _mimeBodyPart;
  }

  public String getFileName() {
    try {
      return _mimeBodyPart.getFileName();
    }
    catch (MessagingException e) {
      return null;
    }
  }

  public void setFileName(String fileName) throws MessagingException {
    // A null name leaves any existing file name untouched.
    if (fileName != null)
      _mimeBodyPart.setFileName(fileName);
  }

  public boolean isExcludeFromSignature() {
    return _excludeFromSignature;
  }

  public void setExcludeFromSignature(boolean excludeFromSignature) {
    _excludeFromSignature = excludeFromSignature;
  }
}
