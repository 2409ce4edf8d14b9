<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<html>
<head><title>分区公告 (示例)</title></head>
<body>
<h2>分区公告 (示例)</h2>
<s:actionerror/>
<s:actionmessage/>
<p>子系统: <s:property value='subSystem.getProperty("name")'/> (<s:property value='subSystem.getProperty("alias")'/>) <s:property value='subSystem.getProperty("url")'/></p>
<p>游戏: <s:property value="gameName"/> 分区: <s:property value='area.getProperty("name")'/> (<s:property value='area.getProperty("key")'/>)</p>
<p>数据库: <s:property value='dbLink.getProperty("url")'/> 用户: <s:property value='dbLink.getProperty("user")'/></p>
<s:iterator value="reports">
	<p>报表 <s:property value="value"/>: <s:property value="reportColumns[key]"/></p>
</s:iterator>
<h3>公告</h3>
<ul>
<s:iterator value="bulletins">
	<li><s:property value='getProperty("title")'/>: <s:property value='getProperty("content")'/></li>
</s:iterator>
</ul>
<form action="<s:url value='/example/bulletin.action'/>" method="post">
	标题: <input type="text" name="title"/>
	内容: <input type="text" name="content"/>
	<input type="submit" value="新增"/>
</form>
<a href="<s:url value='/main.action'/>">返回主页</a>
</body>
</html>
