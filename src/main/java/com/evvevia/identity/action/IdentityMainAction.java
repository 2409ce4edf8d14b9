/*
 * Backs the main screen of the permission management pages: execute only returns success, and the
 * real work is loading the signed-in identity and its role modules. setSession always replaces
 * them with the values from the session map. setDefaultInfo reads them from the HTTP session, but
 * only while identity is still null.
 */
package com.evvevia.identity.action;

import com.evvevia.identity.rmi.client.Identity;
import com.vana.persistence.dao.SimpleDataProvider;
import com.webbase.action.PageSearchGridAction;
import com.webbase.common.funcmodule.FuncModule;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.interceptor.SessionAware;

/*
 * @Title: 权限管理主界面信息请求以及权限信息获取.
 */
public class IdentityMainAction extends PageSearchGridAction implements SessionAware {
	private static final long serialVersionUID = -563360733530834642L;

	// 权限管理器
	protected Identity identity ;

	// 当前拥有权限功能列表
	protected List<FuncModule> funcRole ;
	
	//用户参数
	protected Map<String, Object> session = null ;
	
	public String execute(){
		
		return "success" ;
	}

	@Override
	protected SimpleDataProvider getDataProvider() {
		return null;
	}

	@Override
	public void setDefaultInfo(HttpServletRequest request) {
		// Creates the HTTP session if it is absent; funcRole stays null when no identity is stored
		// there.
		if(identity==null){
			identity=(Identity) request.getSession(true).getAttribute("identity") ;
			if( identity != null ){
				funcRole = identity.getRoleModules() ;
			}
		}
		
	}
	
	public String getDefaultFuncName(){
		return null;
	}
	
	protected String getDataSystem(){
		return null ;
	}

	public void setSession(Map sessionMap) {
		session = sessionMap ;
		identity = (Identity)session.get("identity") ;
		if( identity != null ){
			funcRole = identity.getRoleModules() ;
		}
	}

	public Identity getIdentity() {
		return identity;
	}

	public void setIdentity(Identity identity) {
		this.identity = identity;
	}

	public List<FuncModule> getFuncRole() {
		return funcRole;
	}

	public void setFuncRole(List<FuncModule> funcRole) {
		this.funcRole = funcRole;
	}
}
