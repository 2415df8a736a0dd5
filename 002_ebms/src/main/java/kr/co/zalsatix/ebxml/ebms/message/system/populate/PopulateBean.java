/*
 * Carries the outcome of installation checks for display: the database product name, validity
 * flags for the pool, the required tables and the optional tables, and per-table results in two
 * maps. It only stores what a caller sets; nothing here runs a check or derives a flag from the
 * maps.
 */
package kr.co.zalsatix.ebxml.ebms.message.system.populate;

import java.util.HashMap;

/**
 * What the installation pages show: the database, whether the pool and the tables are there.
 */
public class PopulateBean {
    private String databaseProductName;
    private boolean databasePoolInstallationValid;
    private boolean requiredTablesInstallationValid;
    private boolean optionalTablesInstallationValid;
    /**
     * Both maps start empty, so a page can read them before any check fills them.
     */
    private HashMap requiredTables = new HashMap();
    private HashMap optionalTables = new HashMap();

    public String getDatabaseProductName() { return databaseProductName; }
    public void setDatabaseProductName(String name) { databaseProductName = name; }
    public boolean isDatabasePoolInstallationValid() { return databasePoolInstallationValid; }
    public void setDatabasePoolInstallationValid(boolean valid) { databasePoolInstallationValid = valid; }
    public boolean isRequiredTablesInstallationValid() { return requiredTablesInstallationValid; }
    public void setRequiredTablesInstallationValid(boolean valid) { requiredTablesInstallationValid = valid; }
    public void setOptionalTablesInstallationValid(boolean valid) { optionalTablesInstallationValid = valid; }
    /** Table name to "true" or "false". */
    public HashMap getRequiredTables() { return requiredTables; }
    public void setRequiredTables(HashMap tables) { requiredTables = tables; }
    public void setOptionalTables(HashMap tables) { optionalTables = tables; }
}
