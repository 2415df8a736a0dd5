<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Reinstall the connection pool</title></head>
<body>
<h1>A connection pool is installed</h1>
<p>To replace it, give every setting again: <a href="<%= request.getContextPath() %>/admin/UI/systemManagement/install_dbpool.jsp">pool settings</a>.</p>
</body>
</html>
