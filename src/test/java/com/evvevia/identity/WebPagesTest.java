/*
 * Covers the shared web pages through the real configuration. It tests login with its cookies and
 * new session id, logout, and the four ways main.action finds a user: session, cookie pair,
 * _rmiIndentity parameter and _sub re-login. It also tests the menu XML, the password form and
 * change, and choosing and clearing the game area.
 */
package com.evvevia.identity;

import com.evvevia.identity.datacache.VersionCache;
import com.evvevia.identity.rmi.client.Identity;
import com.evvevia.identity.rmi.client.IdentityClient;
import com.fire.utils.MD5;

import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.servlet.http.Cookie;

public class WebPagesTest extends ActionTestCase {

	public void testSignInKeepsIdentityAndSetsCookies() throws Exception {
		request.setParameter("login", "admin");
		request.setParameter("password", "admin123");
		// The id is read before login so the test can prove that login issues a new session id.
		String sessionId = request.getSession().getId();
		// serve is used because login answers with a redirect, which the check on getRedirectedUrl
		// confirms.
		serve("/login.action");
		assertFalse("登录后换新的 session id", sessionId.equals(request.getSession().getId()));
		Identity identity = (Identity) request.getSession().getAttribute("identity");
		assertEquals("admin", identity.getLogin());
		// Two cookies are set: the identity's token and the current login version. Both are needed
		// later for cookie sign-in.
		assertEquals(identity.getCookies(), response.getCookie("t4game_identity").getValue());
		assertEquals(String.valueOf(VersionCache.getVersion()), response.getCookie("identity_login_version").getValue());
		assertTrue(response.getRedirectedUrl().contains("main.action"));
	}

	public void testWrongPasswordShowsSignInPage() throws Exception {
		request.setParameter("login", "admin");
		request.setParameter("password", "wrong");
		// A wrong password renders the login page with the error and leaves no identity in the
		// session.
		executeAction("/login.action");
		assertEquals("/login.jsp", response.getForwardedUrl());
		assertTrue(actionErrors().contains("无效的用户名或密码!"));
		assertNull(request.getSession().getAttribute("identity"));
	}

	public void testEmptyLoginShowsSignInPage() throws Exception {
		// With no login parameters, the login page is shown and no identity is stored. No error
		// text is asserted.
		executeAction("/login.action");
		assertEquals("/login.jsp", response.getForwardedUrl());
		assertNull(request.getSession().getAttribute("identity"));
	}

	public void testSignOutRemovesIdentity() throws Exception {
		signIn("admin", "admin123");
		executeAction("/logout.action");
		assertNull(request.getSession().getAttribute("identity"));
		assertEquals("/login.jsp", response.getForwardedUrl());
	}

	public void testCookieSignsInNewSession() throws Exception {
		// The token comes straight from IdentityClient, so this session holds no identity. Only
		// the cookie pair with the current version signs guest in.
		String token = IdentityClient.checkLogin("guest", MD5.getHashString("guest" + "guest123"), null).getCookies();
		request.setCookies(new Cookie("t4game_identity", token),
				new Cookie("identity_login_version", String.valueOf(VersionCache.getVersion())));
		executeAction("/main.action");
		assertEquals("/WEB-INF/jsp/main.jsp", response.getForwardedUrl());
		assertEquals("guest", ((Identity) request.getSession().getAttribute("identity")).getLogin());
	}

	public void testIdentityParameterSignsIn() throws Exception {
		// signIn is used only to obtain a token. The identity is then removed, so the parameter
		// alone must sign in. The parameter name is spelled exactly as the action reads it.
		request.setParameter("_rmiIndentity", signIn("guest", "guest123").getCookies());
		request.getSession().removeAttribute("identity");
		executeAction("/main.action");
		assertEquals("/WEB-INF/jsp/main.jsp", response.getForwardedUrl());
	}

	public void testNoSessionNoCookieGoesToSignIn() throws Exception {
		executeAction("/main.action");
		assertEquals("/login.jsp", response.getForwardedUrl());
		assertTrue(actionErrors().contains("您还没有登录"));
		// 服务器不认识的令牌也一样
		nextRequest();
		// A token the server does not know fails even with a current version cookie.
		request.setCookies(new Cookie("t4game_identity", "unknown"),
				new Cookie("identity_login_version", String.valueOf(VersionCache.getVersion())));
		executeAction("/main.action");
		assertEquals("/login.jsp", response.getForwardedUrl());
	}

