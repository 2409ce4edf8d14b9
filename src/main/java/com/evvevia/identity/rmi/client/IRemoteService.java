package com.evvevia.identity.rmi.client;

import java.util.HashMap;
import java.util.List;
import java.util.Properties;

public interface IRemoteService {
	/**
	 * 登陆
	 * @param accname
	 * @param pwd
	 * @param sub
	 * @param developMode
	 * @param developUrl
	 * @return
	 */
	public Identity checkLogin(String accname, String pwd, String sub, boolean developMode, String developUrl);
	/**
	 * 修改密码
	 * @param empId
	 * @param oldPwd
	 * @param newPwd
	 * @return
	 */
	public int modifyPassword(int empId, String oldPwd, String newPwd);
	/**
	 * 实现自动登陆
	 * @param rmiIdentity
	 * @param sub
	 * @param developMode
	 * @param developUrl
	 * @return
	 */
	public Identity checkCookie(String rmiIdentity, String sub, boolean developMode, String developUrl);
	/**
	 * 记录操作日志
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
	public boolean insertOptLog(int operator, String operateSystem, String operateModule, String operatePkid, String operate, String preMessage, String aftMessage, String operateIp);
	/**
	 * 去的所有的游戏分区连接信息
	 * @return
	 */
	public HashMap<String,HashMap<String,Properties>> getAllGameAreaDbLink();
	/**
	 * 获取游戏分区信息
	 * @return
	 */
	public HashMap<String,List<Properties>> getAllGameAreaInfo();
	
	public HashMap<String, List<String>> getPubColumsMap();
	
	public HashMap<String,Properties> getSubSystemInfo();
	
	public HashMap<String, String> getPubReports();
	/**
	 * 记录gm的操作日志
	 * @param isNew
	 * @param module_name
	 * @param comment
	 * @param game_id
	 * @param game_area_id
	 * @param gm_name
	 * @param operate_type
	 * @return
	 */
	public boolean insertLog(boolean isNew, String module_name, String comment, int game_id, int game_area_id, String gm_name, String operate_type);
	/**
	 * 获取公告列表
	 * @param gameId
	 * @param areaId
	 * @return
	 */
	public List<Properties> getBulletinList(int gameId, int areaId);
	/**
	 * 对游戏分区的公告 进行操作
	 * @param isNew
	 * @param bulletinType
	 * @param gameId
	 * @param gameAreaId
	 * @param title
	 * @param content
	 * @param status
	 * @param activeTime
	 * @return
	 */
	public boolean updateBulletin(boolean isNew, byte bulletinType, int gameId, int gameAreaId, String title, String content, byte status, long activeTime);
}
