/*
 * Executes an SQL script on a given Connection. The whole script is read into memory, decoded with
 * the given charset and split on every ';'. Each non-empty trimmed piece runs in its own
 * Statement. A failing piece is logged and the rest still run, and the return value reports
 * whether any of them failed.
 */
package kr.co.zalsatix.ebxml.ebms.message.system.populate;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.log4j.Logger;

/**
 * Runs an SQL script: its statements, separated by ';', one after the other.
 */
public class PopulateTables {

    private static Logger logger = Logger.getLogger(PopulateTables.class);

    /**
     * @param out not used: when verbose, each statement is echoed to the log
     * @return whether every statement ran
     */
    public static boolean populate(URL script, String charset, Connection conn, PrintWriter out,
                                   boolean verbose) throws IOException {
        if (script == null) {
            logger.error("PopulateTables: no script");
            return false;
        }
        // An unreadable script, or an unknown charset name at the decode below, surfaces as an
        // IOException rather than as false.
        InputStream in = script.openStream();
        byte[] bytes = new byte[0];
        try {
            java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) != -1;)
                buf.write(b, 0, n);
            bytes = buf.toByteArray();
        } finally {
            in.close();
        }
        boolean ok = true;
        // The split is plain text, so a ';' inside a quoted literal or an SQL comment also ends a
        // statement.
        String[] statements = new String(bytes, charset).split(";");
        for (int i = 0; i < statements.length; i++) {
            String sql = statements[i].trim();
            if (sql.length() == 0)
                continue;
            if (verbose)
                logger.info(sql);
            try {
                Statement st = conn.createStatement();
                st.execute(sql);
                st.close();
            } catch (SQLException e) {
                // Only SQLException is caught here, and the loop goes on, so later statements
                // still run after an earlier one fails.
                ok = false;
                logger.error("PopulateTables: " + e.getMessage() + " in: " + sql);
            }
        }
        return ok;
    }
}
