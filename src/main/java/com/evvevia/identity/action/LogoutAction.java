/*
 * Signs a user out: setSession removes the identity from the session map as soon as the framework
 * injects the map. execute itself only returns success, and other session entries are left in
 * place.
 */
package com.evvevia.identity.action;

import com.webbase.action.IBaseAction;
import com.webbase.action.PageAction;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.interceptor.ServletResponseAware;
import org.apache.struts2.interceptor.SessionAware;

/*
 * 注销动作
 */
public class LogoutAction extends PageAction implements ServletResponseAware,SessionAware,IBaseAction {
	private static final long serialVersionUID = 1L;
	
	protected HttpServletResponse response;
	protected Map session;
	
	public String execute(){
		return "success";
	}

	@Override
	public void setServletResponse(HttpServletResponse response) {
		this.response=response;		
	}
	
	public String getDefaultFuncName(){
		return null;
	}
	
	public void setSession(Map sessionMap) {
		session = sessionMap ;
		// Runs when the session is injected, before execute.
		session.remove("identity") ;
	}

	public void setDefaultInfo(HttpServletRequest request) {
	}

}
