/*
 * Caches a map from report id to a single string, filled from IdentityClient.getPubReports when
 * the single instance is first created. refresh merges a supplied map and ignores a null or empty
 * one, so existing entries are never removed. getNameList reloads from IdentityClient on every
 * call and then reads the id, while getAllList returns the internal map as it is.
 */
package com.evvevia.identity.datacache;

import com.evvevia.identity.rmi.client.IdentityClient;

import java.util.HashMap;

public class PubReportsCache {
	
	private HashMap<String, String> pubReportsMap ;
	private static PubReportsCache instance;

	private PubReportsCache() {
		 pubReportsMap = new HashMap<String, String>();
		 refreshPubReportsCache(IdentityClient.getPubReports());
	}
	
	public synchronized void refreshPubReportsCache(HashMap<String, String> map) {
		// An empty map is treated like null, so it cannot clear the cache.
		if (map != null && map.size() > 0) {
			pubReportsMap.putAll(map);
		}
	}
	
	public synchronized String getPubReportsList(String key) {
		return pubReportsMap.get(key);
	}
	
	public synchronized HashMap<String, String> getAllPubReportsList() {
		return pubReportsMap;
	}
	
	public synchronized String get_nameList(String pubreport_id) {
		refreshPubReportsCache(IdentityClient.getPubReports());
		return pubReportsMap.get(pubreport_id);
	}
	
	private static synchronized PubReportsCache getInstance() {
		if (instance == null) {
			instance = new PubReportsCache();
		}
		return instance;
	}
	
	public static synchronized void refresh(HashMap<String, String> map) {
		PubReportsCache tmpCache = getInstance();
		if (tmpCache != null) {
			tmpCache.refreshPubReportsCache(map);
		}
	}
	
	public static synchronized HashMap<String, String> getAllList() {
		PubReportsCache tmpCache = getInstance();
		if (tmpCache != null) {
			return tmpCache.getAllPubReportsList();
		}
		return null;
	}
	
	public static synchronized String getNameList(String pubreport_id) {
		PubReportsCache tmpCache = getInstance();
		if (tmpCache != null){
			return tmpCache.get_nameList(pubreport_id);
		}
		return null;
	}
}
