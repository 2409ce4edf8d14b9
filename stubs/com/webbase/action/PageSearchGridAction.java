package com.webbase.action;

import com.vana.persistence.dao.SimpleDataProvider;

import java.io.InputStream;

/**
 * 替身: 代替外部 web 框架的查询列表 action. stream / contentType 由 Struts 的 stream 结果读取.
 */
public abstract class PageSearchGridAction extends PageAction {
	private static final long serialVersionUID = 1L;

	protected InputStream stream;
	protected String contentType;

	protected abstract SimpleDataProvider getDataProvider();

	protected abstract String getDataSystem();

	public InputStream getStream() {
		return stream;
	}

	public String getContentType() {
		return contentType;
	}
}
