package com.evvevia.identity.rmi.server;

import com.evvevia.identity.rmi.client.IRemoteService;
import com.evvevia.identity.rmi.client.Identity;
import com.webbase.common.funcmodule.FuncModule;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 替身: 代替远程身份服务器 (Spring bean remoteService). 用户, 菜单, 子系统, 游戏, 分区, 报表来自
 * classpath 的 identity-server.properties; 令牌, 密码修改, 日志和公告只保存在内存中.
 */
public class LocalIdentityServer implements IRemoteService {
	private final TreeMap<String, String> data = new TreeMap<String, String>();
	private final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
	private final List<String> logs = new ArrayList<String>();
	private final List<Properties> bulletins = new ArrayList<Properties>();

	public LocalIdentityServer() throws IOException {
		Properties props = new Properties();
		try (InputStream in = getClass().getResourceAsStream("/identity-server.properties")) {
			props.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		}
		for (String key : props.stringPropertyNames()) {
			data.put(key, props.getProperty(key));
		}
	}

	// 前缀 prefix 下的条目: 去掉前缀的 id -> 以 | 分开的字段
	private TreeMap<String, String[]> entries(String prefix) {
		TreeMap<String, String[]> map = new TreeMap<String, String[]>();
		for (Map.Entry<String, String> e : data.subMap(prefix, prefix + Character.MAX_VALUE).entrySet()) {
			map.put(e.getKey().substring(prefix.length()), e.getValue().split("\\|", -1));
		}
		return map;
	}

	private static Properties props(String... keyValues) {
		Properties p = new Properties();
		for (int i = 0; i < keyValues.length; i += 2) {
			p.setProperty(keyValues[i], keyValues[i + 1]);
		}
		return p;
	}

