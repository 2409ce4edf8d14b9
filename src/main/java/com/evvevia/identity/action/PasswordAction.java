/*
 * Changes the signed-in user's password. setSession loads the identity from the session, and
 * setDefaultInfo does so while identity is still null. save checks that the new password and its
 * repeat match. It then asks IdentityClient.modifyPassword to replace the hash of login plus old
 * password with the hash of login plus new password. Every outcome returns SUCCESS, with the
 * result shown through error or info messages.
 */
package com.evvevia.identity.action;

import com.fire.utils.MD5;
import com.evvevia.identity.rmi.client.Identity;
import com.evvevia.identity.rmi.client.IdentityClient;
import com.vana.persistence.dao.SimpleDataProvider;
import com.webbase.action.PageSearchGridAction;
import com.webbase.common.funcmodule.FuncModule;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.interceptor.SessionAware;

public class PasswordAction extends PageSearchGridAction implements SessionAware {
	private static final long serialVersionUID = 1L;

	protected String oldPassword ;
	protected String nwPassword ;
	protected String rpPassword ;
	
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
	
	public String getOldPassword() {
		return oldPassword;
	}


	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}


	public String getNwPassword() {
		return nwPassword;
	}


	public void setNwPassword(String nwPassword) {
		this.nwPassword = nwPassword;
	}


	public String getRpPassword() {
		return rpPassword;
	}


	public void setRpPassword(String rpPassword) {
		this.rpPassword = rpPassword;
	}


	public String save(){
		// A null or mismatched repeat stops here, before the service is called.
		if( nwPassword == null || rpPassword == null || !nwPassword.equals(rpPassword) ){
			addErrorMessages("新密码2次输入不一致") ;
			return SUCCESS ;
		}
		// Both hashes put the login in front of the password, as LoginAction does at sign-in; e.g.
		// login user1 with old password x hashes user1x.
		int result = IdentityClient.modifyPassword(identity.getEmpId(),MD5.getHashString( identity.getLogin()+oldPassword), MD5.getHashString(identity.getLogin()+nwPassword) ) ;
		// -1 means the old password did not match and -2 means saving failed; any other result is
		// reported as success.
		if( result == -1 ){
			addErrorMessages("旧密码输入错误") ;
			return SUCCESS ;
		}else if( result == -2 ){
			addErrorMessages("数据存储失败，请稍后再试") ;
			return SUCCESS ;
		}else{
			addInfoMessages("密码修改成功") ;
		}
		return SUCCESS ;
	}
	
}
