/*
 * Lets the action run only if the session identity holds the right for the action's default
 * function name within the subsystem taken from subMenuId. A missing session or an absent right
 * adds an error and returns "login".
 */
package com.evvevia.identity.interceptor;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.MethodFilterInterceptor;
import com.evvevia.identity.rmi.client.Identity;
import com.evvevia.identity.rmi.client.IdentityClient;
import com.webbase.action.IBaseAction;

import java.util.Map;

public class RoleInterceptor extends MethodFilterInterceptor {

	private static final long serialVersionUID = -1764626641294807282L;

	/**
	 * 角色验证
	 */
	@SuppressWarnings("unchecked")
	@Override
	public String doIntercept(ActionInvocation invocation) throws Exception {
		IBaseAction operatorAction = (IBaseAction)invocation.getAction();
		
		Map<String, Object> sessionMap = invocation.getInvocationContext().getSession();
		if(sessionMap == null){
			operatorAction.addErrorMessages("未登录，请重新登录用户");
			return "login";
		}
		String subSystemId = null;
		String subMenuId = (String)sessionMap.get("subMenuId");
		if(subMenuId != null && subMenuId.length() > 0){

			int pos = subMenuId.indexOf("_");
			// pos > 0, so a leading underscore leaves subSystemId null; e.g. "gm_12" gives "gm".
			// With a null subsystem, hasRight grants access to any non-null identity.
			if(pos > 0){
				subSystemId = subMenuId.substring(0, pos);
			}
		}
		String actionName = operatorAction.getDefaultFuncName();
		if(!IdentityClient.hasRight(
				(Identity)sessionMap.get("identity"), actionName, subSystemId)){
			operatorAction.addErrorMessages("权限不足，请更换登录用户11");
			return "login";
		}
		return invocation.invoke();
	}
}
