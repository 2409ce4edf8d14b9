/*
 * Static facade over the "remoteService" bean: each call goes through getInstance, which on first
 * use looks up the bean and loads the develop settings from Global. checkLogin and checkCookie
 * pass those settings to the remote side. On success they push the returned game links, games,
 * game areas and subsystems into the local caches. hasRight tests a permission key built from
 * subsystem and function, and the other methods forward straight to the service.
 */
package com.evvevia.identity.rmi.client;

import com.fire.utils.ApplicationContextUtils;
import com.fire.utils.StrUtils;
import com.evvevia.identity.datacache.GameData;
import com.evvevia.identity.datacache.GameareaData;
import com.evvevia.identity.datacache.SubSystemData;
import com.webbase.common.Global;

import java.util.HashMap;
import java.util.List;
import java.util.Properties;

public class IdentityClient {
	
	/**
	 * Shared by all callers; set once on first use and never reset.
	 */
	private static IRemoteService service;
	private static String developUrl = null;
	private static boolean developMode = false;
	
	/**
	 * getInstance overwrites developUrl on its first call, so a value set before then is lost.
	 */
	public static void setDevelopUrl(String developUrl) {
		IdentityClient.developUrl = developUrl;
	}
	/**
	 * Synchronized so concurrent first calls do a single bean lookup; later calls return the held
	 * service.
	 */
	public synchronized static IRemoteService getInstance() {
		if(service == null){
			service = (IRemoteService) ApplicationContextUtils.getContext().getBean("remoteService");
			developUrl = Global.getProperty("DEVELOP_URL");
			// false is passed as the default for a missing or unparsable DEVELOP_MODE.
			developMode = StrUtils.parseboolean(Global.getProperty("DEVELOP_MODE"), false);
			System.out.println("===========   "+Global.getProperty("DEVELOP_MODE")+"   "+developMode);
			
		}
		return service;
	}
	
	public static Identity checkLogin(String login, String password, String sub) {
		Identity identity = getInstance().checkLogin(login, password, sub, developMode, developUrl);
		// Caches refresh only on a successful login; a null identity leaves them as they were.
		if(identity != null) {
			// 刷新GAME AREA LINK 数据
			GameareaData.refreshGameAreaDataLink(identity.getGameLinkMap());
			// 刷新GAME 数据
			GameData.refresh(identity.getGameList());
			// 刷新GAME AREA 数据
			GameareaData.refreshGameAreaInfo(identity.getGameAreaList());
			// 刷新Menu 数据
			SubSystemData.refreshSubSystems(identity.getSubSystemList());
		}
		return identity;
	}
	
	public static Identity checkCookie(String cookie, String sub) {
		Identity identity = getInstance().checkCookie(cookie, sub, developMode, developUrl);
		// Same refresh as checkLogin, so each restored session also reloads the shared caches.
		if (identity != null) {
			// 刷新GAME AREA LINK 数据
			GameareaData.refreshGameAreaDataLink(identity.getGameLinkMap());
			// 刷新GAME 数据
			GameData.refresh(identity.getGameList());
			// 刷新GAME AREA 数据
			GameareaData.refreshGameAreaInfo(identity.getGameAreaList());
			// 刷新Menu 数据
			SubSystemData.refreshSubSystems(identity.getSubSystemList());
		}
		return identity;
	}
	
	public static boolean hasRight(Identity identity, String func, String subSystemId){
		if(identity == null){
			return false;
		}
		// A missing function or subsystem, including the literal text "null", grants access to any
		// non-null identity.
		if(func == null || "null".equalsIgnoreCase(func) || subSystemId == null || "null".equalsIgnoreCase(subSystemId)){
			return true;
		}
		// The key is subsystem, underscore, function, e.g. "gm" and "list" check "gm_list".
		return identity.hasRight(subSystemId+"_"+func);
	}
	public static int modifyPassword(int empId, String oldPwd, String newPwd){
		return getInstance().modifyPassword(empId, oldPwd, newPwd);
	}
	/**
	 * 插入Log
	 * @param operator
	 * @param operateSystem
	 * @param operateModule
	 * @param operatePkid
	 * @param operate
	 * @param preMessage
	 * @param aftMessage
	 * @param operateIp
	 * @return
	 */
	public static boolean insertOptLog(int operator, String operateSystem, String operateModule, String operatePkid, String operate, String preMessage, String aftMessage, String operateIp){
		return getInstance().insertOptLog(operator, operateSystem, operateModule, operatePkid, operate, preMessage, aftMessage, operateIp);
	}
	public static HashMap<String,HashMap<String,Properties>> getAllGameAreaLink(){
		return IdentityClient.getInstance().getAllGameAreaDbLink();
	}
	
	public static HashMap<String,List<Properties>> getAllGameAreaInfo(){
		return IdentityClient.getInstance().getAllGameAreaInfo();
	}
	
	public static HashMap<String, List<String>> getPubColumsMap(){
		return IdentityClient.getInstance().getPubColumsMap();
	}
	
	public static HashMap<String, String> getPubReports(){
		return IdentityClient.getInstance().getPubReports();
	}
	
	public static boolean insertLog(boolean isNew, String module_name, String comment, int game_id, int game_area_id, String gm_name, String operate_type){
		return getInstance().insertLog(isNew, module_name, comment, game_id, game_area_id, gm_name, operate_type);
	}
	
	public static List<Properties> getBulletinList(int gameId, int areaId){
		return getInstance().getBulletinList(gameId, areaId);
	}
	
	public static boolean updateBulletin(boolean isNew, byte bulletinType, int gameId, int gameAreaId, String title, String content, byte status, long activeTime){
		return getInstance().updateBulletin(isNew, bulletinType, gameId, gameAreaId, title, content, status, activeTime);
	}
	
}
