package com.fire.utils;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 替身: 代替外部工具包的 Spring 上下文工具. 作为 bean 声明在 applicationContext.xml 中, 上下文启动时记下它.
 */
public class ApplicationContextUtils implements ApplicationContextAware {
	private static ApplicationContext context;

	public void setApplicationContext(ApplicationContext applicationContext) {
		context = applicationContext;
	}

	public static ApplicationContext getContext() {
		return context;
	}
}
