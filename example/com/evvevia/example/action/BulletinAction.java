/*
 * Struts action for the bulletin page of the example subsystem. execute reads the chosen area key
 * from the session and fills the page fields from the caches: area info, database link, game name,
 * subsystem info, report names and report columns. If a title was posted, it logs the operation
 * and adds the bulletin through IdentityClient. Only after that does it load the area's bulletin
 * list. Struts calls setSession and the setters before execute, and the page reads the results
 * through the getters.
 */
package com.evvevia.example.action;

import com.evvevia.identity.datacache.GameData;
import com.evvevia.identity.datacache.GameareaData;
import com.evvevia.identity.datacache.PubColumsCache;
import com.evvevia.identity.datacache.PubReportsCache;
import com.evvevia.identity.datacache.SubSystemData;
import com.evvevia.identity.rmi.client.Identity;
import com.evvevia.identity.rmi.client.IdentityClient;
import com.fire.utils.StrUtils;
import com.webbase.action.PageAction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.interceptor.SessionAware;

/*
 * 示例: 子系统的 action, 在登录, 权限 (subSystemId_bulletin) 和游戏分区检查之后显示所选分区的数据和公告, 并可新增公告.
 */
public class BulletinAction extends PageAction implements SessionAware {
	private static final long serialVersionUID = 1L;

	protected Map<String, Object> session ;

	protected String title ;
	protected String content ;

	protected Properties area ;
	protected Properties dbLink ;
	protected String gameName ;
	protected Properties subSystem ;
	protected HashMap<String, String> reports ;
	protected HashMap<String, List<String>> reportColumns ;
	protected List<Properties> bulletins ;

	public String execute(){
		// The key is built as "<prefix>_<areaId>", for example "1_2". The same string serves as
		// the area-cache key and the log record id, and its prefix is the subsystem id.
		String gameArea = (String) session.get("gameArea") ;
		area = GameareaData.getGameAreaInfo(gameArea) ;
		dbLink = GameareaData.getDbProperties(gameArea) ;
		// Integer.parseInt throws NumberFormatException when the property is absent or not a
		// number, so the area info must carry a numeric gameId and areaId.
		int gameId = Integer.parseInt(area.getProperty("gameId")) ;
		int areaId = Integer.parseInt(area.getProperty("areaId")) ;
		gameName = GameData.getGameName(gameId) ;
		// For "1_2" this looks up subsystem "1". A key with no '_' gives indexOf -1, and
		// substring(0, -1) then throws StringIndexOutOfBoundsException.
		subSystem = SubSystemData.getSubSystemInfo(gameArea.substring(0, gameArea.indexOf('_'))) ;
		reports = PubReportsCache.getAllList() ;
		reportColumns = PubColumsCache.getAllList() ;
		// A null or empty title only displays the page. Any other title, such as "维护", takes the
		// add branch.
		if( !StrUtils.isEmpty(title) ){
			Identity identity = (Identity) session.get("identity") ;
			HttpServletRequest request = ServletActionContext.getRequest() ;
			// The log is written before the update and whatever its result. It records the
			// employee, the subsystem alias, the "bulletin" module, the area key, the operation,
			// an empty before-value, the title as the after-value and the client IP.
			IdentityClient.insertOptLog(identity.getEmpId(), subSystem.getProperty("alias"), "bulletin", gameArea, "新建", "", title, request.getRemoteAddr()) ;
			// A null content is sent as "". The two byte arguments are both 1, and the active time
			// is the current epoch milliseconds. The info message appears only when the call
			// returns true.
			if( IdentityClient.updateBulletin(true, (byte) 1, gameId, areaId, title, StrUtils.nvl(content), (byte) 1, System.currentTimeMillis()) ){
				addInfoMessages("公告已添加") ;
			}
		}
		// Loaded after the insert so that the same response already lists the bulletin just added.
		bulletins = IdentityClient.getBulletinList(gameId, areaId) ;
		return SUCCESS ;
	}

	public String getDefaultFuncName(){
		return "bulletin" ;
	}

	public void setDefaultInfo(HttpServletRequest request) {
	}

	public void setSession(Map<String, Object> sessionMap) {
		session = sessionMap ;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Properties getArea() {
		return area;
	}

	public Properties getDbLink() {
		return dbLink;
	}

	public String getGameName() {
		return gameName;
	}

	public Properties getSubSystem() {
		return subSystem;
	}

	public HashMap<String, String> getReports() {
		return reports;
	}

	public HashMap<String, List<String>> getReportColumns() {
		return reportColumns;
	}

	public List<Properties> getBulletins() {
		return bulletins;
	}
}
