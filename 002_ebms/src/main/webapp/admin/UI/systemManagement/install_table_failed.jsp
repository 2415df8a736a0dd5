<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Tables not installed</title></head>
<body>
<h1>The tables could not be handled</h1>
<p>There is no connection pool, or no database type (JDBC_DBNAME) was given.</p>
<p><a href="<%= request.getContextPath() %>/populate">Back</a></p>
</body>
</html>
