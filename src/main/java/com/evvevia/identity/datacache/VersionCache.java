/*
 * Holds one long version stamp in a lazily created instance, set to the current time in
 * milliseconds when init calls refresh. Until then, getVersion returns the field's default of 0,
 * and each later init call replaces the stamp with a newer time.
 */
package com.evvevia.identity.datacache;

import java.util.Calendar;

public class VersionCache {
	private long version;

	private static VersionCache instance;

	protected void init() throws Exception {
		refresh();
	}

	private long get_version() {
		return version;
	}

	private void refreshVersion() {
		version = Calendar.getInstance().getTimeInMillis();
	}

	private static synchronized VersionCache getInstance() {
		if (instance == null) {
			instance = new VersionCache();
		}
		return instance;
	}

	public static synchronized long getVersion() {
		VersionCache tmpCache = getInstance();
		if (tmpCache != null) {
			return tmpCache.get_version();
		}
		return 0;
	}

	private static synchronized void refresh() {
		VersionCache tmpCache = getInstance();
		if (tmpCache != null) {
			tmpCache.refreshVersion();
		}
	}
}
