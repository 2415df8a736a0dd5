package kr.co.zalsatix.ebxml.ebms.message.packaging;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.activation.DataSource;

public class PayloadDataSource implements DataSource {
   private final String contentType;
   private final String name;
   private final InputStream inputStream;
   private byte[] data;

   /**
    * The file is opened here, so a missing file fails at construction rather than on the first
    * read.
    */
   public PayloadDataSource(String filename, String c_type) throws IOException {
      this(new FileInputStream(filename), c_type, filename);
   }

   public PayloadDataSource(File file, String c_type) throws IOException {
      this(new FileInputStream(file), c_type, file.getName());
   }

   public PayloadDataSource(InputStream inputstream, String c_type) throws IOException {
      this(inputstream, c_type, null);
   }

   public PayloadDataSource(InputStream inputstream, String c_type, String filename) throws IOException {
      contentType = c_type;
      // without a name, the class name is used
      if (filename == null)
         name = PayloadDataSource.class.getName();
      else
         name = filename;
      inputStream = inputstream;
   }

   public PayloadDataSource(byte data[], String c_type) {
      this(data, c_type, null);
   }

   public PayloadDataSource(byte data[], String c_type, String filename) {
      contentType = c_type;
      if (filename == null)
         name = PayloadDataSource.class.getName();
      else
         name = filename;
      // The array is wrapped, not copied, so changes to it before reading show up in the stream.
      inputStream = new ByteArrayInputStream(data);
      this.data = data;
   }

   public String getContentType() {
      return contentType;
   }

   /**
    * A byte array source gives a new stream from the start on every call. A stream or file source
    * returns the same stream, so once it has been read, a later caller does not get the data from
    * the start.
    */
   public InputStream getInputStream() throws IOException {
      return data != null ? new ByteArrayInputStream(data) : inputStream;
   }

   public String getName() {
      return name;
   }

   public OutputStream getOutputStream() throws IOException {
      return null;
   }
}
