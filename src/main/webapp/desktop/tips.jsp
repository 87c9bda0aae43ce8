<%@ page contentType="text/html; charset=UTF-8" session="false" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<%@ taglib prefix="zd" uri="/WEB-INF/desktop.tld" %>
<fmt:setBundle basename="messages.ZdMsg" scope="request"/>
<html>
<body>
<zd:tips/>
</body>
</html>
