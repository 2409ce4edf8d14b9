package com.fire.utils;

/**
 * 替身: 代替外部工具包的字符串工具, 只含本项目调用的方法.
 */
public class StrUtils {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static String nvl(String str) {
		return str == null ? "" : str;
	}

	public static long parselong(String str, long defaultValue) {
		try {
			return Long.parseLong(str.trim());
		} catch (RuntimeException e) {
			return defaultValue;
		}
	}

	public static boolean parseboolean(String str, boolean defaultValue) {
		if (isEmpty(str)) {
			return defaultValue;
		}
		return Boolean.parseBoolean(str.trim());
	}
}
