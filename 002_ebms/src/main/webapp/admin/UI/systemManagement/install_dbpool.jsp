<%@ page contentType="text/html; charset=UTF-8" import="kr.co.zalsatix.ebxml.ebms.common.util.ServerProperties" %>
<% ServerProperties props = ServerProperties.getInstance(); %>
<html>
<head><title>Install the connection pool</title></head>
<body>
<h1>Install the connection pool</h1>
<% if ("installPool".equals(request.getParameter("command"))) { %>
<p style="color:red">Every field is required.</p>
<% } %>
<form method="post" action="<%= request.getContextPath() %>/populate">
<input type="hidden" name="command" value="installPool">
<table>
<% String[] keys = { "JNDINAME", "DBNAME", "DRIVERCLASSNAME", "URL", "USERNAME", "PASSWORD", "MAXACTIVE", "MAXWAIT", "POOLNAME" };
   for (int i = 0; i < keys.length; i++) { %>
<tr><td>JDBC_<%= keys[i] %></td><td><input name="JDBC_<%= keys[i] %>" size="80"
  value="<%= props.getProperty("MSH.JDBC." + keys[i], "").replace("\"", "&quot;") %>"></td></tr>
<% } %>
</table>
<input type="submit" value="Install">
</form>
</body>
</html>
