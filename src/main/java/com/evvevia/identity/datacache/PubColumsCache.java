/*
 * Caches a list of column name strings per report id, loaded from IdentityClient when the single
 * instance is first created. refresh merges a supplied map in and ignores a null or empty one, so
 * earlier contents stay. getNameList fetches the full map from IdentityClient again on each call
 * before looking up the id, while getAllList returns the internal map without fetching.
 */
package com.evvevia.identity.datacache;

import com.evvevia.identity.rmi.client.IdentityClient;

import java.util.HashMap;
import java.util.List;

public class PubColumsCache {
	
	private HashMap<String, List<String>> pubColumsMap ;
	private static PubColumsCache instance;

	private PubColumsCache() {
		 pubColumsMap = new HashMap<String, List<String>>();
		 refreshPubColumsCache(IdentityClient.getPubColumsMap());
	}
	
	public synchronized void refreshPubColumsCache(HashMap<String, List<String>> map) {
		if (map != null && map.size() > 0) {
			pubColumsMap.putAll(map);
		}
	}
	
	public synchronized List<String> getPubColumsList(String key) {
		return pubColumsMap.get(key);
	}
	
	public synchronized HashMap<String, List<String>> getAllPubColumsList() {
		return pubColumsMap;
	}
	
	public synchronized List<String> get_nameList(String pubreport_id) {
		// This runs inside a synchronized method, so the fetch holds the instance lock for as long
		// as it takes.
		refreshPubColumsCache(IdentityClient.getPubColumsMap());
		return pubColumsMap.get(pubreport_id);
	}
	
	private static synchronized PubColumsCache getInstance() {
		if (instance == null) {
			instance = new PubColumsCache();
		}
		return instance;
	}
	
	public static synchronized void refresh(HashMap<String, List<String>> map) {
		PubColumsCache tmpCache = getInstance();
		if (tmpCache != null) {
			tmpCache.refreshPubColumsCache(map);
		}
	}
	
	public static synchronized HashMap<String, List<String>> getAllList() {
		PubColumsCache tmpCache = getInstance();
		if (tmpCache != null) {
			return tmpCache.getAllPubColumsList();
		}
		return null;
	}
	
	public static synchronized List<String> getNameList(String pubreport_id) {
		PubColumsCache tmpCache = getInstance();
		if (tmpCache != null){
			return tmpCache.get_nameList(pubreport_id);
		}
		return null;
	}
}
