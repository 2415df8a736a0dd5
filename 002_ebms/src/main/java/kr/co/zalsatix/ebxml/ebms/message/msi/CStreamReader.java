/*
 * Decodes binary requests from a DataInputStream into either a command code with its arguments or
 * a Message with up to five payloads, and encodes a Message's header back onto a DataOutputStream.
 * Every integer is a 4-byte big-endian value from readInt or writeInt, and every string is raw
 * EUC_KR bytes whose length was sent ahead of it, so the reader first takes all lengths and flags
 * and only then the bodies, in the same order. Strings that are read pass through makeStringTrim
 * to drop zero padding and surrounding spaces. The Message made in the constructor is the one
 * readMessage fills and getMessage returns, so a second readMessage on the same reader writes into
 * that same object.
 */
package kr.co.zalsatix.ebxml.ebms.message.msi;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;

public class CStreamReader {

    /**
     * Charset for every string conversion in this class; an unknown charset name surfaces as
     * UnsupportedEncodingException, which is an IOException and so passes through the existing
     * catch blocks.
     */
    private String encoding = "EUC_KR";

    /**
     * Command code from the last readCommand that got far enough to read it; 0 before that.
     */
    private int cmd_type = 0;

    /**
     * Arguments of the last readCommand; null until the first call reaches the array allocation.
     */
    private String[] cmdArgs;

    private Message message = null;

    public CStreamReader() {

        cmd_type = 0;
        message = new Message();
    }

    public int getCmdType() {
        return cmd_type;
    }

    public String[] getCmdArgs() {
        return this.cmdArgs;
    }

    public Message getMessage() {
        return this.message;
    }

    /**
     * Reads a command frame: an int command type, an int argument count, then that many 256-byte
     * blocks, each decoded and cut at its first zero byte. A count of 0 gives an empty array and
     * reads nothing more. A negative count makes the array allocation throw
     * NegativeArraySizeException, which the IOException catch does not handle. If the stream ends
     * inside a block, readFully throws EOFException, which is logged and rethrown; by then
     * cmd_type holds the new code and cmdArgs holds a partly filled array.
     */
    public void readCommand(DataInputStream in) throws IOException {

        try {
            cmd_type = in.readInt();

            int arg_length = in.readInt();
            System.out.println("arg_length :" + arg_length);

            cmdArgs = new String[arg_length];

            // each argument occupies a fixed 256-byte block
            for (int ii = 0; ii < arg_length; ii++) {
                // Example: the argument AB sent as 2 bytes followed by 254 zero bytes decodes to a
                // 256-char string, which makeStringTrim reduces to AB.
                byte[] input = new byte[256];
                in.readFully(input, 0, 256);
                cmdArgs[ii] = new String(input, encoding);
                cmdArgs[ii] = this.makeStringTrim(cmdArgs[ii]);
            }

        } catch (IOException e) {
            System.out.println(" Error during getting stream :" + e.toString());
            throw e;
        }

    }

