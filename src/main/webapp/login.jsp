<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<html>
<head><title>登录</title></head>
<body>
<h2>登录</h2>
<s:actionerror/>
<form action="<s:url value='/login.action'/>" method="post">
	用户名: <input type="text" name="login"/><br/>
	密码: <input type="password" name="password"/><br/>
	子系统: <input type="text" name="subSystem"/><br/>
	<input type="submit" value="登录"/>
</form>
</body>
</html>
