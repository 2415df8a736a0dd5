/*
 * Drives the admin setup pages for the message handler's database. doGet dispatches on the
 * "command" request parameter: with none it reports whether the "MSH" pool yields a connection and
 * whether the required tables exist; "installPool" stores submitted JDBC settings in the
 * ServerProperties singleton and builds or rebuilds the pool through DBConnectionManager;
 * "installTables" runs a product-specific SQL script; "showTables" reports per-table status; the
 * configuration commands edit the remaining server properties. Most outcomes are put into a
 * PopulateBean request attribute and forwarded to a JSP. Each connection taken from the pool is
 * handed back through closeConnection once the checks are done.
 */
package kr.co.zalsatix.ebxml.ebms.message.system.populate;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import kr.co.zalsatix.ebxml.ebms.common.util.ServerProperties;
import kr.co.zalsatix.ebxml.ebms.message.handler.MSHException;
import kr.co.zalsatix.ebxml.ebms.message.persistence.rdb.DBConnectionManager;

import org.apache.log4j.Logger;

/**
 * This servlet is to check whether a set of necessary tables exist in the
 * connected database.
 *
 * Note that some tables are required -- the MSH doesn't work properly
 * without them, while others might be optional.
 *
 * @see Servlet
 * @see HttpServlet
 *
 */
public class PopulateServlet extends HttpServlet {
    private org.apache.log4j.Logger logger = org.apache.log4j.Logger
            .getLogger(PopulateServlet.class);
    /**
     * Names of tables looked up by checkTables and showTables. init fills only requiredTables and
     * adds nothing to optionalTables, so showTables reports an empty optional map with
     * optionalPass left true.
     */
    private ArrayList requiredTables, optionalTables;
    /**
     * Kept from init because request dispatchers and the SQL script resources are both obtained
     * from it.
     */
    private ServletContext context;

    /**
     * super.init must run first so that the inherited getServletConfig and related methods see
     * this config.
     */
    public void init(ServletConfig cfg) throws ServletException {
        super.init(cfg);
        this.context = cfg.getServletContext();
        requiredTables = new ArrayList();
        optionalTables = new ArrayList();
        // getTables upper-cases every name it reads from the metadata, so entries here must be
        // upper case or containsKey will never match them.
        requiredTables.add("TB_ZALSATIX_CPA");
        requiredTables.add("TB_ZALSATIX_USER");
        requiredTables.add("TB_ZALSATIX_MESSAGE");
    }

    /**
     * POST submissions, such as the install forms, go through the same command dispatch as GET.
     */
    public void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        doGet(request, response);
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // Creates a session if the request has none; the returned session is not used here.
        request.getSession();
        PopulateBean popBean;
        Connection dbConnection;

        // Declares the response as ISO-8859-1 text; the error page and installTables write HTML
        // straight to this response.
        response.setContentType("text/html;charset=8859_1");

        dbConnection = null;
        String command;
        command = request.getParameter("command");
        request.getParameter("forward");

