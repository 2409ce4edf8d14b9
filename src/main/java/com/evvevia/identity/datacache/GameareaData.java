/*
 * Caches game-area data in one lazily created instance: database link Properties flattened into
 * one map, per-game lists of area Properties, and an index of every area by its "key" property.
 * Building the instance pulls both data sets from IdentityClient, so the first call to any static
 * accessor triggers those loads. Static methods forward to synchronized instance methods, and the
 * refresh methods can later merge or replace the data.
 */
package com.evvevia.identity.datacache;

import com.evvevia.identity.rmi.client.IdentityClient;

import java.util.HashMap;
import java.util.List;
import java.util.Properties;

public class GameareaData {

	private HashMap<String, Properties> gamearealinkMap = new HashMap<String, Properties>();
	private HashMap<String, List<Properties>> gameAreaListMap = new HashMap<String, List<Properties>>();
	private HashMap<String, Properties> gameAreaPrtyMap = new HashMap<String, Properties>();
	private static GameareaData instance;

	private GameareaData(){
		refreshAreaDataLink(IdentityClient.getAllGameAreaLink());
		refreshAreaInfo(IdentityClient.getAllGameAreaInfo());
	}
	
	public synchronized void refreshAreaDataLink(
			HashMap<String, HashMap<String, Properties>> map) {
		if (map == null || map.keySet() == null) {
			return;
		}
		// Each value of map is itself a map, and all their entries are merged into one flat map. A
		// key found in two inner maps keeps whichever value HashMap iteration visits last, and
		// keys not present in map are kept.
		for(HashMap<String, Properties>  prop: map.values()){
			gamearealinkMap.putAll(prop);
		}
	}
	
	public synchronized void refreshAreaInfo(HashMap<String, List<Properties>> map) {
		if (map == null || map.keySet() == null) {
			return;
		}
		// The per-game list map is replaced by the caller's map object itself, while the key index
		// below only gains or overwrites entries, so areas dropped from map stay reachable through
		// get_gameAreaInfo.
		this.gameAreaListMap = map;
		for( List<Properties> gameAreaList : map.values()) {
			if (gameAreaList != null) {
				for (int i = 0; i < gameAreaList.size(); i++) {
					Properties gameAreaData = gameAreaList.get(i);
					if (gameAreaData != null) {
						// Null lists and null entries are skipped, and an area without a "key"
						// property is stored under the null key.
						gameAreaPrtyMap.put(gameAreaData.getProperty("key"), gameAreaData);
					}
				}
			}
		}
	}
	

	public synchronized Properties getAreaDbLink(String key) {
		return gamearealinkMap.get(key);
	}
	
	public synchronized HashMap<String, Properties> getAllAreaDbLink() {
		// Returns the live internal map, not a copy.
		return gamearealinkMap;
	}
	
	public synchronized Properties get_gameAreaInfo(String key) {
	    return gameAreaPrtyMap.get(key);
	}
	
	public synchronized List<Properties> get_gameAreaList(String gameId) {
	    return gameAreaListMap.get(gameId);
	}
	
	private static synchronized GameareaData getInstance() {
		if (instance == null) {
			instance = new GameareaData();
		}
		return instance;
	}

	public static synchronized void refreshGameAreaDataLink(
			HashMap<String, HashMap<String, Properties>> map) {
		GameareaData tmpCache = getInstance();
		if (tmpCache != null) {
			tmpCache.refreshAreaDataLink(map);
		}
	}
	
	public static synchronized void refreshGameAreaInfo(HashMap<String, List<Properties>> map) {
		GameareaData tmpCache = getInstance();
		if (tmpCache != null) {
			tmpCache.refreshAreaInfo(map);
		}
	}
	
	public static synchronized Properties getDbProperties(String key) {
		GameareaData tmpCache = getInstance();
		if (tmpCache != null) {
			return tmpCache.getAreaDbLink(key);
		}
		return null;
	}
	
	public static synchronized HashMap<String, Properties> getAllGameAreaLink() {
		GameareaData tmpCache = getInstance();
		if (tmpCache != null) {
			return tmpCache.getAllAreaDbLink();
		}
		return null;
	}
	
	public static synchronized Properties getGameAreaInfo(String gameAreakey) {
	    GameareaData tmpCache = getInstance();
        if (tmpCache != null) {
            return tmpCache.get_gameAreaInfo(gameAreakey);
        }
        return null;
	}
	
	public static synchronized List<Properties> getGameAreaList(String gameId) {
	    GameareaData tmpCache = getInstance();
        if (tmpCache != null) {
            return tmpCache.get_gameAreaList(gameId);
        }
        return null;
	}
}