	public void testSubParameterSignsInAgain() throws Exception {
		Identity before = signIn("admin", "admin123");
		// _sub makes main.action sign in again and store a new Identity object. assertNotSame
		// compares references, not content.
		request.setParameter("_sub", "1");
		executeAction("/main.action");
		Identity after = (Identity) request.getSession().getAttribute("identity");
		assertNotSame(before, after);
		assertEquals("admin", after.getLogin());
	}

	public void testMainPageShowsMenu() throws Exception {
		signIn("admin", "admin123");
		executeAction("/main.action");
		assertEquals("/WEB-INF/jsp/main.jsp", response.getForwardedUrl());
		// funcRole holds admin's two top-level menu items.
		assertEquals(2, ((List<?>) findValueAfterExecute("funcRole")).size());
	}

	public void testMenuXml() throws Exception {
		signIn("admin", "admin123");
		request.setParameter("parentId", "2");
		executeAction("/nav.action");
		// Decoded as UTF-8 because the captions are Chinese. The assertion then matches one item's
		// exact markup, including the empty unfolded attribute.
		String xml = new String(response.getContentAsByteArray(), StandardCharsets.UTF_8);
		assertEquals("text/xml", response.getContentType());
		assertTrue(xml, xml.contains("<item caption=\"修改密码\" url=\"/password.action\" unfolded=\"\"/>"));
	}

	public void testPasswordForm() throws Exception {
		signIn("admin", "admin123");
		executeAction("/password.action");
		assertEquals("/WEB-INF/jsp/password.jsp", response.getForwardedUrl());
	}

	public void testPasswordMismatchAndWrongOldPassword() throws Exception {
		signIn("admin", "admin123");
		request.setParameter("oldPassword", "admin123");
		request.setParameter("nwPassword", "a");
		request.setParameter("rpPassword", "b");
		// The two new passwords differ, so the save is refused before the old password is checked.
		executeAction("/password_save.action");
		assertTrue(actionErrors().contains("新密码2次输入不一致"));
		nextRequest();
		request.setParameter("oldPassword", "wrong");
		request.setParameter("nwPassword", "a");
		request.setParameter("rpPassword", "a");
		executeAction("/password_save.action");
		assertTrue(actionErrors().contains("旧密码输入错误"));
		// Neither failed attempt changed admin's password.
		assertNotNull(IdentityClient.checkLogin("admin", MD5.getHashString("admin" + "admin123"), null));
	}

	public void testPasswordChangeThenSignInWithNew() throws Exception {
		Identity guest = signIn("guest", "guest123");
		request.setParameter("oldPassword", "guest123");
		request.setParameter("nwPassword", "new123");
		request.setParameter("rpPassword", "new123");
		executeAction("/password_save.action");
		assertTrue(((List<?>) findValueAfterExecute("actionMessages")).contains("密码修改成功"));
		assertNull(IdentityClient.checkLogin("guest", MD5.getHashString("guest" + "guest123"), null));
		assertNotNull(IdentityClient.checkLogin("guest", MD5.getHashString("guest" + "new123"), null));
		// Restores guest123 because stored passwords outlive a single test, and the other tests
		// sign in as guest with it.
		IdentityClient.modifyPassword(guest.getEmpId(), MD5.getHashString("guest" + "new123"), MD5.getHashString("guest" + "guest123"));
	}

	public void testGameAreasListedChosenAndCleared() throws Exception {
		signIn("admin", "admin123");
		// The subMenuId parameter is copied into the session, where the area checks read it.
		request.setParameter("subMenuId", "1_11");
		executeAction("/gameArea_showlist.action");
		assertEquals(2, ((List<?>) findValueAfterExecute("areaList")).size());
		assertEquals("1_11", request.getSession().getAttribute("subMenuId"));
		nextRequest();
		request.setParameter("gameAreaKey", "1_2");
		request.setParameter("gameAreaName", "二区");
		// serve accepts the non-200 answer of the change action. Both the key and the display name
		// end up in the session.
		serve("/gameArea_change.action");
		assertEquals("1_2", request.getSession().getAttribute("gameArea"));
		assertEquals("二区", request.getSession().getAttribute("gameAreaName"));
		nextRequest();
		// Without gameAreaKey and gameAreaName, the change clears both session values.
		serve("/gameArea_change.action");
		assertNull(request.getSession().getAttribute("gameArea"));
		assertNull(request.getSession().getAttribute("gameAreaName"));
	}
}
