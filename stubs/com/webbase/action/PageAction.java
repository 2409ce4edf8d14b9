package com.webbase.action;

import com.opensymphony.xwork2.ActionSupport;

import org.apache.log4j.Logger;

/**
 * 替身: 代替外部 web 框架的页面 action. 错误和提示信息放入 Struts 的 actionErrors / actionMessages, 页面用
 * s:actionerror / s:actionmessage 显示.
 */
public abstract class PageAction extends ActionSupport implements IBaseAction {
	private static final long serialVersionUID = 1L;

	protected Logger log = Logger.getLogger(getClass());

	public void addErrorMessages(String message) {
		addActionError(message);
	}

	public void addInfoMessages(String message) {
		addActionMessage(message);
	}
}
