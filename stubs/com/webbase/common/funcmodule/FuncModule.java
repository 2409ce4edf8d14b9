package com.webbase.common.funcmodule;

import java.io.Serializable;
import java.util.List;

/**
 * 替身: 代替外部 web 框架的菜单项. value 为标题, model 为 url, child 为子菜单 (叶子为 null).
 */
public class FuncModule implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String value;
	private String model;
	private String target;
	private List<FuncModule> child;

	public FuncModule(String id, String value, String model, String target) {
		this.id = id;
		this.value = value;
		this.model = model;
		this.target = target;
	}

	public String getId() {
		return id;
	}

	public String getValue() {
		return value;
	}

	public String getModel() {
		return model;
	}

	public String getTarget() {
		return target;
	}

	public List<FuncModule> getChild() {
		return child;
	}

	public void setChild(List<FuncModule> child) {
		this.child = child;
	}
}
