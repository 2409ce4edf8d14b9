/*
 * Signs a user in against the identity service. execute first empties the current session. It then
 * passes the login, an MD5 hash of login followed by password, and the requested subsystem to
 * IdentityClient.checkLogin. On success it stores the identity, changes the session id, sets
 * cookies for identity, subsystem and version, and logs the success. It returns success for a
 * subsystem login and identity otherwise; any other outcome returns error.
 */
package com.evvevia.identity.action;

import com.fire.utils.CookieUtils;
import com.fire.utils.MD5;
import com.fire.utils.StrUtils;
import com.opensymphony.xwork2.ActionContext;
import com.evvevia.identity.datacache.VersionCache;
import com.evvevia.identity.rmi.client.Identity;
import com.evvevia.identity.rmi.client.IdentityClient;
import com.vana.persistence.dao.SimpleDataProvider;
import com.webbase.action.PageSearchGridAction;

import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.interceptor.ServletResponseAware;

public class LoginAction extends PageSearchGridAction implements  ServletResponseAware {
	private static final long serialVersionUID = -4996515220352499933L;
	
	private HttpServletResponse response;

	protected String login;
	protected String password;	
	
	protected String subSystem ;
	
	public String execute(){
		log.info("[login] 进入登陆服务器验证: "+ login ) ;
		Map session = ActionContext.getContext().getSession() ;
		// Clears every attribute left from an earlier sign-in before the new credentials are
		// checked.
		Iterator it = session.keySet().iterator() ;		
		String key = null ;
		while( it. hasNext() ){
			key = (String) it.next() ;
			session.remove(key) ;
		}
		Identity u = null ;
		if( !StrUtils.isEmpty(login) ){
			try{
				// Only the hash of login plus password is passed, so for login user1 and password
				// x the hash input is user1x.
				u =IdentityClient.checkLogin(login, MD5.getHashString(login + password),subSystem);
				if( u != null ){
					session.put("identity", u);
					// The session id is changed after the identity is stored, so the id used
					// before sign-in no longer maps to the signed-in session.
					ServletActionContext.getRequest().changeSessionId() ;
					CookieUtils.setNormalCookie(response, "t4game_identity", u.getCookies(), -1);
					IdentityClient.insertLog( true, "", "登陆成功" , 1 , 0 , login , "新建" );
					
					CookieUtils.setNormalCookie(response, "identity_login_sub", subSystem, -1);
					CookieUtils.setNormalCookie(response, "identity_login_version", String.valueOf(VersionCache.getVersion()), -1);
					
					if( !StrUtils.isEmpty(subSystem) ){
						return "success" ;
					}else{
						return "identity" ;
					}
				}
			}catch(Exception e){
				// An exception from the service drops any identity put in the session and falls
				// through to the failure log and message.
				session.remove("identity") ;
				e.printStackTrace() ;
			}
			IdentityClient.insertLog( true, "", "登陆失败" , 1 , 0 , login , "新建" );
			addErrorMessages("无效的用户名或密码!");			
		}
		// Reached after a rejected login and also when login is empty, which skips both the
		// service call and the failure entry.
		log.info(login + " 登录失败") ;
		return "error";
	}


	@Override
	protected SimpleDataProvider getDataProvider() {
		return null;
	}

	@Override
	public void setDefaultInfo(HttpServletRequest request) {

	}
	
	public String getDefaultFuncName(){
		return null;
	}


	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setServletResponse(HttpServletResponse response) {
		this.response = response;
	}
	
	public String getDataSystem(){
		return subSystem ;
	}
	public void setSubSystem( String subSystem ){
		this.subSystem = subSystem ;
	}
}
