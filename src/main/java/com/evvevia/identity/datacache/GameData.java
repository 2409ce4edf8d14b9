/*
 * Keeps one process-wide cache of game records, each a Properties keyed by a string id, plus a JSF
 * SelectItem list of id/name pairs built from them. Static methods create the single instance on
 * first use and forward to its synchronized instance methods, so reads and refreshes on that
 * instance are serialized. refresh merges new records into the map and rebuilds the pick list from
 * everything cached. Lookups by numeric game id turn the id into its decimal string to use as the
 * key.
 */
package com.evvevia.identity.datacache;

import com.fire.utils.StrUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import javax.faces.model.SelectItem;

public class GameData {
	private HashMap<String, Properties> gameMap = new HashMap<String, Properties>();
	private List<SelectItem> selectItem = new ArrayList<SelectItem>(); 
	private HashMap<String, String> subSystem_gameMap = new HashMap<String, String>();
	
	private static GameData instance;

	private GameData() {
	}

	public synchronized void refreshGame(HashMap<String, Properties> map) {
		if (map == null || map.keySet() == null) {
			return;
		}

		// Merges rather than replaces, so keys absent from map keep their earlier records, and the
		// list below is rebuilt from the merged set.
		gameMap.putAll(map);
		
		selectItem.clear();
		for (Properties prop : gameMap.values()) {
			selectItem.add(new SelectItem(prop.getProperty("id"), // id
					prop.getProperty("name"))); //值
		}

	}

	public synchronized Properties getProperties(String key) {
		return gameMap.get(key);
	}
	
	public synchronized HashMap<String, Properties> getListProperties() {
		// Returns the live internal map, not a copy.
		return gameMap;
	}
	
	public synchronized String get_gameName(int gameId) {
		Properties tmpProperty = getProperties( String.valueOf(gameId));
		if (tmpProperty != null) {
			return StrUtils.nvl(tmpProperty.getProperty("name"));
		} else {
			// For example, id 7 with no record yields "UNKOWN:7".
			return new StringBuilder("UNKOWN:").append(String.valueOf(gameId)).toString();
		}
	}

	public synchronized List<SelectItem> get_selectItems() {
		// Hands out a copy, so callers cannot change the cached list.
		return new ArrayList<SelectItem>(selectItem);
	}

	private static synchronized GameData getInstance() {
		if (instance == null) {
			instance = new GameData();
		}
		return instance;
	}

	public static synchronized void refresh(HashMap<String, Properties> map) {
		GameData tmpCache = getInstance();
		if (tmpCache != null) {
			tmpCache.refreshGame(map);
		}
	}

	public static synchronized List<SelectItem> getSelectItems() {
		GameData tmpCache = getInstance();
		if (tmpCache != null) {
			return tmpCache.get_selectItems();
		}
		return null;
	}
	
	public static synchronized String getGameName(int gameId) {
		GameData tmpCache = getInstance();
		if (tmpCache != null) {
			return tmpCache.get_gameName(gameId);
		}
		
		return new StringBuilder("UNKOWN:").append( String.valueOf(gameId) ).toString();
	}
	
	/** 获取全部游戏的属性表 **/
	public static synchronized HashMap<String, Properties>  getAllGameArea(){
	    GameData tmpCache = getInstance();
	    return tmpCache.getListProperties();
	}
}
