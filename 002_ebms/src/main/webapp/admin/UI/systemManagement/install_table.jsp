<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,kr.co.zalsatix.ebxml.ebms.message.system.populate.PopulateBean" %>
<% PopulateBean bean = (PopulateBean) request.getAttribute("populateBean"); %>
<html>
<head><title>MSH tables</title></head>
<body>
<h1>MSH tables (<%= bean.getDatabaseProductName() %>)</h1>
<table border="1">
<tr><th>table</th><th>present</th></tr>
<% for (Iterator i = new TreeMap(bean.getRequiredTables()).entrySet().iterator(); i.hasNext();) {
     Map.Entry e = (Map.Entry) i.next(); %>
<tr><td><%= e.getKey() %></td><td><%= e.getValue() %></td></tr>
<% } %>
</table>
<p>All required tables: <%= bean.isRequiredTablesInstallationValid() ? "present" : "missing" %></p>
<p><a href="<%= request.getContextPath() %>/populate">Back</a></p>
</body>
</html>
