<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,kr.co.zalsatix.ebxml.ebms.common.util.ServerProperties" %>
<% ServerProperties props = ServerProperties.getInstance(); %>
<html>
<head><title>MSH configuration</title></head>
<body>
<h1>MSH configuration</h1>
<form method="post" action="<%= request.getContextPath() %>/populate">
<input type="hidden" name="command" value="updateConfigurations">
<table>
<% for (Iterator i = new TreeSet(props.keySet()).iterator(); i.hasNext();) {
     String key = (String) i.next();
     if (key.startsWith("MSH.JDBC")) continue; %>
<tr><td><%= key %></td><td><input name="<%= key %>" size="80" value="<%= props.getProperty(key).replace("\"", "&quot;") %>"></td></tr>
<% } %>
</table>
<input type="submit" value="Store">
</form>
<p><a href="<%= request.getContextPath() %>/populate">Back</a></p>
</body>
</html>
