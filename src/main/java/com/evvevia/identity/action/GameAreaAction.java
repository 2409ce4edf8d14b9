/*
 * Lets a page pick the current game area. setSession takes the signed-in identity and its role
 * modules from the session map. showlist falls back to the subMenuId saved in the session when
 * none was submitted, and setSubMenuId derives the subsystem id and its area list from that value.
 * change then records the chosen area key and name in the session, or clears both. setSession must
 * run before setSubMenuId, because setSubMenuId writes into the session map.
 */
package com.evvevia.identity.action;

import com.evvevia.identity.datacache.GameareaData;
import com.evvevia.identity.rmi.client.Identity;
import com.webbase.action.PageAction;
import com.webbase.common.funcmodule.FuncModule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.interceptor.SessionAware;

public class GameAreaAction extends PageAction implements SessionAware{
	private static final long serialVersionUID = -4996515220352499933L;
	
	/**
	 * Shared empty list handed out as areaList when no subsystem can be derived; every instance
	 * gets this same object.
	 */
	private static final List<Properties> EMPTY_LIST = new ArrayList<Properties>() ;
	
	// 权限管理器
	protected Identity identity ;

	// 当前拥有权限功能列表
	protected List<FuncModule> funcRole ;

	//用户参数
	protected Map<String, Object> session = null ;
	
	protected String subMenuId ;
	protected String gameAreaName ;
	protected String gameAreaKey ;
	
	protected String subSystemId ;
	protected List<Properties> areaList ;	
	
	public String showlist(){
		// Without a submitted subMenuId, the one saved in the session is reused so the area list
		// is rebuilt for the same menu; a null from the session still clears subSystemId and
		// areaList.
		if( subMenuId == null ){
			setSubMenuId((String) session.get("subMenuId")) ;
		}
		return SUCCESS ;
	}
	public String change(){
		// An empty or missing key means no area is selected, so both session entries are removed
		// rather than set to blanks.
		if( gameAreaKey == null || gameAreaKey.length() <= 0 ){
			session.remove("gameAreaName") ;
			session.remove("gameArea") ;			
		}else{
			session.put("gameAreaName", gameAreaName) ;
			session.put("gameArea", gameAreaKey) ;
		}
		return SUCCESS ;
	}

	public String getDefaultFuncName(){
		return null;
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


	public String getSubMenuId() {
		return subMenuId;
	}

	public void setSubMenuId( String subMenuId ) {
		this.subMenuId = subMenuId;
		session.put("subMenuId", subMenuId) ;
		// Reset before parsing so a value without an underscore leaves an empty subsystem and the
		// shared empty list; for example "12_5" gives subsystem "12" and its area list, while "12"
		// gives none.
		subSystemId = "" ;
		areaList = EMPTY_LIST ;
		if( this.subMenuId != null && this.subMenuId.length() > 0 ){
			int p = this.subMenuId.indexOf('_') ;
			if( p >= 0 ){
				subSystemId= this.subMenuId.substring(0, p) ;
				areaList = GameareaData.getGameAreaList(subSystemId) ;
			}
		}
	}

	public List<Properties> getAreaList() {
		return areaList;
	}

	public String getGameAreaKey() {
		return gameAreaKey;
	}
	public String getGameAreaName() {
		return gameAreaName;
	}

	public void setGameAreaName(String gameAreaName) {
		this.gameAreaName = gameAreaName;
	}
	public void setGameAreaKey(String gameAreaKey) {
		this.gameAreaKey = gameAreaKey;
	}

	public String getSubSystemId() {
		return subSystemId;
	}
	
	public void setDefaultInfo(HttpServletRequest request) {
	}


	
}
