<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<html>
<head><title>主页</title></head>
<body>
<p>当前用户: <s:property value="identity.login"/> | <a href="<s:url value='/logout.action'/>">退出</a></p>
<s:actionerror/>
<ul>
<s:iterator value="funcRole">
	<li><s:property value="value"/> <a href="<s:url value='/nav.action'><s:param name='parentId' value='id'/></s:url>">(XML)</a>
	<ul>
	<s:iterator value="child">
		<li><a href="<s:property value='model'/>" target="<s:property value='target'/>"><s:property value="value"/></a></li>
	</s:iterator>
	</ul>
	</li>
</s:iterator>
</ul>
</body>
</html>
