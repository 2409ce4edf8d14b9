/*
 * Runs /example/bulletin.action behind its checks: a user without the right is sent to login, a
 * missing or rejected area sends the user to the area chooser, and a passing request exposes the
 * area data and the added bulletin.
 */
package com.evvevia.identity;

import java.util.List;
import java.util.Properties;

/**
 * 子系统 action 的示例: 登录, 权限和游戏分区检查之后读取本项目的数据.
 */
public class ExampleTest extends ActionTestCase {

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// In a request built by nextRequest, this lands on a session that is then replaced. The
		// reattached session already holds the value from the first setUp.
		request.getSession().setAttribute("subMenuId", "1_11");
	}

	public void testRoleCheck() throws Exception {
		signIn("guest", "guest123");
		request.getSession().setAttribute("gameArea", "1_1");
		executeAction("/example/bulletin.action");
		// guest lacks the right, so the request ends at the login page with the error instead of
		// reaching the action.
		assertEquals("/login.jsp", response.getForwardedUrl());
		assertTrue(actionErrors().contains("权限不足，请更换登录用户11"));
		nextRequest();
		signIn("admin", "admin123");
		// The gameArea "1_1" set before nextRequest is still in the shared session, so admin
		// passes every check.
		executeAction("/example/bulletin.action");
		assertEquals("/example/bulletin.jsp", response.getForwardedUrl());
	}

	public void testGameAreaCheck() throws Exception {
		signIn("admin", "admin123");
		// With no area in the session, the chooser lists the two areas available under menu
		// "1_11".
		executeAction("/example/bulletin.action");
		assertEquals("/WEB-INF/jsp/gameArea.jsp", response.getForwardedUrl());
		assertTrue(actionErrors().contains("未选得游戏分区!"));
		assertEquals(2, ((List<?>) findValueAfterExecute("areaList")).size());
		nextRequest();
		// "2_1" is refused like a missing area, and it is also removed from the session.
		request.getSession().setAttribute("gameArea", "2_1");
		executeAction("/example/bulletin.action");
		assertEquals("/WEB-INF/jsp/gameArea.jsp", response.getForwardedUrl());
		assertTrue(actionErrors().contains("未选得游戏分区!"));
		assertNull(request.getSession().getAttribute("gameArea"));
	}

	public void testAreaDataAndBulletin() throws Exception {
		signIn("admin", "admin123");
		request.getSession().setAttribute("gameArea", "1_2");
		// A non-empty title makes the action add a bulletin before it lists them.
		request.setParameter("title", "维护");
		request.setParameter("content", "今晚维护");
		executeAction("/example/bulletin.action");
		assertEquals("二区", ((Properties) findValueAfterExecute("area")).getProperty("name"));
		assertEquals("jdbc:mysql://localhost:3306/game1_area2", ((Properties) findValueAfterExecute("dbLink")).getProperty("url"));
		assertEquals("测试游戏", findValueAfterExecute("gameName"));
		assertEquals("ops", ((Properties) findValueAfterExecute("subSystem")).getProperty("alias"));
		assertEquals("在线统计", findValueAfterExecute("reports['101']"));
		// OGNL index 2 is the third column name of report "101".
		assertEquals("在线人数", findValueAfterExecute("reportColumns['101'][2]"));
		List<?> bulletins = (List<?>) findValueAfterExecute("bulletins");
		// Checks the last element because the list holds every bulletin stored for area 1_2,
		// including any added earlier.
		assertEquals("今晚维护", ((Properties) bulletins.get(bulletins.size() - 1)).getProperty("content"));
	}
}
