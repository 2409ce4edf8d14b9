<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="s" uri="/struts-tags"%>
<html>
<head><title>作业调度</title></head>
<body>
<h2>作业调度</h2>
<s:actionerror/>
<table border="1">
	<tr><th>flag</th><th>名称</th><th>状态</th><th>上次运行</th><th>参数</th></tr>
	<s:iterator value="jobList">
	<tr><td><s:property value="flag"/></td><td><s:property value="name"/></td><td><s:if test="running">运行中</s:if><s:else>已停止</s:else></td>
		<td><s:date name="lastRun" format="yyyy-MM-dd HH:mm:ss"/></td><td><s:property value="extParams"/></td></tr>
	</s:iterator>
</table>
<form action="<s:url value='/job_opt.action'/>" method="post">
	校验码: <input type="password" name="idt"/>
	flag: <input type="text" name="flag"/>
	参数: <input type="text" name="extParams"/>
	<select name="opt"><option value="start">启动</option><option value="stop">停止</option></select>
	<select name="mode"><option value="0">返回列表</option><option value="1">仅返回状态</option></select>
	<input type="submit" value="执行"/>
</form>
<a href="<s:url value='/main.action'/>">返回主页</a>
</body>
</html>