    /**
     * Reads a message frame in two passes. The header is 32 ints (128 bytes): 17 string lengths, 5
     * payload-name lengths, 5 payload lengths and 5 flags. The bodies follow in exactly the order
     * of those lengths. All header ints must be read before any body, so reordering either pass
     * shifts every later field. A length of 0 or less skips its body and leaves the Message's
     * current value for that field untouched.
     */
    public void readMessage(DataInputStream in) throws IOException, MSHException {
        // Names are held here until the payload bodies are read, because all five names come
        // before all five payloads in the stream.
        String payload1_name = null;
        String payload2_name = null;
        String payload3_name = null;
        String payload4_name = null;
        String payload5_name = null;

        try {

            //++ get length
            int from_party_id_length = in.readInt();
            int from_party_id_type_length = in.readInt();
            int from_role_length = in.readInt();

            int to_party_id_length = in.readInt();
            int to_party_id_type_length = in.readInt();
            int to_role_length = in.readInt();

            int cpa_id_length = in.readInt();
            int conversation_id_length = in.readInt();

            int service_length = in.readInt();
            int service_type_length = in.readInt();
            int action_length = in.readInt();

            int message_id_length = in.readInt();
            int ref_to_message_id_length = in.readInt();

            int time_stamp_length = in.readInt();
            int time_to_live_length = in.readInt();

            int description_length = in.readInt();
            int status_length = in.readInt();

            int payload1_name_length = in.readInt();
            int payload2_name_length = in.readInt();
            int payload3_name_length = in.readInt();
            int payload4_name_length = in.readInt();
            int payload5_name_length = in.readInt();

            int payload1_length = in.readInt();
            int payload2_length = in.readInt();
            int payload3_length = in.readInt();
            int payload4_length = in.readInt();
            int payload5_length = in.readInt();

            boolean is_ack_requested = false;
            // Flags travel as ints; writeBool sends 1 or 0, but any nonzero value counts as true
            // here.
            if (in.readInt() != 0) {
                is_ack_requested = true;
            }
            boolean is_ack_signature_request = false;
            if (in.readInt() != 0) {
                is_ack_signature_request = true;
            }
            boolean is_sync_reply = false;
            if (in.readInt() != 0) {
                is_sync_reply = true;
            }
            boolean is_duplicate_elimination = false;
            if (in.readInt() != 0) {
                is_duplicate_elimination = true;
            }
            boolean is_message_order = false;
            if (in.readInt() != 0) {
                is_message_order = true;
            }

            //++ get body
            // fromPartyId
            if (from_party_id_length > 0) {
                // Each body is exactly its announced length. readFully blocks until every byte
                // arrives or throws EOFException, so a short stream ends the read with an
                // exception instead of a partial field.
                byte[] input = new byte[from_party_id_length];
                in.readFully(input, 0, from_party_id_length);
                String ss = new String(input, encoding);
                ss = this.makeStringTrim(ss);
                message.setFromPartyId(ss);
            }

            //fromPartyIdType
            if (from_party_id_type_length > 0) {
                byte[] input = new byte[from_party_id_type_length];
                in.readFully(input, 0, from_party_id_type_length);
                String ss = new String(input, encoding);
                ss = this.makeStringTrim(ss);
                message.setFromPartyIdType(ss);
            }

            //fromRole
            if (from_role_length > 0) {
                byte[] input = new byte[from_role_length];
                in.readFully(input, 0, from_role_length);
                String ss = new String(input, encoding);
                ss = this.makeStringTrim(ss);
                message.setFromRole(ss);
            }

            //toPartyId
            if (to_party_id_length > 0) {
                byte[] input = new byte[to_party_id_length];
                in.readFully(input, 0, to_party_id_length);
                String ss = new String(input, encoding);
                ss = this.makeStringTrim(ss);
                message.setToPartyId(ss);
            }

            //toPartyIdType
            if (to_party_id_type_length > 0) {
                byte[] input = new byte[to_party_id_type_length];
                in.readFully(input, 0, to_party_id_type_length);
                String ss = new String(input, encoding);
                ss = this.makeStringTrim(ss);
                message.setToPartyIdType(ss);
            }

            //toRole
            if (to_role_length > 0) {
                byte[] input = new byte[to_role_length];
                in.readFully(input, 0, to_role_length);
                String ss = new String(input, encoding);
                ss = this.makeStringTrim(ss);
                message.setToRole(ss);
            }

            //cpaid
            if (cpa_id_length > 0) {
                byte[] input = new byte[cpa_id_length];
                in.readFully(input, 0, cpa_id_length);
                String ss = new String(input, encoding);
                ss = this.makeStringTrim(ss);
                message.setCPAId(ss);
            }

            //conversation id
            if (conversation_id_length > 0) {
                byte[] input = new byte[conversation_id_length];
                in.readFully(input, 0, conversation_id_length);
                String ss = new String(input, encoding);
                ss = this.makeStringTrim(ss);
                message.setConversationId(ss);

            }

            //service
            if (service_length > 0) {
                byte[] input = new byte[service_length];
                in.readFully(input, 0, service_length);
                String ss = new String(input, encoding);
                ss = this.makeStringTrim(ss);
                message.setService(ss);
            }

            // serviceType
            if (service_type_length > 0) {
                byte[] input = new byte[service_type_length];
                in.readFully(input, 0, service_type_length);
                String ss = new String(input, encoding);
                ss = this.makeStringTrim(ss);
                message.setServiceType(ss);
            }

            // action
            if (action_length > 0) {
                byte[] input = new byte[action_length];
                in.readFully(input, 0, action_length);
                String ss = new String(input, encoding);
                ss = this.makeStringTrim(ss);
                message.setAction(ss);
            }

            //messageid
            if (message_id_length > 0) {
                byte[] input = new byte[message_id_length];
                in.readFully(input, 0, message_id_length);
                String ss = new String(input, encoding);
                ss = this.makeStringTrim(ss);
                message.setMessageId(ss);
            }

            //ref to messageid
            if (ref_to_message_id_length > 0) {
                byte[] input = new byte[ref_to_message_id_length];
                in.readFully(input, 0, ref_to_message_id_length);
                String ss = new String(input, encoding);
                ss = this.makeStringTrim(ss);
                message.setRefToMessageId(ss);
            }

            //time_stamp
            if (time_stamp_length > 0) {
                // These bytes have to be consumed so that the description and every later field
                // start at the right offset.
                byte[] input = new byte[time_stamp_length];
                in.readFully(input, 0, time_stamp_length);
                String ss = new String(input, encoding);
                ss = this.makeStringTrim(ss);
            }

            //time_to_live
            if (time_to_live_length > 0) {
                byte[] input = new byte[time_to_live_length];
                in.readFully(input, 0, time_to_live_length);
                String ss = new String(input, encoding);
                ss = this.makeStringTrim(ss);
            }

            //description
            if (description_length > 0) {
                byte[] input = new byte[description_length];
                in.readFully(input, 0, description_length);
                String ss = new String(input, encoding);
                ss = this.makeStringTrim(ss);
                message.setDescription(ss);
            }

            //status
            if (status_length > 0) {
                byte[] input = new byte[status_length];
                in.readFully(input, 0, status_length);
                String ss = new String(input, encoding);
                ss = this.makeStringTrim(ss);
                message.setStatus(ss);
            }

            //payload1_name
            if (payload1_name_length > 0) {
                byte[] input = new byte[payload1_name_length];
                in.readFully(input, 0, payload1_name_length);
                // Payload names are decoded without makeStringTrim, so any padding bytes sent with
                // a name stay part of it.
                payload1_name = new String(input, encoding);
            }

            //payload2_name
            if (payload2_name_length > 0) {
                byte[] input = new byte[payload2_name_length];
                in.readFully(input, 0, payload2_name_length);
                payload2_name = new String(input, encoding);
            }

            //payload3_name
            if (payload3_name_length > 0) {
                byte[] input = new byte[payload3_name_length];
                in.readFully(input, 0, payload3_name_length);
                payload3_name = new String(input, encoding);
            }

            //payload4_name
            if (payload4_name_length > 0) {
                byte[] input = new byte[payload4_name_length];
                in.readFully(input, 0, payload4_name_length);
                payload4_name = new String(input, encoding);
            }

            //payload5_name
            if (payload5_name_length > 0) {
                byte[] input = new byte[payload5_name_length];
                in.readFully(input, 0, payload5_name_length);
                payload5_name = new String(input, encoding);
            }

            //payload 1
            if (payload1_length > 0) {
                // Payload i takes name i. A payload that arrives with a name length of 0 is built
                // with a null name.
                byte[] pay = this.readPayload(in, payload1_length);
                Payload payload = new Payload(payload1_name);
                payload.writeBytes(pay);
                message.addPayload(payload);
                System.out.println("payload 1 name : " + payload1_name);
            }

            //payload 2
            if (payload2_length > 0) {
                byte[] pay = this.readPayload(in, payload2_length);
                Payload payload = new Payload(payload2_name);
                payload.writeBytes(pay);
                message.addPayload(payload);
            }

            //payload 3
            if (payload3_length > 0) {
                byte[] pay = this.readPayload(in, payload3_length);
                Payload payload = new Payload(payload3_name);
                payload.writeBytes(pay);
                message.addPayload(payload);
            }

            //payload 4
            if (payload4_length > 0) {
                byte[] pay = this.readPayload(in, payload4_length);
                Payload payload = new Payload(payload4_name);
                payload.writeBytes(pay);
                message.addPayload(payload);
            }

            //payload 5
            if (payload5_length > 0) {
                byte[] pay = this.readPayload(in, payload5_length);
                Payload payload = new Payload(payload5_name);
                payload.writeBytes(pay);
                message.addPayload(payload);
            }

            // The flags are applied only here, so a read that fails in any body leaves them as
            // they were, while string fields read before the failure are already set on the
            // Message.
            message.setAckRequested(is_ack_requested);
            message.setAckSignatureRequested(is_ack_signature_request);
            message.setMessageOrder(is_message_order);
            message.setDuplicateElimination(is_duplicate_elimination);
            message.setSyncReply(is_sync_reply);

        } catch (IOException e) {
            System.out.println(" Error during getting stream :" + e.toString());
            throw e;
        } catch (MSHException me) {
            System.out.println(" Error during getting stream :" + me.toString());
            throw me;
        }

    }

