/*
 * Tests the job list page and the job_opt action. Each opt call sends idt (check code), flag (job
 * name), opt (operation) and mode in a fresh request of the same session. Running the "version"
 * job raises VersionCache's version, after which a cookie carrying the older version no longer
 * signs in.
 */
package com.evvevia.identity;

import com.evvevia.identity.datacache.VersionCache;
import com.webbase.spring.job.JobInfo;

import java.util.List;

import javax.servlet.http.Cookie;

public class JobActionTest extends ActionTestCase {

	private void opt(String idt, String flag, String opt, String mode) throws Exception {
		// A new request per call keeps parameters and findValueAfterExecute results from mixing
		// with the previous call.
		nextRequest();
		request.setParameter("idt", idt);
		request.setParameter("flag", flag);
		request.setParameter("opt", opt);
		request.setParameter("mode", mode);
		executeAction("/job_opt.action");
	}

	private JobInfo job() {
		// The tests rely on the version job being first in jobList.
		return (JobInfo) ((List<?>) findValueAfterExecute("jobList")).get(0);
	}

	public void testStartRenewsVersionThenStop() throws Exception {
		String token = signIn("admin", "admin123").getCookies();
		long before = VersionCache.getVersion();
		executeAction("/job.action");
		assertFalse(job().isRunning());
		opt("<JOB_CHECK_CODE>", "version", "start", "0");
		assertTrue(job().isRunning());
		// Polls at most 50 times at 100 ms, about 5 seconds, and stops as soon as the job has
		// changed the version.
		for (int i = 0; i < 50 && VersionCache.getVersion() == before; i++) {
			Thread.sleep(100);
		}
		assertTrue(VersionCache.getVersion() > before);

		// 作业运行之前给出的 cookie 不能再登录
		nextRequest();
		request.getSession().removeAttribute("identity");
		// The token is still known to the server, but the cookie's version is `before`, now lower
		// than the current one, so main sends the user to login.
		request.setCookies(new Cookie("t4game_identity", token), new Cookie("identity_login_version", String.valueOf(before)));
		executeAction("/main.action");
		assertEquals("/login.jsp", response.getForwardedUrl());

		// The identity was removed above, and stopping the job needs a signed-in session.
		signIn("admin", "admin123");
		opt("<JOB_CHECK_CODE>", "version", "stop", "0");
		assertFalse(job().isRunning());
	}

	public void testOptErrorPaths() throws Exception {
		signIn("admin", "admin123");
		opt("wrong", "version", "start", "0");
		assertTrue(actionErrors().contains("校验码失效"));
		assertEquals("/WEB-INF/jsp/job.jsp", response.getForwardedUrl());
		assertFalse(job().isRunning());
		opt("<JOB_CHECK_CODE>", "", "start", "0");
		assertTrue(actionErrors().contains("jobflag为空，或未指定操作类型"));
		opt("<JOB_CHECK_CODE>", "version", "pause", "0");
		assertTrue(actionErrors().contains("暂不支持的操作"));
		// Mode "1" answers with jobStatus.jsp and status 0 even for an unknown job. Mode "0"
		// answers with job.jsp, as in the first call.
		opt("<JOB_CHECK_CODE>", "nosuch", "start", "1");
		assertEquals("/WEB-INF/jsp/jobStatus.jsp", response.getForwardedUrl());
		assertEquals(0, findValueAfterExecute("status"));
		assertTrue(actionErrors().contains("作业不存在: nosuch"));
	}
}
