/*
 * Receives Java-serialized commands from an MSHConnection client over HTTP POST and answers with a
 * serialized result; GET returns a fixed status page. A POST body must deserialize to a Vector,
 * which is passed to MSIJWrapper.processCommand, and the returned object is written back.
 * Deserialization is limited to the listed classes. Any other input gets an error status with a
 * String message in place of a result.
 */
package kr.co.zalsatix.ebxml.ebms.message.msi;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class MSIJServlet extends HttpServlet {

    private static Logger logger = Logger.getLogger(MSIJServlet.class);

    // the classes an MSHConnection command carries; any other class in the stream is refused
    private static final List REQUEST_CLASSES = Arrays.asList(new String[] { "java.util.Vector", "[Ljava.lang.Object;",
            "java.lang.Number", "java.lang.Integer", "java.lang.Boolean", "java.util.Date", "[B", "java.util.ArrayList",
            Message.class.getName(), Payload.class.getName() });

    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        PrintWriter pw = response.getWriter();
        response.setContentType("text/html");
        pw.print("<html><head/><body>ZalsaTix MSH is working.</body></html>");
    }// method doGet()

    /**
     * The response body is always one serialized object: the wrapper's result, or a String
     * describing the problem.
     */
    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

        logger.debug("=>MSIJServelet : doPost()");
        logger.info("MSH server Received MSI Command");
        Vector ret = null;

        // Every class descriptor met while reading, including the classes of nested fields and
        // elements, is matched by exact name against REQUEST_CLASSES. The constructor reads the
        // stream header, so an empty or malformed body fails here, before the try block.
        ObjectInputStream input = new ObjectInputStream(new BufferedInputStream(request.getInputStream())) {
            protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                if (!REQUEST_CLASSES.contains(desc.getName()))
                    throw new InvalidClassException(desc.getName(), "Unexpected class in MSI command");
                return super.resolveClass(desc);
            }
        };
        ObjectOutputStream output = new ObjectOutputStream(new BufferedOutputStream(response.getOutputStream()));

        try {
            Object object = input.readObject();

            // A null object or any non-Vector gets status 415 and a fixed text.
            if (object instanceof Vector) {
                Vector command = (Vector) object;
                // command is Vector of commands, walk to processCommand()
                MSIJWrapper msij = MSIJWrapper.getInstance();
                ret = msij.processCommand(command);
                // write return Object.
                output.writeObject(ret);
                response.setStatus(HttpServletResponse.SC_OK);
            } else {
                response.setStatus(HttpServletResponse.SC_UNSUPPORTED_MEDIA_TYPE);
                output.writeObject("Object is NULL, or UNEXPECTED type");
            }

        } catch (Exception e) {
            // Covers refused classes, read failures and wrapper errors; the written String is the
            // exception message, which may be null.
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            output.writeObject(e.getMessage());
        } finally {
            // The output is buffered, so nothing may reach the client until this flush; the stream
            // is not closed here.
            output.flush();
        }

        logger.debug("<=MSIJServelet : doPost()");
    }// method doPost()

}// class MSIJServlet
