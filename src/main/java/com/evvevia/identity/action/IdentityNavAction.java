/*
 * Serves a navigation submenu as an XML stream. execute asks the session's identity for the
 * children of parentId and wraps them in a root item element. It exposes the UTF-8 bytes through
 * the inherited stream with a text/xml content type. xmlList walks the menu tree depth first: a
 * node with a child list becomes a folder item, and any other node becomes a leaf item with a url
 * and an optional target. When parentId is null or the submenu is empty, no stream is set and
 * SUCCESS is still returned.
 */
package com.evvevia.identity.action;

import com.evvevia.identity.rmi.client.Identity;
import com.vana.persistence.dao.SimpleDataProvider;
import com.webbase.action.PageSearchGridAction;
import com.webbase.common.funcmodule.FuncModule;

import java.io.ByteArrayInputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.interceptor.SessionAware;

public class IdentityNavAction extends PageSearchGridAction implements SessionAware {
	
	private static final long serialVersionUID = 1L;

	// 权限管理器
	protected Identity identity ;

	// 当前拥有权限功能列表
	protected List<FuncModule> funcRole ;
	
	//用户参数
	protected Map<String, Object> session = null ;
	
	protected String parentId ;
	
	/**
	 * Holds the target of the node currently being written; xmlList overwrites it on every node.
	 */
	private String target;
	
	public String execute(){
		if( parentId != null ){
			// Requires identity to have been loaded by setSession or setDefaultInfo before execute
			// runs.
			List<FuncModule> tmpList = identity.getSubMenu(parentId);
			if( tmpList != null && tmpList.size() > 0){
				StringBuffer sb = new StringBuffer();
				sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?><item>") ;
				try{
					// If building fails partway, the XML written so far is kept and the closing
					// tag is still appended.
					xmlList( tmpList , sb);
				}catch(Exception e){
					e.printStackTrace() ;
				}
				sb.append("</item>") ;
				try {
					byte[] bytes = sb.toString().getBytes("UTF-8") ;
					stream = new ByteArrayInputStream(bytes, 0, bytes.length);
					this.contentType = "text/xml" ;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return SUCCESS ;
	}

	@Override
	protected SimpleDataProvider getDataProvider() {
		return null;
	}

	@Override
	public void setDefaultInfo(HttpServletRequest request) {
		if(identity==null){
			identity=(Identity) request.getSession(true).getAttribute("identity") ;
			if( identity != null ){
				funcRole = identity.getRoleModules() ;
			}
		}
		
	}
	
	public String getDefaultFuncName(){
		return null;
	}
	
	protected String getDataSystem(){
		return null ;
	}

	public void setSession(Map sessionMap) {
		session = sessionMap ;
		identity = (Identity)session.get("identity") ;
		if( identity != null ){
			funcRole = identity.getRoleModules() ;
		}
	}

	public Identity getIdentity() {
		return identity;
	}

	public void setIdentity(Identity identity) {
		this.identity = identity;
	}

	public List<FuncModule> getFuncRole() {
		return funcRole;
	}

	public void setFuncRole(List<FuncModule> funcRole) {
		this.funcRole = funcRole;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	
	// 递归输出菜单树的 XML 节点
	private void xmlList( List<FuncModule> allMenu ,StringBuffer in) throws Exception {
		if( allMenu == null || allMenu.size() == 0 ) return ;
		Iterator<FuncModule> iter = allMenu.iterator() ;
		FuncModule m = null ;
		while( iter.hasNext() ){
			m = iter.next() ;
			target = m.getTarget(); 
			// A non-null child list makes the node a folder even when the list is empty, which
			// yields an empty folder item.
			if(m.getChild() != null  ){
				in.append("<item caption=\"" + m.getValue() + "\" unfolded=\"\">");
				xmlList(m.getChild() ,in);
				in.append("</item>");
			}else{
				// Ampersands in the model URL are escaped, so a=1&b=2 is written as a=1&amp;b=2
				// inside the url attribute.
				String url = m.getModel().replace("&", "&amp;");
				in.append("<item caption=\"" + m.getValue() + "\" url=\""+url + "\" unfolded=\"\"");
				// The target attribute is written only for a non-empty target.
				if (target!=null&&!target.equals("")) {
					in.append(" target=\""+m.getTarget()+"\"");
				}
				in.append("/>");
			}
		}
	}
		
}
