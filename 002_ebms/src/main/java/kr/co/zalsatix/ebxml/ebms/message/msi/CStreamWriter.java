/*
 * Builds reply frames on a DataOutputStream: the marker text ===> followed by a decimal result
 * code, optionally followed by a Message header in the same layout that
 * CStreamReader.writeToStream produces. The marker and code use the platform default charset,
 * while message strings use EUC_KR with their byte lengths sent first. Write errors in
 * writeSuccess and writeFailure are printed and not rethrown.
 */
package kr.co.zalsatix.ebxml.ebms.message.msi;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CStreamWriter {

    private String encoding = "EUC_KR";

    private int buf_size = 512;

    private int cmd_type = 0;

    private String[] cmdArgs;

    private Message message = null;

 
    /**
     * Sends ===>1000 with no length prefix or terminator, then the message header when msg is not
     * null. The code string round-trips through Integer, so it is always the four digits 1000. If
     * the marker write fails, the message is not attempted; the exception is printed and the
     * method returns normally.
     */
    public void writeSuccess(DataOutputStream out, Message msg) {

        String split = "===>";
        byte[] messageSplit = split.getBytes();

        //result code 
        String cd = "1000";

        Integer it = new Integer(cd);

        String cds = it.toString();

        byte[] code = cds.getBytes();

        if (msg == null) {
            try {
                out.write(messageSplit);
                out.write(code);
            } catch (Exception e) {
                System.out.println("Error : " + e.toString());
            }

        } else {
             try {
                out.write(messageSplit);
                out.write(code);
                writeMessage(out, msg);
            } catch (Exception e) {
                System.out.println("Error : " + e.toString());
            }
        }

    }

    /**
     * Sends ===> and icode in decimal with no padding, so the code's width varies: icode 7 gives
     * ===>7 and -45 gives ===>-45.
     */
    public void writeFailure(DataOutputStream out, int icode) {

        String split = "===>";
        byte[] messageSplit = split.getBytes();

        //error code 
        Integer it = new Integer(icode);

        String cds = it.toString();

        byte[] code = cds.getBytes();

        try {
            out.write(messageSplit);
            out.write(code);
        } catch (Exception e) {
            System.out.println("Error : " + e.toString());
        }

    }

  
    /**
     * Same length rule as CStreamReader.writeInt with the arguments swapped: the byte count in
     * EUC_KR, or 0 for null.
     */
    public void writeInt(DataOutputStream out, String st) throws IOException {

        try {
            if (st == null) {
                out.writeInt(0);
            } else {
                byte[] strBytes = st.getBytes(encoding);
                System.out.println(" length :" + strBytes.length);
                out.writeInt(strBytes.length);
            }
        } catch (Exception e) {
            System.out.println(e.toString());
            throw e;
        }

    }

	  /**
	   * Writes the encoded bytes alone; null writes nothing, pairing with the 0 length from
	   * writeInt.
	   */
	  public void writeBytes(DataOutputStream out, String st) throws IOException {

        String temp = "";
        try {
            if (st == null) {

                out.write(temp.getBytes(encoding));
            } else {
                byte[] strBytes = st.getBytes(encoding);
                out.write(strBytes);

            }
        } catch (Exception e) {
            System.out.println(e.toString());
            throw e;
        }

    }

    /**
     * Sends 1 for true and 0 for false as a 4-byte int.
     */
    public void writeBool(DataOutputStream out, boolean val) throws IOException {
        try {
            if (val) {
                out.writeInt(1);
            } else {
                out.writeInt(0);
            }
        } catch (Exception e) {
            System.out.println(e.toString());
            throw e;
        }
    }

    /**
     * Writes a leading int 4 (the length of test), 17 lengths, 5 flags and 17 bodies, with no
     * payloads; the byte sequence equals CStreamReader.writeToStream for the same Message. Lengths
     * and bodies come from separate getter calls, so the Message must not change while this runs.
     */
    public void writeMessage(DataOutputStream out, Message message) throws IOException {

        writeInt(out, "test");
        //from party id
        writeInt(out, message.getFromPartyId());

        //from party id type
        writeInt(out, message.getFromPartyIdType());

        //from role
        writeInt(out, message.getFromRole());

        //to party id
        writeInt(out, message.getToPartyId());

        //to party id type
        writeInt(out, message.getToPartyIdType());

        //to role
        writeInt(out, message.getToRole());

        //cpa id
        writeInt(out, message.getCPAId());

        //conversation id
        writeInt(out, message.getConversationId());

        //service
        writeInt(out, message.getService());

        //service type
        writeInt(out, message.getServiceType());

        //action
        writeInt(out, message.getAction());

        //message id
        writeInt(out, message.getMessageId());

        //ref to message id
        writeInt(out, message.getRefToMessageId());

        //length of timestamp
        if (message.getTimestamp() != null) {
            writeInt(out, message.getTimestamp().toString());
        } else {
            writeInt(out, "");
        }

        //length of timetolive
        if (message.getTimeToLive() != null) {
            writeInt(out, message.getTimeToLive().toString());
        } else {
            writeInt(out, "");
        }

        //description
        writeInt(out, message.getDescription());

        //status
        writeInt(out, message.getStatus());

        //ack request
        writeBool(out, message.isAckRequested());

        //ack signature request
        writeBool(out, message.isAckSignatureRequested());

        //sync reply
        writeBool(out, message.isSyncReply());

        //duplicate elimination
        writeBool(out, message.isDuplicateElimination());

        //message order
        writeBool(out, message.isMessageOrder());


        //from party id
        writeBytes(out, message.getFromPartyId());

        //from party id type
        writeBytes(out, message.getFromPartyIdType());

        //from role
        writeBytes(out, message.getFromRole());

        //to party id
        writeBytes(out, message.getToPartyId());

        //to party id type
        writeBytes(out, message.getToPartyIdType());

        //to role
        writeBytes(out, message.getToRole());

        //cpa id
        writeBytes(out, message.getCPAId());

        //conversation id
        writeBytes(out, message.getConversationId());

        //service
        writeBytes(out, message.getService());

        //service type
        writeBytes(out, message.getServiceType());

        //action
        writeBytes(out, message.getAction());

        //message id
        writeBytes(out, message.getMessageId());

        //ref to message id
        writeBytes(out, message.getRefToMessageId());

        //timestamp
        if (message.getTimestamp() != null) {
            writeBytes(out, message.getTimestamp().toString());
        } else {
            writeBytes(out, "");
        }

        //timetolive
        if (message.getTimeToLive() != null) {
            writeBytes(out, message.getTimeToLive().toString());
        } else {
            writeBytes(out, "");
        }

        //description
        writeBytes(out, message.getDescription());

        //status
        writeBytes(out, message.getStatus());


    }

    /**
     * write byte[] to file
     */
    private void writeByteArray(byte[] bb, String filen) {
        try {
            // The working directory, resolved and ending in a separator, so that a sibling
            // directory whose name merely starts with the same text does not pass the prefix
            // check.
            String basePath = new File("").getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            // The canonical form resolves .. and symbolic links, so a name like ../x is judged by
            // where it actually lands. Anything outside the working directory is refused with a
            // message and nothing is written.
            File fn = new File(filen).getCanonicalFile();
            if (!fn.getPath().startsWith(basePath)) {
                System.out.println("Invalid file name : " + filen);
                return;
            }
            FileOutputStream fos = new FileOutputStream(fn);
            fos.write(bb);
            fos.close();

        } catch (IOException e) {
            System.out.println(e);
        }
    }
}
