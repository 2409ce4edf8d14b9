<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<html>
<head><title>游戏分区</title></head>
<body>
<h2>游戏分区</h2>
<s:actionerror/>
<p>当前分区: <s:property value="#session.gameAreaName"/> <a href="<s:url value='/gameArea_change.action'/>">清除</a></p>
<ul>
<s:iterator value="areaList">
	<li><a href="<s:url value='/gameArea_change.action'><s:param name='gameAreaKey' value='getProperty("key")'/><s:param name='gameAreaName' value='getProperty("name")'/></s:url>"><s:property value='getProperty("name")'/></a></li>
</s:iterator>
</ul>
<a href="<s:url value='/main.action'/>">返回主页</a>
</body>
</html>