    /**
     * Returns exactly payload_length bytes or throws. The new DataInputStream is used only for
     * readFully; DataInputStream keeps no buffer of its own, so it takes no bytes past the payload
     * from the caller's stream. A length of 0 returns an empty array, and a negative length throws
     * NegativeArraySizeException before any read.
     */
    byte[] readPayload(InputStream in, int payload_length) throws IOException {

        byte[] result = new byte[payload_length];
        try {

            System.out.println("paylaod size : " + payload_length);

            new DataInputStream(in).readFully(result);

        } catch (IOException e) {
            System.out.println(" Error during getting stream :" + e.toString());
            throw e;
        }

        return result;
    }

    /**
     * Writes the byte length of st in the charset as a 4-byte int, not the string itself; null
     * writes 0. Example: abc writes 3. The count comes from its own getBytes call, so writeBytes
     * must later receive an equal string for the count to match the bytes actually sent.
     */
    public void writeInt(String st, DataOutputStream out) throws IOException {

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
     * Writes only the encoded bytes, with no length or terminator. Null writes nothing, the same
     * as an empty string, which matches the 0 that writeInt sends for null.
     */
    public void writeBytes(String st, DataOutputStream out) throws IOException {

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
     * Writes 1 or 0 as a 4-byte int, the form readMessage accepts as a flag.
     */
    public void writeBool(boolean val, DataOutputStream out) throws IOException {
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
     * Writes a header-only frame: an int 4 (the byte length of test), then 17 field lengths, then
     * 5 flags as ints, then the 17 field bodies in the same order as the lengths. No payload
     * names, payload lengths or payload bytes are written. Each field's getter is called once for
     * the length and once for the body, so the Message must not change in between.
     */
    public void writeToStream(DataOutputStream out, Message message) throws IOException {

        writeInt("test", out);
        //from party id
        writeInt(message.getFromPartyId(), out);

        //from party id type
        writeInt(message.getFromPartyIdType(), out);

        //from role
        writeInt(message.getFromRole(), out);

        //to party id
        writeInt(message.getToPartyId(), out);

        //to party id type
        writeInt(message.getToPartyIdType(), out);

        //to role
        writeInt(message.getToRole(), out);

        //cpa id
        writeInt(message.getCPAId(), out);

        //conversation id
        writeInt(message.getConversationId(), out);

        //service
        writeInt(message.getService(), out);

        //service type
        writeInt(message.getServiceType(), out);

        //action
        writeInt(message.getAction(), out);

        //message id
        writeInt(message.getMessageId(), out);

        //ref to message id
        writeInt(message.getRefToMessageId(), out);

        //length of timestamp
        if (message.getTimestamp() != null) {
            // A null timestamp is sent as an empty string, so its length is 0 and no bytes follow
            // later; otherwise its toString text decides both the length and the body.
            writeInt(message.getTimestamp().toString(), out);
        } else {
            writeInt("", out);
        }

        //length of timetolive
        if (message.getTimeToLive() != null) {
            writeInt(message.getTimeToLive().toString(), out);
        } else {
            writeInt("", out);
        }

        //description
        writeInt(message.getDescription(), out);

        //status
        writeInt(message.getStatus(), out);

        //ack request
        writeBool(message.isAckRequested(), out);

        //ack signature request
        writeBool(message.isAckSignatureRequested(), out);

        //sync reply
        writeBool(message.isSyncReply(), out);

        //duplicate elimination
        writeBool(message.isDuplicateElimination(), out);

        //message order
        writeBool(message.isMessageOrder(), out);

        //from party id
        writeBytes(message.getFromPartyId(), out);

        //from party id type
        writeBytes(message.getFromPartyIdType(), out);

        //from role
        writeBytes(message.getFromRole(), out);

        //to party id
        writeBytes(message.getToPartyId(), out);

        //to party id type
        writeBytes(message.getToPartyIdType(), out);

        //to role
        writeBytes(message.getToRole(), out);

        //cpa id
        writeBytes(message.getCPAId(), out);

        //conversation id
        writeBytes(message.getConversationId(), out);

        //service
        writeBytes(message.getService(), out);

        //service type
        writeBytes(message.getServiceType(), out);

        //action
        writeBytes(message.getAction(), out);

        //message id
        writeBytes(message.getMessageId(), out);

        //ref to message id
        writeBytes(message.getRefToMessageId(), out);

        //timestamp
        if (message.getTimestamp() != null) {
            // This must produce the same toString text as the length written earlier, or every
            // later offset on the receiving side drifts.
            writeBytes(message.getTimestamp().toString(), out);
        } else {
            writeBytes("", out);
        }

        //timetolive
        if (message.getTimeToLive() != null) {
            writeBytes(message.getTimeToLive().toString(), out);
        } else {
            writeBytes("", out);
        }

        //description
        writeBytes(message.getDescription(), out);

        //status
        writeBytes(message.getStatus(), out);


    }

    /**
     * Cuts the string at the first zero char when that char is past index 0, then trim strips
     * chars up to space from both ends; null is returned as null. Example: AB followed by 254
     * zeros becomes AB. A zero at index 0 is not cut, but trim removes it when only zeros and
     * spaces surround the text, so a zero, AB and a zero become AB.
     */
    private String makeStringTrim(String ss) {

        if (ss != null) {
            int len = ss.indexOf((char) 0);
            if (len > 0) {
                ss = ss.substring(0, len);

            }
            ss = ss.trim();
        }
        return ss;
    }
}