	private synchronized Identity identity(String login) {
		String[] user = entries("user.").get(login);
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, login);
		HashMap<String, FuncModule> items = new HashMap<String, FuncModule>();
		List<FuncModule> menu = new ArrayList<FuncModule>();
		for (Map.Entry<String, String[]> e : entries("menu.").entrySet()) {
			String[] f = e.getValue();
			FuncModule m = new FuncModule(e.getKey(), f[1], f[2], f[3]);
			items.put(e.getKey(), m);
			FuncModule parent = items.get(f[0]);
			if (parent == null) {
				menu.add(m);
			} else {
				if (parent.getChild() == null) {
					parent.setChild(new ArrayList<FuncModule>());
				}
				parent.getChild().add(m);
			}
		}
		HashMap<String, Properties> games = new HashMap<String, Properties>();
		for (Map.Entry<String, String[]> e : entries("game.").entrySet()) {
			games.put(e.getKey(), props("id", e.getKey(), "name", e.getValue()[0]));
		}
		return new Identity(Integer.parseInt(user[0]), login, token, menu,
				new HashSet<String>(Arrays.asList(user[2].split(","))), getAllGameAreaDbLink(), games,
				getAllGameAreaInfo(), getSubSystemInfo());
	}

	public synchronized Identity checkLogin(String accname, String pwd, String sub, boolean developMode, String developUrl) {
		String[] user = entries("user.").get(accname);
		return user != null && user[1].equals(pwd) ? identity(accname) : null;
	}

	public synchronized int modifyPassword(int empId, String oldPwd, String newPwd) {
		for (Map.Entry<String, String[]> e : entries("user.").entrySet()) {
			String[] user = e.getValue();
			if (Integer.parseInt(user[0]) == empId) {
				if (!user[1].equals(oldPwd)) {
					return -1;
				}
				user[1] = newPwd;
				data.put("user." + e.getKey(), String.join("|", user));
				return 1;
			}
		}
		return -1;
	}

	public Identity checkCookie(String rmiIdentity, String sub, boolean developMode, String developUrl) {
		String login = tokens.get(rmiIdentity);
		return login == null ? null : identity(login);
	}

	public synchronized boolean insertOptLog(int operator, String operateSystem, String operateModule, String operatePkid, String operate, String preMessage, String aftMessage, String operateIp) {
		return logs.add(String.join("|", String.valueOf(operator), operateSystem, operateModule, operatePkid, operate, preMessage, aftMessage, operateIp));
	}

	public synchronized HashMap<String, HashMap<String, Properties>> getAllGameAreaDbLink() {
		HashMap<String, HashMap<String, Properties>> map = new HashMap<String, HashMap<String, Properties>>();
		for (Map.Entry<String, String[]> e : entries("area.").entrySet()) {
			String subSystemId = e.getKey().substring(0, e.getKey().indexOf('_'));
			map.computeIfAbsent(subSystemId, k -> new HashMap<String, Properties>())
					.put(e.getKey(), props("url", e.getValue()[2], "user", e.getValue()[3]));
		}
		return map;
	}

	public synchronized HashMap<String, List<Properties>> getAllGameAreaInfo() {
		HashMap<String, List<Properties>> map = new HashMap<String, List<Properties>>();
		for (Map.Entry<String, String[]> e : entries("area.").entrySet()) {
			int p = e.getKey().indexOf('_');
			map.computeIfAbsent(e.getKey().substring(0, p), k -> new ArrayList<Properties>()).add(props("key", e.getKey(),
					"gameId", e.getValue()[0], "areaId", e.getKey().substring(p + 1), "name", e.getValue()[1]));
		}
		return map;
	}

	public synchronized HashMap<String, List<String>> getPubColumsMap() {
		HashMap<String, List<String>> map = new HashMap<String, List<String>>();
		for (Map.Entry<String, String[]> e : entries("report.").entrySet()) {
			map.put(e.getKey(), Arrays.asList(e.getValue()[1].split(",")));
		}
		return map;
	}

	public synchronized HashMap<String, Properties> getSubSystemInfo() {
		HashMap<String, Properties> map = new HashMap<String, Properties>();
		for (Map.Entry<String, String[]> e : entries("subsystem.").entrySet()) {
			String[] f = e.getValue();
			map.put(e.getKey(), props("id", e.getKey(), "name", f[0], "alias", f[1], "url", f[2]));
		}
		return map;
	}

	public synchronized HashMap<String, String> getPubReports() {
		HashMap<String, String> map = new HashMap<String, String>();
		for (Map.Entry<String, String[]> e : entries("report.").entrySet()) {
			map.put(e.getKey(), e.getValue()[0]);
		}
		return map;
	}

	public synchronized boolean insertLog(boolean isNew, String module_name, String comment, int game_id, int game_area_id, String gm_name, String operate_type) {
		return logs.add(String.join("|", module_name, comment, String.valueOf(game_id), String.valueOf(game_area_id), gm_name, operate_type));
	}

	private static boolean sameArea(Properties bulletin, int gameId, int areaId) {
		return bulletin.getProperty("gameId").equals(String.valueOf(gameId)) && bulletin.getProperty("areaId").equals(String.valueOf(areaId));
	}

	public synchronized List<Properties> getBulletinList(int gameId, int areaId) {
		List<Properties> list = new ArrayList<Properties>();
		for (Properties b : bulletins) {
			if (sameArea(b, gameId, areaId)) {
				list.add((Properties) b.clone());
			}
		}
		return list;
	}

	/**
	 * isNew 为 false 时修改该分区同标题的公告, 没有则返回 false
	 */
	public synchronized boolean updateBulletin(boolean isNew, byte bulletinType, int gameId, int gameAreaId, String title, String content, byte status, long activeTime) {
		Properties bulletin = props("gameId", String.valueOf(gameId), "areaId", String.valueOf(gameAreaId), "title", title,
				"content", content, "type", String.valueOf(bulletinType), "status", String.valueOf(status),
				"activeTime", String.valueOf(activeTime));
		if (isNew) {
			return bulletins.add(bulletin);
		}
		for (int i = 0; i < bulletins.size(); i++) {
			Properties b = bulletins.get(i);
			if (sameArea(b, gameId, gameAreaId) && b.getProperty("title").equals(title)) {
				bulletins.set(i, bulletin);
				return true;
			}
		}
		return false;
	}
}
