/*
 * Holds subsystem records, each a Properties keyed by subsystem id, in one lazily created
 * instance. refreshSubSystems swaps in the caller's map wholesale, keeping that same object rather
 * than copying it. The name, alias and URL helpers look up a record and read one property from it,
 * returning an empty string when the record is absent. Only getInstance is synchronized; the other
 * accessors are not.
 */
package com.evvevia.identity.datacache;

import java.util.HashMap;
import java.util.Properties;

public class SubSystemData {
	private static final Properties EMPTY_PRTYS = new Properties();
	/**
	 * Null until set_subSystemMap or refreshSubSystems supplies a map.
	 */
	private HashMap<String, Properties> subSystemMap;
	private static SubSystemData instance;
	public HashMap<String, Properties> get_subSystemMap() {
		return subSystemMap;
	}

	public void set_subSystemMap(HashMap<String, Properties> subSystemMap) {
		this.subSystemMap = subSystemMap;
	}
	
	public Properties get_subSystemInfo( String subSystemId ) {
		return subSystemMap.get(subSystemId);
	}

	private static synchronized SubSystemData getInstance() {
		if (instance == null) {
			instance = new SubSystemData();
		}
		return instance;
	}
	
	public static HashMap<String, Properties> getSubSystemMap() {
		SubSystemData tmpCache = getInstance();
		if (tmpCache != null) {
			return tmpCache.get_subSystemMap();
		}
		return null;
	}
	
	public static void refreshSubSystems(HashMap<String, Properties> subSystemMap) {		
		SubSystemData tmpCache = getInstance();
		if (tmpCache != null) {
			tmpCache.set_subSystemMap( subSystemMap );
		}
	}
	
	public static Properties getSubSystemInfo( String subSystemId ) {
		SubSystemData tmpCache = getInstance();
		if (tmpCache != null) {
			return tmpCache.get_subSystemInfo( subSystemId );
		}
		
		return EMPTY_PRTYS;
	}

	public static String getSubSystemName( String subSystemId) {
		SubSystemData tmpCache = getInstance();
		if (tmpCache != null) {
			Properties systemInfo = tmpCache.get_subSystemInfo(subSystemId);
			if (systemInfo != null) {
				// A record that lacks the "name" property yields null here, not the empty-string
				// fallback.
				return systemInfo.getProperty("name");
			}
		}
		
		return "";
	}
	
	public static String getSubSystemAlias(String subSystemId) {
		SubSystemData tmpCache = getInstance();
		if (tmpCache != null) {
			Properties systemInfo = tmpCache.get_subSystemInfo(subSystemId);
			if (systemInfo != null) {
				return systemInfo.getProperty("alias");
			}
		}
		
		return "";
	}
	
	public static String getSubSystemUrl( String subSystemId) {
		SubSystemData tmpCache = getInstance();
		if (tmpCache != null) {
			Properties systemInfo = tmpCache.get_subSystemInfo(subSystemId);
			if (systemInfo != null) {
				return systemInfo.getProperty("url");
			}
		}
		
		return "";
	}

}
