/*
 * Lets an action run only once a game area is chosen for the current subsystem, judged by the
 * session's gameArea against the prefix of subMenuId. A missing session sends the user to "login",
 * and a missing or foreign area adds an error and returns INPUT.
 */
package com.evvevia.identity.interceptor;

import com.opensymphony.xwork2.Action;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.MethodFilterInterceptor;
import com.evvevia.identity.action.GameAreaAction;
import com.webbase.action.IBaseAction;

import java.util.Map;

public class GameAreaInterceptor extends MethodFilterInterceptor {

	private static final long serialVersionUID = 1114296619191736934L;

	/**
	 * 拦截验证游戏区
	 */
	@Override
	public String doIntercept(ActionInvocation invocation) throws Exception {
		IBaseAction operatorAction = (IBaseAction)invocation.getAction();
		// Exact class match, so GameAreaAction itself always passes but its subclasses are still
		// checked.
		if(GameAreaAction.class.equals(operatorAction.getClass())){
			return invocation.invoke();
		}
		Map<String, Object> sessionMap = invocation.getInvocationContext().getSession();
		if(sessionMap == null){
			operatorAction.addErrorMessages("未登录，请重新登录用户");
			return "login";
		}
		// 子系统前缀,包含下划线
		String prefix = "";
		String subMenuId = (String) sessionMap.get("subMenuId");
		if(subMenuId != null && subMenuId.length() > 0){
			int n = subMenuId.indexOf('_');
			if(n >= 0){
				// The prefix keeps the underscore, e.g. "gm_12" gives "gm_". With no underscore it
				// stays empty, and any non-empty area matches.
				prefix = subMenuId.substring(0, n+1);
			}
		}
		String gameArea = (String) sessionMap.get("gameArea");
		if(gameArea != null && gameArea.length() > 0){
			if(!gameArea.startsWith(prefix)){
				operatorAction.addErrorMessages("未选得游戏分区!");
				// An area from another subsystem is dropped, so it must be picked again.
				sessionMap.remove("gameArea");
				return Action.INPUT;
			}
		} else {
			operatorAction.addErrorMessages("未选得游戏分区!");
			return Action.INPUT;
		}
		return invocation.invoke();
	}

}
