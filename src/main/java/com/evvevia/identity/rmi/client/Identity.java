/*
 * Serializable holder for a signed-in user's data. The constructor sets every field once, keeping
 * the given collections as they are without copying them, and the getters hand those same objects
 * back. hasRight checks a single key against the rights set. getSubMenu searches the menu tree
 * depth-first for a module id and returns that module's children.
 */
package com.evvevia.identity.rmi.client;

import com.webbase.common.funcmodule.FuncModule;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * 登录用户的身份: 身份服务器返回, 保存在 session 中.
 */
public class Identity implements Serializable {
	private static final long serialVersionUID = 1L;

	private int empId;
	private String login;
	// 自动登录用的令牌, 存入 cookie
	private String cookies;
	// 菜单树
	private List<FuncModule> roleModules;
	// 权限, 形如 subSystemId_func
	private Set<String> rights;
	private HashMap<String, HashMap<String, Properties>> gameLinkMap;
	private HashMap<String, Properties> gameList;
	private HashMap<String, List<Properties>> gameAreaList;
	private HashMap<String, Properties> subSystemList;

	public Identity(int empId, String login, String cookies, List<FuncModule> roleModules, Set<String> rights,
			HashMap<String, HashMap<String, Properties>> gameLinkMap, HashMap<String, Properties> gameList,
			HashMap<String, List<Properties>> gameAreaList, HashMap<String, Properties> subSystemList) {
		this.empId = empId;
		this.login = login;
		this.cookies = cookies;
		this.roleModules = roleModules;
		this.rights = rights;
		this.gameLinkMap = gameLinkMap;
		this.gameList = gameList;
		this.gameAreaList = gameAreaList;
		this.subSystemList = subSystemList;
	}

	/**
	 * Exact string match only, so holding "1_bulletin" grants nothing else. A null rights set
	 * throws NullPointerException here.
	 */
	public boolean hasRight(String key) {
		return rights.contains(key);
	}

	/**
	 * 菜单项 parentId 的子菜单, 找不到或为叶子时返回 null
	 */
	public List<FuncModule> getSubMenu(String parentId) {
		return findChild(roleModules, parentId);
	}

	/**
	 * Pre-order depth-first search that returns the first match's live child list. A matched leaf
	 * returns its null children at once, so it looks the same as "not found". For example, if menu
	 * "1" has child "11", then "1" gives [11] and "11" gives null. A null parentId throws once any
	 * module is visited.
	 */
	private static List<FuncModule> findChild(List<FuncModule> modules, String parentId) {
		if (modules == null) {
			return null;
		}
		for (FuncModule m : modules) {
			if (parentId.equals(m.getId())) {
				return m.getChild();
			}
			// Descends into a module's children before trying its later siblings, so a deeper
			// match under an earlier module wins.
			List<FuncModule> child = findChild(m.getChild(), parentId);
			if (child != null) {
				return child;
			}
		}
		return null;
	}

	public int getEmpId() {
		return empId;
	}

	public String getLogin() {
		return login;
	}

	public String getCookies() {
		return cookies;
	}

	public List<FuncModule> getRoleModules() {
		return roleModules;
	}

	public HashMap<String, HashMap<String, Properties>> getGameLinkMap() {
		return gameLinkMap;
	}

	public HashMap<String, Properties> getGameList() {
		return gameList;
	}

	public HashMap<String, List<Properties>> getGameAreaList() {
		return gameAreaList;
	}

	public HashMap<String, Properties> getSubSystemList() {
		return subSystemList;
	}
}
