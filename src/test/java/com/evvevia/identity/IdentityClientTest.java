/*
 * Calls IdentityClient directly with the Spring context started by the base class. It checks the
 * Identity returned by a successful checkLogin, the data caches readable afterwards, null results
 * for bad logins and how hasRight treats null arguments.
 */
package com.evvevia.identity;

import com.evvevia.identity.datacache.GameData;
import com.evvevia.identity.datacache.GameareaData;
import com.evvevia.identity.datacache.SubSystemData;
import com.evvevia.identity.rmi.client.Identity;
import com.evvevia.identity.rmi.client.IdentityClient;
import com.fire.utils.MD5;

public class IdentityClientTest extends ActionTestCase {

	public void testCheckLoginGivesIdentityAndFillsCaches() {
		Identity identity = IdentityClient.checkLogin("admin", MD5.getHashString("admin" + "admin123"), null);
		assertEquals(1, identity.getEmpId());
		// substring(1, 18) skips the model's first character and takes the next 17, which must
		// read "gameArea_showlist".
		assertEquals("gameArea_showlist", identity.getSubMenu("1").get(0).getModel().substring(1, 18));
		// "11" is a leaf menu item, so getSubMenu gives null rather than an empty list.
		assertNull(identity.getSubMenu("11"));
		// The arguments are identity, function, then subsystem id: admin has "bulletin" in
		// subsystem 1 but not in 2.
		assertTrue(IdentityClient.hasRight(identity, "bulletin", "1"));
		assertFalse(IdentityClient.hasRight(identity, "bulletin", "2"));
		assertEquals("测试游戏", GameData.getGameName(1));
		// An unknown game id gives the fallback text "UNKOWN:" plus the id, spelled exactly so.
		assertEquals("UNKOWN:7", GameData.getGameName(7));
		assertEquals(2, GameareaData.getGameAreaList("1").size());
		assertEquals("二区", GameareaData.getGameAreaInfo("1_2").getProperty("name"));
		assertEquals("jdbc:mysql://localhost:3306/game1_area2", GameareaData.getDbProperties("1_2").getProperty("url"));
		assertEquals("ops", SubSystemData.getSubSystemAlias("1"));
	}

	public void testWrongPasswordGivesNull() {
		assertNull(IdentityClient.checkLogin("admin", MD5.getHashString("admin" + "wrong"), null));
		// An unknown login is also null rather than an exception.
		assertNull(IdentityClient.checkLogin("nobody", MD5.getHashString("nobody"), null));
	}

	public void testRightRules() {
		Identity guest = IdentityClient.checkLogin("guest", MD5.getHashString("guest" + "guest123"), null);
		assertFalse(IdentityClient.hasRight(guest, "bulletin", "1"));
		// 不指定功能或子系统时不检查
		assertTrue(IdentityClient.hasRight(guest, null, "1"));
		assertTrue(IdentityClient.hasRight(guest, "bulletin", null));
		assertFalse(IdentityClient.hasRight(null, null, null));
	}
}
