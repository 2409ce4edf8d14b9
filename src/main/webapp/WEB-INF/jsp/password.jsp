<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<html>
<head><title>修改密码</title></head>
<body>
<h2>修改密码</h2>
<s:actionerror/>
<s:actionmessage/>
<form action="<s:url value='/password_save.action'/>" method="post">
	旧密码: <input type="password" name="oldPassword"/><br/>
	新密码: <input type="password" name="nwPassword"/><br/>
	再次输入: <input type="password" name="rpPassword"/><br/>
	<input type="submit" value="保存"/>
</form>
<a href="<s:url value='/main.action'/>">返回主页</a>
</body>
</html>
