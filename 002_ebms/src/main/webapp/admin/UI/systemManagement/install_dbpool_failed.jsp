<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Connection pool not installed</title></head>
<body>
<h1>The connection pool could not be installed</h1>
<p style="color:red"><%= String.valueOf(request.getAttribute("MSH_EXCEPTION")).replace("<", "&lt;") %></p>
<p><a href="<%= request.getContextPath() %>/admin/UI/systemManagement/install_dbpool.jsp">Back to the pool settings</a></p>
</body>
</html>
