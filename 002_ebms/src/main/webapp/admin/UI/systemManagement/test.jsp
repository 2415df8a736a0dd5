<%@ page contentType="text/html; charset=UTF-8" %>
<%!
    static String v(HttpServletRequest request, String name) {
        Object o = request.getAttribute(name);
        return o == null ? "" : o.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
%>
<html>
<head><title>MSH test sender</title></head>
<body>
<h1>Send a test message</h1>
<% if (request.getAttribute("error") != null) { %>
<p style="color:red">Error: <%= v(request, "error") %></p>
<% } %>
<form method="post" action="<%= request.getContextPath() %>/send" enctype="multipart/form-data">
<table>
<tr><td>MSH host</td><td><input name="host" value="<%= v(request, "host") %>"></td></tr>
<tr><td>MSH port</td><td><input name="port" value="<%= v(request, "port") %>"></td></tr>
<tr><td>User</td><td><input name="userId" value="<%= v(request, "userId") %>"></td></tr>
<tr><td>Password</td><td><input name="userPw" type="password" value="<%= v(request, "userPw") %>"></td></tr>
<tr><td>CPA id</td><td><input name="cpaId" value="<%= v(request, "cpaId") %>"></td></tr>
<tr><td>From party id</td><td><input name="fromPartyId" value="<%= v(request, "fromPartyId") %>"></td></tr>
<tr><td>From party type</td><td><input name="fromPartyType" value="<%= v(request, "fromPartyType") %>"></td></tr>
<tr><td>To party id</td><td><input name="toPartyId" value="<%= v(request, "toPartyId") %>"></td></tr>
<tr><td>To party type</td><td><input name="toPartyType" value="<%= v(request, "toPartyType") %>"></td></tr>
<tr><td>Service</td><td><input name="service" value="<%= v(request, "service") %>"></td></tr>
<tr><td>Action</td><td><input name="action" value="<%= v(request, "action") %>"></td></tr>
<tr><td>Content</td><td><textarea name="content" rows="5" cols="60"></textarea></td></tr>
<tr><td>or file</td><td><input name="file" type="file"></td></tr>
</table>
<input type="submit" value="Send">
</form>
<% if (request.getAttribute("reqMsg") != null) { %>
<h2>Request</h2><pre><%= v(request, "reqMsg") %></pre>
<h2>Response</h2><pre><%= v(request, "resMsg") %></pre>
<% } %>
</body>
</html>
