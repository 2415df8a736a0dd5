// Stand-in for the traffic monitor server that an MSH with MSH.MONITOR.ENABLED=Y mirrors its
// requests and replies to (SendDataMoniterServer, at MSH.MONITOR.IP:MSH.MONITOR.PORT). The real
// server can't be had here: this one accepts each record and prints it.
// Run: java stubs/MonitorServerStub.java 4321
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;

public class MonitorServerStub {
    public static void main(String[] args) throws Exception {
        ServerSocket server = new ServerSocket(Integer.parseInt(args.length > 0 ? args[0] : "4321"));
        System.out.println("monitor stand-in listening on " + server.getLocalPort());
        while (true) {
            try (Socket socket = server.accept()) {
                InputStream in = socket.getInputStream();
                ByteArrayOutputStream record = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) != -1;)
                    record.write(b, 0, n);
                System.out.println("=== record " + record.toString("UTF-8"));
                System.out.flush();
            }
        }
    }
}