        try {

            // With no command, only the status page is shown: whether a pool connection exists and
            // whether all required tables are installed.
            if (command == null) {

                popBean = new PopulateBean();

                dbConnection = checkConnection();
                // When no connection is available, the bean keeps whatever defaults PopulateBean
                // has, and install_db.jsp shows the pool as not installed.
                if (dbConnection != null) {
                    //
                    // Get the DB name
                    //
                    String databaseName = dbConnection.getMetaData()
                            .getDatabaseProductName();
                    popBean.setDatabaseProductName(databaseName);
                    popBean.setDatabasePoolInstallationValid(true);

                    boolean pass = checkTables(dbConnection);
                    popBean.setRequiredTablesInstallationValid(pass);

                    // The connection goes back to the pool only after checkTables has read the
                    // metadata through it.
                    closeConnection(dbConnection);
                }
                request.setAttribute("populateBean", popBean);
                context.getRequestDispatcher(
                        "/admin/UI/systemManagement/install_db.jsp").forward(
                        request, response);
                return;
            } else {
                // installPool either creates a pool when checkConnection finds none, or replaces
                // the existing pool when one already answers.
                if (command.equals("installPool")) {
                    //
                    // Install JDBC Connection pool and check tables
                    //

                    String jndiName = request.getParameter("JNDI_NAME");
                    String dBName = request.getParameter("JDBC_DBNAME");
                    String driverClassName = request
                            .getParameter("JDBC_DRIVERCLASSNAME");
                    String url = request.getParameter("JDBC_URL");
                    String user = request.getParameter("JDBC_USERNAME");
                    String password = request.getParameter("JDBC_PASSWORD");
                    String poolNum = request.getParameter("JDBC_MAXACTIVE");
                    String maxWait = request.getParameter("JDBC_MAXWAIT");
                    String poolName = request
                            .getParameter("JDBC_POOLNAME");

                    // The singleton is shared with the rest of the server, so the values written
                    // below are visible to it at once, even before storeProperty persists them.
                    ServerProperties props = ServerProperties.getInstance();
                    // settings in force, back in place when the submission is refused
                    Properties previous = (Properties) props.clone();
                    // store the submitted JDBC settings
                    props.setProperty("MSH.JDBC.JNDINAME", jndiName == null ? ""
                            : jndiName);
                    // Each null parameter is stored as an empty string because Properties, being a
                    // Hashtable, throws NullPointerException on null values. The checks further
                    // down still test the raw parameters, not these stored strings.
                    props.setProperty("MSH.JDBC.DBNAME", dBName == null ? ""
                            : dBName);
                    props.setProperty("MSH.JDBC.DRIVERCLASSNAME",
                            driverClassName == null ? "" : driverClassName);
                    props.setProperty("MSH.JDBC.URL", url == null ? ""
                            : url);
                    props.setProperty("MSH.JDBC.USERNAME", user == null ? ""
                            : user);
                    props.setProperty("MSH.JDBC.PASSWORD",
                            password == null ? "" : password);
                    props.setProperty("MSH.JDBC.MAXACTIVE",
                            poolNum == null ? "" : poolNum);
                    props.setProperty("MSH.JDBC.MAXWAIT", maxWait == null ? ""
                            : maxWait);
                    props.setProperty("MSH.JDBC.POOLNAME",
                            poolName == null ? "" : poolName);

                    // This tests the pool as it stands; the new settings have not been used to
                    // build a pool yet.
                    dbConnection = checkConnection();
                    if (dbConnection == null) // no usable pool yet
                    {
                        logger.info("=========== INSTALL ..." );
                        System.out.println( jndiName );
                        System.out.println( dBName );
                        System.out.println( poolNum );
                        System.out.println( driverClassName );
                        System.out.println( poolName );
                        System.out.println( url );
                        System.out.println( user );
                        // A submission is refused when dBName is not "DATASOURCE" and any of
                        // driver class, pool name, URL, user or password is missing, or when
                        // dBName is "DATASOURCE" and no JNDI name is given. For example, dBName
                        // "DATASOURCE" with a JNDI name but no driver class passes both tests and
                        // goes on to the install.
                        if( !"DATASOURCE".equals( dBName ) && ( driverClassName == null || poolName == null
                                || url == null || user == null || password == null ) )
                        {
                            System.out.println( "db" );
                            // putAll copies the earlier values back over the submitted ones before
                            // the form is shown again.
                            props.putAll(previous);
                            context.getRequestDispatcher(
                                    "/admin/UI/systemManagement/install_dbpool.jsp").forward(request, response);
                            return;
                        }
                        else if( "DATASOURCE".equals( dBName ) && jndiName == null )
                        {
                            System.out.println( "jndi" );
                            props.putAll(previous);
                            context.getRequestDispatcher(
                                    "/admin/UI/systemManagement/install_dbpool.jsp").forward(request, response);
                            return;
                        }

                        // The settings are persisted before the pool is built, so they stay stored
                        // even if initPool then throws.
                        ServerProperties.storeProperty();
                        try {
                            installDBPool(request, response, props);
                        } catch (MSHException e) {
                            // The failure page reads the exception from this attribute.
                            request.setAttribute("MSH_EXCEPTION", e);
                            context
                                    .getRequestDispatcher(
                                            "/admin/UI/systemManagement/install_dbpool_failed.jsp")
                                    .forward(request, response);
                            return;
                        }

                        // A new connection is taken from the pool that was just built, and its
                        // metadata supplies the product name shown on the status page.
                        dbConnection = checkConnection();
                        //
                        // Get the DB name
                        //
                        String databaseName = dbConnection.getMetaData()
                                .getDatabaseProductName();

                        popBean = new PopulateBean();
                        popBean.setDatabaseProductName(databaseName);
                        popBean.setDatabasePoolInstallationValid(true);
                        boolean pass = checkTables(dbConnection);
                        popBean.setRequiredTablesInstallationValid(pass);
                        closeConnection(dbConnection);
                        request.setAttribute("populateBean", popBean);

                        context.getRequestDispatcher(
                                "/admin/UI/systemManagement/install_db.jsp")
                                .forward(request, response);
                        return;
                    } //if dbconnection exists or not (end)---

                    // This point is reached only when a pool already hands out a connection, so
                    // installing means tearing that pool down first.
                    logger.info("=========== RE-INSTALL ..." );
                    // Unlike the first install, this test does not look at dBName or the JNDI
                    // name. All five JDBC parameters must be present for the re-install to go
                    // ahead.
                    if (driverClassName != null && poolName != null
                            && url != null && user != null
                            && password != null) {
                        // close the existing connection pool
                        ServerProperties.storeProperty();
                        // The held connection is returned before release so that the pool being
                        // closed does not still have it checked out.
                        closeConnection(dbConnection);
                        closePool();
                        try {
                            // A pool is rebuilt from props, which now hold the submitted values.
                            installDBPool(request, response, props);
                        } catch (MSHException e) {
                            request.setAttribute("MSH_EXCEPTION", e);
                            context
                                    .getRequestDispatcher(
                                            "/admin/UI/systemManagement/install_dbpool_failed.jsp")
                                    .forward(request, response);
                            return;
                        }

                        dbConnection = checkConnection();
                        //
                        // Get the DB name
                        //
                        String databaseName = dbConnection.getMetaData()
                                .getDatabaseProductName();
                        popBean = new PopulateBean();
                        popBean.setDatabaseProductName(databaseName);
                        popBean.setDatabasePoolInstallationValid(true);
                        boolean pass = checkTables(dbConnection);
                        popBean.setRequiredTablesInstallationValid(pass);
                        closeConnection(dbConnection);

                        request.setAttribute("populateBean", popBean);

                        context.getRequestDispatcher(
                                "/admin/UI/systemManagement/install_db.jsp")
                                .forward(request, response);
                        return;
                    } else {
                        // On refusal the earlier settings are restored, and the form asks for the
                        // values again.
                        props.putAll(previous);
                        context
                                .getRequestDispatcher(
                                        "/admin/UI/systemManagement/re_install_dbpool.jsp")
                                .forward(request, response);

                        // The connection checked out for the test is returned only after the
                        // forward has completed.
                        closeConnection(dbConnection);
                        return;
                    }
                } else if (command.equals("installTables")) {
                    //
                    // Install DB tables
                    //

                    // Check connection, again
                    dbConnection = checkConnection();

                    // JDBC_DBNAME is passed to installTables as the name that picks the script, so
                    // it has to match one of the product names compared there, for example
                    // "oracle" or "MySQL".
                    String databaseName = request.getParameter("JDBC_DBNAME");

                    // closeConnection does nothing for a null connection, so this call is needed
                    // only when the parameter is missing.
                    if (dbConnection == null || databaseName == null) {
                        closeConnection(dbConnection);
                        context
                                .getRequestDispatcher(
                                        "/admin/UI/systemManagement/install_table_failed.jsp")
                                .forward(request, response);
                        return;
                    }

                    // verbose is always false from here.
                    boolean success = installTables(response, dbConnection,
                            databaseName, false);

                    // When installTables returns false it has already written an HTML error to the
                    // response, so nothing is forwarded.
                    if (success) {
                        popBean = new PopulateBean();

                        // The submitted name is replaced by the product name from the metadata for
                        // display, and the tables are checked again after the script has run.
                        databaseName = dbConnection.getMetaData()
                                .getDatabaseProductName();
                        popBean.setDatabaseProductName(databaseName);
                        popBean.setDatabasePoolInstallationValid(true);
                        popBean.setRequiredTablesInstallationValid(checkTables(
                                dbConnection));

                        closeConnection(dbConnection);

                        request.setAttribute("populateBean", popBean);

                        context.getRequestDispatcher(
                                "/admin/UI/systemManagement/install_db.jsp")
                                .forward(request, response);
                    }

                    return;
                } else if (command.equals("showTables")) {
                    //
                    // Show the status of the tables
                    //

                    // Check connection, again
                    dbConnection = checkConnection();

                    // The parameter is only a gate here; showTables reads the product name from
                    // the metadata instead.
                    String databaseName = request.getParameter("JDBC_DBNAME");

                    if (dbConnection == null || databaseName == null) {
                        closeConnection(dbConnection);
                        context
                                .getRequestDispatcher(
                                        "/admin/UI/systemManagement/install_table_failed.jsp")
                                .forward(request, response);
                        return;
                    }

                    // showTables forwards the response itself, so the connection is returned after
                    // the page has been produced.
                    showTables(request, response, dbConnection);
                    closeConnection(dbConnection);
                    return;
                } else if (command.equals("showConfigurations")) {
                    // The JSP reads the current values itself, so nothing is put on the request.
                    context
                            .getRequestDispatcher(
                                    "/admin/UI/systemManagement/update_config_vals.jsp")
                            .forward(request, response);
                    return;
                } else if (command.equals("updateConfigurations")) {
                    // The configuration form posts every editable key under its own name, and the
                    // same page is shown again after the update.
                    updateProperty(request);
                    context
                            .getRequestDispatcher(
                                    "/admin/UI/systemManagement/update_config_vals.jsp")
                            .forward(request, response);
                    return;
                }
            }
        } catch (Exception ex) {
            // Any failure in the branches above, including a null connection where metadata is
            // read and errors thrown by a forward, ends up here as an HTML page with the stack
            // trace.
            logger.info("PopulateServlet caught: " + ex);
            PrintWriter out = response.getWriter();
            out.println("<html>");
            out.println("<body bgcolor=white>");
            out
                    .println("<font size=+4 color=red>PopulateServlet General Exception:</font><br>"
                            + ex);
            ex.printStackTrace(out);
            out.println("</body></html>");
            return;
        }
    }

    /**
     * Walks every key already present in ServerProperties and takes the request parameter of the
     * same name. Keys that the form does not send are set to the empty string, not left unchanged.
     */
    private void updateProperty(HttpServletRequest request) throws Exception {
        ServerProperties props = ServerProperties.getInstance();
        Enumeration e = props.keys();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            String newVal = request.getParameter(key);
            if (newVal != null) {
                // The container decodes parameters as ISO-8859-1, one character per byte.
                // getBytes("8859_1") recovers the raw bytes, which are then decoded as KSC5601 so
                // that Korean input submitted in that encoding reads correctly.
                newVal = new String(newVal.trim().getBytes("8859_1"),
                        "KSC5601");
            }
            // Any key that contains "MSH.JDBC" is skipped, so pool settings change only through
            // installPool.
            if (key.indexOf("MSH.JDBC") != -1) { // JDBC parameters are not updated here
                continue;
            }
            props.put(key, newVal == null ? "" : newVal);
        }
        // All edits are persisted at once, after the loop.
        ServerProperties.storeProperty();
    }

    /**
     * The request and response are not used; the pool is built only from the given properties.
     */
    private void installDBPool(HttpServletRequest request,
            HttpServletResponse response, Properties properties)
            throws MSHException {
        logger.info("PopulateServlet: initializing Connection Pool");
        DBConnectionManager.initPool(properties);
    }

    /**
     * Loads the class named by MSH.JDBC.DRIVERCLASSNAME, creates an instance and registers it with
     * DriverManager. It returns null on success, or a message naming the failure.
     */
    private String checkDriver(Properties properties) throws Exception {
        Driver driver;
        String driverClassName = properties
                .getProperty("MSH.JDBC.DRIVERCLASSNAME");

        try {
            // newInstance needs a public no-argument constructor; otherwise an
            // InstantiationException or IllegalAccessException turns into the returned message.
            driver = (Driver) Class.forName(driverClassName).newInstance();
            DriverManager.registerDriver(driver);
        } catch (ClassNotFoundException e) {
            return new String("Can't register JDBC driver: \n" + e);
        } catch (InstantiationException e) {
            return new String("Can't register JDBC driver: \n" + e);
        } catch (IllegalAccessException e) {
            return new String("Can't register JDBC driver: \n" + e);
        } catch (SQLException e) {
            return new String("Can't register JDBC driver: \n" + e);
        }

        return null;
    }

    /**
     * Returns an open connection from the pool, or null when none can be obtained. A failure from
     * the pool, wrapped as IOException by getDBConnection, counts as no connection.
     */
    private Connection checkConnection() throws IOException, ServletException {
        logger.info("PopulateServlet: checkConnection(...) starts ... ");
        Connection dbConnection = null;

        // Check connection, again
        try {
            dbConnection = getDBConnection();
        } catch (IOException iox) {
            dbConnection = null;
        }

        if (dbConnection == null) {
            logger.info("PopulateServlet: checkConnection(...) ends ... ");
            return null;
        }

        //
        // Check DB connection
        //
        boolean closed = true;
        // closed starts as true, so an SQLException from isClosed also ends in a null result.
        try {
            closed = dbConnection.isClosed();
        } catch (SQLException se) {
            dbConnection = null;
        }

        if (closed == true) {
            logger.info("PopulateServlet: checkConnection(...) ends ... ");
            return null;
        }

        return dbConnection;
    }

    /**
     * Returns true only when every name in requiredTables is among the installed tables.
     */
    private boolean checkTables(Connection dbConnection)
            throws IOException, ServletException {
        logger.info("PopulateServlet: checkTables(...) starts ... ");

        //
        // Check DB tables
        //
        HashMap installedTables = getTables(dbConnection);
        Iterator it;
        String tableName, passed;
        boolean pass = true;
        HashMap tables = new HashMap();

        it = requiredTables.iterator();
        while (it.hasNext()) {
            tableName = (String) it.next();

            // The "true"/"false" strings mirror the format showTables gives the JSP, but this map
            // is not returned.
            passed = installedTables.containsKey(tableName) ? "true" : "false";
            tables.put(tableName, passed);
            if (installedTables.containsKey(tableName) == false) {
                pass = false;
            }
        }

        logger.info("PopulateServlet: checkTables(...) ends ... ");
        return pass;
    }

    /**
     * Builds name-to-"true"/"false" maps for the required and optional tables plus overall pass
     * flags, stores them in a new bean and forwards to install_table.jsp.
     */
    private void showTables(HttpServletRequest request,
            HttpServletResponse response, Connection dbConnection)
            throws IOException, ServletException {
        logger.info("PopulateServlet: showTables(...) starts ... ");

        //
        // Check DB tables
        //
        HashMap installedTables = getTables(dbConnection);
        Iterator it;
        String tableName, passed;
        boolean pass = true, optionalPass = true;
        HashMap tables = new HashMap();
        HashMap optionalTablesMap = new HashMap();

        it = requiredTables.iterator();
        while (it.hasNext()) {
            tableName = (String) it.next();

            passed = installedTables.containsKey(tableName) ? "true" : "false";
            tables.put(tableName, passed);
            if (installedTables.containsKey(tableName) == false) {
                pass = false;
            }
        }

        // The optional list is evaluated the same way, but its result goes into a separate flag
        // that does not affect the required pass flag.
        it = optionalTables.iterator();
        while (it.hasNext()) {
            tableName = (String) it.next();

            passed = installedTables.containsKey(tableName) ? "true" : "false";
            optionalTablesMap.put(tableName, passed);
            if (installedTables.containsKey(tableName) == false) {
                optionalPass = false;
            }
        }

        // If the metadata call fails, the product name stays null and the page is shown anyway.
        String databaseName = null;
        try {
            databaseName = dbConnection.getMetaData()
                    .getDatabaseProductName();
        } catch (SQLException se) {
        }

        PopulateBean popBean = new PopulateBean();
        request.setAttribute("populateBean", popBean);

        popBean.setRequiredTables(tables);
        popBean.setOptionalTables(optionalTablesMap);

        popBean.setDatabaseProductName(databaseName);
        popBean.setRequiredTablesInstallationValid(pass);
        popBean.setOptionalTablesInstallationValid(optionalPass);
        // The pool is reported as valid because the caller only gets here with an open connection.
        popBean.setDatabasePoolInstallationValid(true);

        context.getRequestDispatcher(
                "/admin/UI/systemManagement/install_table.jsp").forward(request,
                response);

        logger.info("PopulateServlet: showTables(...) ends ... ");
    }

    /**
     * Chooses the SQL script by database name and runs it through PopulateTables. It returns false
     * only when the name is missing or unknown, after writing an HTML message; the script runners
     * themselves return true.
     */
    private boolean installTables(
            HttpServletResponse response,
            Connection dbConnection,
            String databaseName,
            boolean verbose) throws IOException {

        // With no name given, the product name from the connection metadata is used instead.
        if (databaseName == null) {
            try {
                databaseName = dbConnection.getMetaData()
                        .getDatabaseProductName();
            } catch (SQLException se) {
            }
        }

        if (databaseName == null) {
            PrintWriter out = response.getWriter();

            out.println("<html>");
            out.println("<body bgcolor=white>");
            out.println("<br>Unable to obtain the database name");
            out.println("</html>");
            return false;
        }

        // Names are compared ignoring case. Oracle uses ORACLE_CREATE.SQL, MySQL uses
        // MYSQL_CREATE.SQL, and "DBMS:cloudscape" runs three scripts.
        if (databaseName.equalsIgnoreCase("DBMS:cloudscape")) {
            return installCloudscapeTables(response, dbConnection, verbose);
        } else if (databaseName.equalsIgnoreCase("ORACLE")) {
            return installOracleTables(response, dbConnection, verbose);
        } else if (databaseName.equalsIgnoreCase("MySQL")) {
            return installMySqlTables(response, dbConnection, verbose);
        } else if (databaseName.equalsIgnoreCase("SQL Server")) {
            // A "SQL Server" name runs the Sybase.sql script.
            return installSybaseTables(response, dbConnection, verbose);
        } else {
            PrintWriter out = response.getWriter();
            out.println("<html>");
            out.println("<body bgcolor=white>");
            out.println("<br>Error: Uknown Database: "
                    + databaseName);
            out.println("</html>");
            return false;
        }

    }

    /**
     * Runs ORACLE_CREATE.SQL with the encoding name "ASCII".
     */
    private boolean installOracleTables(HttpServletResponse response,
                                        Connection dbConnection,
                                        boolean verbose)
            throws
            IOException {

        URL oracleEnglish = null;
        try {
            oracleEnglish = context
                    .getResource("/WEB-INF/sql/ORACLE_CREATE.SQL");
            // A missing resource is only logged; the null URL is still passed to PopulateTables.
            if (oracleEnglish == null) {
                logger.error("ORACLE_CREATE.SQL is not exist!!");
            }
            PopulateTables.populate(oracleEnglish, "ASCII",
                    dbConnection, null, verbose);
        } catch (MalformedURLException ex) {
            logger.info(
                    "PopulateServlet: Population Error:  " +
                    "caught malformed URL exception: " +
                    ex);
        }

        // The result is true even when a MalformedURLException was caught and logged.
        return true;
    }

    /**
     * Runs MYSQL_CREATE.SQL with the encoding name "KSC_5601", unlike the other scripts, which use
     * "ASCII" or "SJIS".
     */
    private boolean installMySqlTables(HttpServletResponse response,
                                       Connection dbConnection,
                                       boolean verbose)
            throws
            IOException {

        logger.info("PopulateServlet: installMySqlTables(...) starts ... ");

        URL mySqlKorean = null;
        try {
            // getResource returns null when the file is not in the web application; that null is
            // passed on without a check.
            mySqlKorean = context.getResource("/WEB-INF/sql/MYSQL_CREATE.SQL");
            PopulateTables.populate(
                    mySqlKorean,
                    "KSC_5601",
                    dbConnection,
                    null,
                    verbose);
        } catch (MalformedURLException ex) {
            logger.info(
                    "PopulateServlet: Population Error:  " +
                    "caught malformed URL exception: " +
                    ex);
        }

        logger.info("PopulateServlet: installMySqlTables(...) ends ... ");

        return true;
    }

    /**
     * Runs Sybase.sql with "ASCII" and returns true even after a MalformedURLException has been
     * logged.
     */
    private boolean installSybaseTables(HttpServletResponse response,
                                        Connection dbConnection,
                                        boolean verbose)
            throws
            IOException {

        URL sybaseEnglish = null;
        try {
            sybaseEnglish = context.getResource("/WEB-INF/sql/Sybase.sql");
            PopulateTables.populate(
                    sybaseEnglish,
                    "ASCII",
                    dbConnection,
                    null,
                    verbose);
        } catch (MalformedURLException ex) {
            logger.info(
                    "PopulateServlet: Population Error: " +
                    "caught malformed URL exception: " +
                    ex);
        }

        return true;
    }

    /**
     * Runs cloudscape.sql and then cloudscape_tables.sql, both with "ASCII", and then
     * cloudscape_ja.sql with "SJIS". A MalformedURLException on one script skips the scripts that
     * follow it.
     */
    private boolean installCloudscapeTables(
            HttpServletResponse response,
            Connection dbConnection,
            boolean verbose)
            throws
            IOException {

        URL cloudscapeEnglish = null;
        URL cloudscapeJapenseTables = null;
        URL cloudscapeJapanese = null;
        try {
            cloudscapeEnglish = context.
                    getResource("/WEB-INF/sql/cloudscape.sql");
            PopulateTables.populate(
                    cloudscapeEnglish,
                    "ASCII",
                    dbConnection,
                    null,
                    verbose);

            cloudscapeJapenseTables = context.
                    getResource("/WEB-INF/sql/cloudscape_tables.sql");
            PopulateTables.populate(
                    cloudscapeJapenseTables,
                    "ASCII",
                    dbConnection,
                    null,
                    verbose);

            cloudscapeJapanese = context.
                    getResource("/WEB-INF/sql/cloudscape_ja.sql");
            PopulateTables.populate(
                    cloudscapeJapanese,
                    "SJIS",
                    dbConnection,
                    null,
                    verbose);
        } catch (MalformedURLException ex) {
            logger.info(
                    "PopulateServlet: Population Error: " +
                    "caught malformed URL exception: " +
                    ex);
        }

        return true;
    }

    /**
     * Takes a connection from the pool named "MSH". Any exception is rethrown as an IOException
     * that carries only the message, and checkConnection turns that into null.
     */
    private Connection getDBConnection() throws IOException {
        Connection dbConnection = null;

        try {
            dbConnection = DBConnectionManager.getConnection("MSH");
        } catch (Exception se) {
            logger.info("Exception occurs while getting DB connection ");

            throw new IOException(
                    "SQLException while getting DB connection  : " +
                    se.getMessage() );
        }

        return dbConnection;
    }

    /**
     * Hands the connection back to the "MSH" pool instead of closing it. A null or already closed
     * connection is ignored, and an SQLException from isClosed is only logged.
     */
    private void closeConnection(Connection dbConnection) {
        try {
            if (dbConnection != null
                    && dbConnection.isClosed() == false) {
                logger.info(
                        "PopulateServlet : freeing Connection ..." );
                DBConnectionManager.freeConnection("MSH", dbConnection );
            }
        } catch (SQLException se) {
            logger.info(
                    "SQLException while closing DB connection  : " +
                    se.getMessage() );
        }
    }

    /**
     * Releases the whole pool through DBConnectionManager. Exceptions are logged and swallowed, so
     * a re-install goes on to initPool even if the release fails.
     */
    private void closePool() {
        try {
            logger.info(
                    "PopulateServlet : closePool ..." );
            DBConnectionManager.release();
        } catch (Exception se) {
            logger.info(
                    "Exception while closing DB Pool  : " +
                    se.getMessage() );
        }
    }

    /**
     * Returns the upper-cased names of all tables in the connection's current catalog as keys of a
     * map with empty values. It returns null if the metadata query fails.
     */
    private HashMap getTables(Connection dbConnection) {
        try {
            HashMap tables = new HashMap();
            DatabaseMetaData metaData = dbConnection.getMetaData();
            // Null schema and name patterns mean no filtering, and the "TABLE" type leaves out
            // views and system objects.
            ResultSet rs = metaData.getTables(dbConnection.getCatalog(),
                    null,
                    null, new String[] {"TABLE"} );
            while (rs.next() == true) {
                // Column 3 of the getTables result is TABLE_NAME. Upper-casing lets lower-case
                // names, which some databases report, still match the upper-case entries in
                // requiredTables.
                tables.put( rs.getString( 3 ).toUpperCase(),"" );
            }
            rs.close();
            return tables;
        } catch (SQLException sqx) {
            //
            // return null to indicate the exception
            return null;
        }
    }

}
