/*
 * Base for tests that run actions through the real Struts and Spring setup. signIn puts an
 * identity in the session under "identity". nextRequest lets several requests share one session.
 * serve dispatches without executeAction's status check.
 */
package com.evvevia.identity;

import com.evvevia.identity.rmi.client.Identity;
import com.evvevia.identity.rmi.client.IdentityClient;
import com.fire.utils.MD5;

import java.util.Collection;

import javax.servlet.http.HttpSession;

import org.apache.struts2.dispatcher.Dispatcher;
import org.apache.struts2.junit.StrutsSpringTestCase;

/**
 * 通过真实的 struts.xml, 拦截器和 Spring 上下文执行 action.
 */
public abstract class ActionTestCase extends StrutsSpringTestCase {

	protected Identity signIn(String login, String password) {
		// The password travels as MD5(login + password); for example, "admin" and "admin123" hash
		// "adminadmin123".
		Identity identity = IdentityClient.checkLogin(login, MD5.getHashString(login + password), null);
		request.getSession().setAttribute("identity", identity);
		return identity;
	}

	/** 同一 session 中的下一个请求 */
	protected void nextRequest() throws Exception {
		HttpSession session = request.getSession();
		// tearDown and setUp build a fresh mock request with its own session. The old session is
		// kept and reattached so that the identity and chosen area survive.
		tearDown();
		setUp();
		request.setSession(session);
	}

	/** 执行 action, 也接受重定向 (executeAction 只接受 200) */
	protected void serve(String uri) throws Exception {
		request.setRequestURI(uri);
		Dispatcher.getInstance().serviceAction(request, response, getActionMapping(request));
	}

	protected Collection<?> actionErrors() {
		return (Collection<?>) findValueAfterExecute("actionErrors");
	}
}
