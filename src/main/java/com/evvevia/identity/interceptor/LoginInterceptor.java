/*
 * Makes sure the session holds an Identity before the action runs, restoring one through
 * IdentityClient.checkCookie when needed. A _sub parameter that differs from the
 * identity_login_sub cookie re-checks an existing identity under the new subsystem. With no
 * identity in the session, the token comes from _rmiIndentity, or else from the t4game_identity
 * cookie or _identity parameter when the version cookie is current. Failure adds an error and
 * returns "login".
 */
package com.evvevia.identity.interceptor;

import com.fire.utils.CookieUtils;
import com.fire.utils.StrUtils;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;
import com.evvevia.identity.datacache.VersionCache;
import com.evvevia.identity.rmi.client.Identity;
import com.evvevia.identity.rmi.client.IdentityClient;
import com.webbase.action.IBaseAction;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts2.StrutsStatics;

/**
 * action拦截器,验证是否登录
 */
public class LoginInterceptor extends AbstractInterceptor {

	private static final long serialVersionUID = -738241282975261802L;

	private static Logger log = Logger.getLogger(LoginInterceptor.class);
	
	@SuppressWarnings("unchecked")
	@Override
	public String intercept(ActionInvocation invocation) throws Exception {
		IBaseAction operatorAction = (IBaseAction)invocation.getAction();
		Map<String, Object> sessionMap = invocation.getInvocationContext().getSession();
		// reload is set only when a non-empty _sub differs from the cookie, and cookieSub then
		// holds the new value.
		boolean reload = false;
		String cookieSub = null;
		HttpServletRequest request = (HttpServletRequest) invocation.getInvocationContext().get(StrutsStatics.HTTP_REQUEST);
		String rmiIdentity = request.getParameter("_rmiIndentity");
		String paramSub = StrUtils.nvl(request.getParameter("_sub"));
		if(!StrUtils.isEmpty(paramSub)){
			cookieSub = CookieUtils.getNormalCookie(request, "identity_login_sub");
			if(!paramSub.equals(cookieSub)){
				cookieSub = paramSub;
				reload = true;
			}
		}
		if(sessionMap != null && sessionMap.containsKey("identity") && sessionMap.get("identity") != null){
			if(reload){
				// The action runs even if this re-check fails, with the old identity left in the
				// session.
				if(this.relogin(request, sessionMap, ((Identity) sessionMap.get("identity")).getCookies(), cookieSub)){
					operatorAction.setDefaultInfo(request);
				}
			}
			return invocation.invoke();
		}
		String rmiIdentityValue = "";
		if(rmiIdentity == null) {
			// A missing or unparsable version cookie parses to -1. The cookie token is used only
			// when its version is at least the cached one.
			long tmpVersion = StrUtils.parselong(CookieUtils.getNormalCookie(request, "identity_login_version"), -1L);
			if (tmpVersion >= VersionCache.getVersion()) {
				// 版本一致
				rmiIdentityValue = CookieUtils.getNormalCookie(request, "t4game_identity");
				if (StrUtils.isEmpty(rmiIdentityValue) ) {
					rmiIdentityValue = request.getParameter("_identity");
				} 
			}
		} else {
			rmiIdentityValue = rmiIdentity;
		}
		if(!StrUtils.isEmpty(rmiIdentityValue) ){
			// This path takes the sub from the cookie, not from _sub.
			cookieSub = CookieUtils.getNormalCookie(request, "identity_login_sub");
			if(relogin(request, sessionMap, rmiIdentityValue, cookieSub)){
				operatorAction.setDefaultInfo(request);
				return invocation.invoke();
			}
		}
		log.info("没有登录,跳到登录页");
		operatorAction.addErrorMessages("您还没有登录");
		return "login";
	}
	@SuppressWarnings("unchecked")
	private boolean relogin(HttpServletRequest request, Map sessionMap, String rmiIdentity, String cookieSub){
		Identity identity = IdentityClient.checkCookie(rmiIdentity, cookieSub);
		if(identity != null){
			sessionMap.put("identity",identity);
			return true;
		}
		return false;
	}

}
