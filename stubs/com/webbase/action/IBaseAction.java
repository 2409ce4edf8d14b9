package com.webbase.action;

import javax.servlet.http.HttpServletRequest;

/**
 * 替身: 代替外部 web 框架的 action 接口, 只含本项目调用的成员.
 */
public interface IBaseAction {

	public void addErrorMessages(String message);

	public void setDefaultInfo(HttpServletRequest request);

	public String getDefaultFuncName();
}
