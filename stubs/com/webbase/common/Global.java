package com.webbase.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 替身: 代替外部 web 框架的全局配置, 从 classpath 的 global.properties 读取.
 */
public class Global {
	private static Properties props;

	public static synchronized String getProperty(String key) {
		if (props == null) {
			props = new Properties();
			try (InputStream in = Global.class.getResourceAsStream("/global.properties")) {
				if (in != null) {
					props.load(in);
				}
			} catch (IOException e) {
				throw new IllegalStateException("global.properties 读取失败", e);
			}
		}
		return props.getProperty(key);
	}
}
