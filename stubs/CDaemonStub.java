// Stand-in for the C consumer daemon that an MSH with MSH.CONSUMER.REMOTE.DAEMON.TYPE=C hands
// received messages to (MessageConsumerHandler.sendToCDaemon). The real daemon can't be had here:
// this one listens on the given port, reads each message in the CStreamWriter format and prints it.
// Run: java stubs/CDaemonStub.java 9000
import java.io.DataInputStream;
import java.net.ServerSocket;
import java.net.Socket;

public class CDaemonStub {
    static final String[] FIELDS = { "FromPartyId", "FromPartyIdType", "FromRole", "ToPartyId", "ToPartyIdType",
            "ToRole", "CPAId", "ConversationId", "Service", "ServiceType", "Action", "MessageId", "RefToMessageId",
            "Timestamp", "TimeToLive", "Description", "Status" };
    static final String[] FLAGS = { "AckRequested", "AckSignatureRequested", "SyncReply", "DuplicateElimination",
            "MessageOrder" };

    public static void main(String[] args) throws Exception {
        ServerSocket server = new ServerSocket(Integer.parseInt(args.length > 0 ? args[0] : "9000"));
        System.out.println("C daemon stand-in listening on " + server.getLocalPort());
        while (true) {
            try (Socket socket = server.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                in.readInt(); // length of the marker "test", which has no bytes of its own
                int[] lengths = new int[FIELDS.length];
                for (int i = 0; i < lengths.length; i++)
                    lengths[i] = in.readInt();
                StringBuilder out = new StringBuilder("=== message\n");
                for (String flag : FLAGS)
                    out.append(flag).append(" = ").append(in.readInt() != 0).append('\n');
                for (int i = 0; i < lengths.length; i++) {
                    byte[] b = new byte[lengths[i]];
                    in.readFully(b);
                    out.append(FIELDS[i]).append(" = ").append(new String(b, "EUC-KR")).append('\n');
                }
                System.out.print(out);
                System.out.flush();
            } catch (Exception e) {
                System.out.println("bad message: " + e);
            }
        }
    }
}
