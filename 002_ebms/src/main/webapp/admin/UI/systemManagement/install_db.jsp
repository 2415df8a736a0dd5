<%@ page contentType="text/html; charset=UTF-8" import="kr.co.zalsatix.ebxml.ebms.message.system.populate.PopulateBean" %>
<% PopulateBean bean = (PopulateBean) request.getAttribute("populateBean"); %>
<html>
<head><title>MSH database</title></head>
<body>
<h1>MSH database</h1>
<% if (bean == null) { %>
<p><a href="<%= request.getContextPath() %>/populate">Check the database</a></p>
<% } else { %>
<p>Database: <%= bean.getDatabaseProductName() == null ? "-" : bean.getDatabaseProductName() %></p>
<p>Connection pool: <%= bean.isDatabasePoolInstallationValid() ? "installed" : "missing" %></p>
<p>Tables: <%= bean.isRequiredTablesInstallationValid() ? "installed" : "missing" %></p>
<% } %>
<ul>
<li><a href="<%= request.getContextPath() %>/admin/UI/systemManagement/install_dbpool.jsp">Install the connection pool</a></li>
<li><form method="post" action="<%= request.getContextPath() %>/populate"><input type="hidden" name="command" value="installTables">
  Install the tables for <select name="JDBC_DBNAME"><option>MySQL</option><option>ORACLE</option></select>
  <input type="submit" value="Install"></form></li>
<li><form method="post" action="<%= request.getContextPath() %>/populate"><input type="hidden" name="command" value="showTables">
  <input type="hidden" name="JDBC_DBNAME" value="MySQL"><input type="submit" value="Show the tables"></form></li>
<li><a href="<%= request.getContextPath() %>/populate?command=showConfigurations">Configuration</a></li>
</ul>
</body>
</html>
