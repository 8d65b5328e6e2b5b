package com.solvelio.aurora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jalleria.dradera.gatewaybus.GatewayFixture;
import com.jalleria.test.WebApp;
import com.solvelio.aurora.session.AuroraProperties;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Aurora portal from the program's start, behind the licence check: the web application with
 * its kernel settings pointed at a gateway BusServer whose expiry object reports not expired
 * (the state after the check), running the stand-in kernel's TK_AU_* tasks. Operators come from
 * the realm file and the stand-in kernel's data set.
 */
public class AuroraPortalTest {

	private static GatewayFixture gw;
	private static String base;

	@BeforeClass
	public static void start() throws Exception {
		Map<String, Object> config = GatewayFixture.config(2, 600000, 10);
		new File(System.getProperty("java.io.tmpdir"), "stubkernel-aurora-" + config.get("thisConfigurationName") + ".properties").delete();
		gw = new GatewayFixture(config);
		base = WebApp.start();
		Map<String, Object> app = AuroraProperties.getAppConfig();
		app.put("dradera.clientConnector.aurora.kernel.port", gw.port);
	}

	@AfterClass
	public static void stop() {
		gw.stop();
	}

	private static Browser loggedIn(String user, String password) throws Exception {
		Browser b = new Browser(base);
		b.login(user, password, "/aurora/session/create");
		assertEquals(b.body, 200, b.status);
		return b;
	}

	private static JSONObject find(JSONArray list, String key, String value) {
		for (int i = 0; i < list.length(); i++) {
			if (value.equals(list.getJSONObject(i).opt(key))) {
				return list.getJSONObject(i);
			}
		}
		return null;
	}

	private static JSONObject map(String... kv) {
		JSONObject m = new JSONObject();
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return new JSONObject().put("javaClass", "java.util.HashMap").put("map", m);
	}

	@Test
	public void logInCreatesTheAuroraSessionAndAnotherLogInResumesIt() throws Exception {
		Browser first = new Browser(base);
		assertEquals("MJONES", first.login("MJONES", "mjones", "/aurora/session/create"));
		JSONObject identity = (JSONObject) first.call("identityManager.getOperatorDetails");
		assertEquals("Mary", identity.getString("name"));
		assertTrue(identity.getBoolean("multiCodiv"));
		assertEquals("02", identity.getString("currentCodiv"));
		String master = ((JSONObject) first.call("sessionManager.getMasterContainer")).getString("uid");
		String tab = ((JSONObject) first.call("sessionManager.newTab", false)).getString("uid");

		Browser second = new Browser(base);
		assertEquals("MJONES", second.login("MJONES", "mjones", "/aurora/session/resume"));
		JSONObject resumed = (JSONObject) second.call("sessionManager.getMasterContainer");
		assertEquals(master, resumed.getString("uid"));
		assertNotNull(find(resumed.getJSONObject("tabs").getJSONArray("list"), "uid", tab));
		// the first browser's session has ended: it is sent to the login page
		first.request("POST", "/JSON-RPC", "application/json", "{\"id\":1,\"method\":\"sessionManager.getMasterContainer\",\"params\":[]}");
		assertTrue(first.body.contains("j_security_check"));
	}

	@Test
	public void resumeWithoutASessionAndWrongPasswordsAreRefused() throws Exception {
		Browser b = new Browser(base);
		b.login("JSMITH@01", "wrong", "/aurora/session/create");
		assertTrue(b.body.contains("j_security_check"));
		Browser c = new Browser(base);
		c.login("PCHANGE@01", "pchange", "/aurora/session/resume");
		assertEquals(404, c.status);
	}

	@Test
	public void forcedPasswordChangeListsReasonsAndChangesThePassword() throws Exception {
		Browser b = new Browser(base);
		JSONObject page = new JSONObject(b.login("PCHANGE@01", "pchange", "/aurora/session/create"));
		assertTrue(b.responseHeaders.toString(), page.getBoolean("pending"));
		JSONArray reasons = page.getJSONArray("reasons");
		assertEquals(3, reasons.length());
		assertEquals("Password expired", find(reasons, "code", "EXPIRED").getString("narrative"));

		b.post("/aurora/session/changePassword", "previous=bad&password=newpass1&reason=EXPIRED");
		assertEquals(1, new JSONObject(b.body).getInt("errorCode"));
		b.post("/aurora/session/changePassword", "previous=pchange&password=pchange&reason=");
		assertEquals(2, new JSONObject(b.body).getInt("errorCode"));
		b.post("/aurora/session/changePassword", "previous=pchange&password=newpass1&reason=EXPIRED");
		assertEquals(0, new JSONObject(b.body).getInt("errorCode"));
		b.get("/aurora/session/changePassword");
		assertFalse(new JSONObject(b.body).getBoolean("pending"));
	}

	@Test
	public void pingReturnsItsBytes() throws Exception {
		Browser b = new Browser(base).get("/aurora/ping?s=300");
		assertEquals(200, b.status);
		assertEquals(300, b.body.length());
		assertTrue(b.body.matches("[\\x20-\\x7e]+"));
		assertTrue(b.responseHeaders.get("Cache-Control").toString().contains("no-cache"));
	}

	@Test
	public void workspaceTabsAndContentStack() throws Exception {
		Browser b = loggedIn("JSMITH@01", "jsmith");
		JSONObject workspace = (JSONObject) b.call("sessionManager.getWorkspace");
		JSONArray containers = workspace.getJSONObject("containers").getJSONArray("list");
		assertEquals(2, containers.length());
		String master = containers.getJSONObject(0).getString("uid");
		String other = containers.getJSONObject(1).getString("uid");
		assertEquals("Dashboard", containers.getJSONObject(0).getJSONObject("currentTab").getString("title"));
		assertEquals("F", workspace.getJSONObject("mappedTasksAccess").getJSONObject("map").getString("ORDERS"));

		JSONObject t1 = (JSONObject) b.call("sessionManager.newTab", true);
		JSONObject t2 = (JSONObject) b.call("sessionManager.newTab", true);
		assertEquals("New Tab", t1.getString("title"));
		assertEquals("New Tab (2)", t2.getString("title"));
		assertTrue(((JSONObject) b.call("sessionManager.selectTabById", master, t1.getString("uid"))).getBoolean("selected"));

		JSONObject content = (JSONObject) b.call("sessionManager.enterContent", master, null, "RLSESSION", map("sessionUid", "s1"), null);
		assertEquals("DRADERA Session", content.getString("title"));
		assertEquals("s1", b.call("sessionManager.getContentParameter", master, "sessionUid", null, null));
		assertEquals("s1", b.call("sessionManager.setContentParameter", master, "sessionUid", "s2", null, null));
		assertEquals("Orders", b.call("sessionManager.changeTitle", master, null, null, "Orders"));
		assertEquals("Orders", ((JSONObject) b.call("sessionManager.exitContent", master, null)).getString("title"));
		assertEquals("New Tab", ((JSONObject) b.call("sessionManager.getMasterContainer")).getJSONObject("currentTab").getString("title"));

		b.call("sessionManager.moveTab", master, other, t2.getString("uid"));
		workspace = (JSONObject) b.call("sessionManager.getWorkspace");
		JSONArray otherTabs = workspace.getJSONObject("containers").getJSONArray("list").getJSONObject(1).getJSONObject("tabs").getJSONArray("list");
		assertEquals(t2.getString("uid"), otherTabs.getJSONObject(0).getString("uid"));

		// a closed tab's title index is freed, but not reused below a higher one in use
		b.call("sessionManager.closeTabById", master, t1.getString("uid"));
		assertEquals("New Tab (3)", ((JSONObject) b.call("sessionManager.newTab", true)).getString("title"));
		assertEquals(null, b.call("sessionManager.closeTabById", master, "no-such-tab"));
	}

	@Test
	public void dashboardLayoutContainersPanelsAndComponents() throws Exception {
		Browser b = loggedIn("JSMITH@01", "jsmith");
		JSONObject layout = (JSONObject) b.call("layoutManager.getInitialLayout");
		JSONObject dashboard = layout.getJSONObject("containers").getJSONArray("list").getJSONObject(0);
		assertEquals("DASHBOARD", dashboard.getString("containerType"));
		String dash = dashboard.getString("containerUid");
		JSONArray panels = dashboard.getJSONObject("panels").getJSONArray("list");
		String p0 = panels.getJSONObject(0).getString("panelUid");
		String p1 = panels.getJSONObject(1).getString("panelUid");
		String nav = find(panels.getJSONObject(0).getJSONObject("components").getJSONArray("list"), "widgetType", "NAVIGATION").getString("componentUid");

		b.call("layoutManager.moveComponent", p0, nav, p1, 0);
		b.call("layoutManager.addComponent", dash, "RSS", 9);
		b.call("layoutManager.setComponentCollapsed", nav, true);
		b.call("layoutManager.retitleComponent", nav, "Menu");
		b.call("layoutManager.setComponentParameters", nav, map("ROWS", "5"));
		assertEquals("5", ((JSONObject) b.call("layoutManager.getComponentParameters", nav)).getJSONObject("map").getString("ROWS"));
		JSONArray after = ((JSONObject) b.call("layoutManager.getDynamicLayout", dash)).getJSONObject("panels").getJSONArray("list");
		JSONArray c0 = after.getJSONObject(0).getJSONObject("components").getJSONArray("list");
		JSONArray c1 = after.getJSONObject(1).getJSONObject("components").getJSONArray("list");
		assertEquals("[FAVOURITES, RSS]", "[" + c0.getJSONObject(0).getString("widgetType") + ", " + c0.getJSONObject(1).getString("widgetType") + "]");
		assertEquals("Menu", c1.getJSONObject(0).getString("title"));
		assertTrue(c1.getJSONObject(0).getBoolean("collapsed"));

		// one panel, with the TODO component hidden: the components of the dropped panel move to the first
		JSONObject config = (JSONObject) b.call("layoutManager.getContainerConfig", dash);
		assertEquals("2", config.getJSONObject("parameters").getJSONObject("map").getString("NUM_PANELS"));
		assertEquals(4, config.getInt("maxPanels"));
		config.getJSONObject("parameters").getJSONObject("map").put("NUM_PANELS", "1");
		JSONObject components = config.getJSONObject("components").getJSONObject("set");
		for (String key : components.keySet()) {
			JSONObject component = components.getJSONObject(key);
			component.put("visible", !"TODO".equals(component.getString("widgetType")));
		}
		b.call("layoutManager.setContainerConfig", config);
		after = ((JSONObject) b.call("layoutManager.getDynamicLayout", dash)).getJSONObject("panels").getJSONArray("list");
		assertEquals(1, after.length());
		List<String> types = new ArrayList<String>();
		JSONArray only = after.getJSONObject(0).getJSONObject("components").getJSONArray("list");
		for (int i = 0; i < only.length(); i++) {
			types.add(only.getJSONObject(i).getString("widgetType"));
		}
		assertEquals("[FAVOURITES, RSS, NAVIGATION, RSS]", types.toString());

		b.call("layoutManager.addPanel", null, dash, 1);
		assertEquals(2, ((JSONObject) b.call("layoutManager.getDynamicLayout", dash)).getJSONObject("panels").getJSONArray("list").length());
		assertEquals(2, ((JSONObject) b.call("layoutManager.resetLayout")).getJSONObject("containers").getJSONArray("list").length());
	}

	@Test
	public void navigationMenuFastPathAccessAndTaskLaunch() throws Exception {
		Browser b = loggedIn("JSMITH@01", "jsmith");
		String nav = (String) b.call("p4NavigationManager.startNavigationSession");
		JSONArray stack = ((JSONObject) b.call("p4NavigationManager.getVisibleMenus", nav)).getJSONArray("list");
		JSONArray root = stack.getJSONObject(0).getJSONObject("menuItems").getJSONArray("list");
		assertEquals(4, root.length());
		JSONObject sales = find(root, "id", "SALES");
		assertEquals("Sales", sales.getString("title"));
		assertEquals("M", sales.getString("type"));
		assertEquals("U", find(root, "title", "Help").getString("type"));

		stack = ((JSONObject) b.call("p4NavigationManager.enterMenu", nav, sales.getString("uid"))).getJSONArray("list");
		assertEquals(2, stack.length());
		JSONArray salesItems = stack.getJSONObject(1).getJSONObject("menuItems").getJSONArray("list");
		assertEquals("2", find(salesItems, "id", "INVOICES").getString("launchType"));
		assertEquals(1, ((JSONObject) b.call("p4NavigationManager.exitMenu", nav)).getJSONArray("list").length());
		// the profile may not open the STOCK menu
		assertTrue(b.rpc("p4NavigationManager.enterMenu", nav, find(root, "id", "STOCK").getString("uid")).has("error"));

		JSONArray fast = ((JSONObject) b.call("p4NavigationManager.getFastPath", "order")).getJSONArray("list");
		assertEquals(1, fast.length());
		assertEquals("ORDERS", fast.getJSONObject(0).getString("id"));
		assertEquals(Boolean.TRUE, b.call("p4NavigationManager.isMenuAccessible", "SALES"));
		assertEquals(Boolean.FALSE, b.call("p4NavigationManager.isMenuAccessible", "STOCK"));
		assertEquals(Boolean.TRUE, b.call("p4NavigationManager.isTaskAccessible", "ORDERS"));
		assertEquals(Boolean.FALSE, b.call("p4NavigationManager.isTaskAccessible", "STOCKENQ"));
		assertEquals("false", b.call("p4NavigationManager.isURLAccessible", "http://example.invalid/"));

		JSONObject session = (JSONObject) b.call("p4NavigationManager.enterTask", "ORDERS", "Order entry", "1", "", "", "PRT01",
				"en-GB", "800", "900", "01", "1");
		String url = session.getString("sessionURL");
		String sessionNo = session.getString("sessionNo");
		assertTrue(url, url.matches("https://127\\.0\\.0\\.1:\\d+/prestart\\?SESSION=stub&IMAGE_PATHS=&WIDTH_FACTOR=9"
				+ "&HEIGHT_FACTOR=20&XFER_IN=screensize=100,40 " + sessionNo + "&LITE_CLIENT=&guid=\\d{32}"));
		JSONObject lite = (JSONObject) b.call("p4NavigationManager.enterTask", "INVOICES", "Invoice enquiry", "1", "", "", "",
				"en-GB", "800", "900", "01", "2");
		assertTrue(lite.getString("sessionURL").contains("&XFER_IN=" + lite.getString("sessionNo") + "&LITE_CLIENT=LC&"));
		assertEquals(Boolean.TRUE, b.call("p4SessionManager.hasSession", session.getString("uid")));
		assertTrue(b.rpc("p4NavigationManager.enterTask", "STOCKENQ", "Stock enquiry", "1", "", "", "", "en-GB", "800", "900", "01", "1").has("error"));
		assertEquals(Boolean.TRUE, b.call("p4NavigationManager.hasP4Sessions", "JSMITH@01"));

		// the next log-on restores the operator's kernel sessions as tabs
		Browser next = loggedIn("JSMITH@01", "jsmith");
		JSONArray tabs = ((JSONObject) next.call("sessionManager.getMasterContainer")).getJSONObject("tabs").getJSONArray("list");
		JSONObject restored = find(tabs, "title", "Order entry");
		assertNotNull(tabs.toString(), restored);
		assertEquals("RLSESSION", restored.getString("type"));
		assertEquals("PRT01", restored.getJSONObject("content").getJSONObject("params").getJSONObject("map").getString("outputDevice"));
		next.call("p4SessionManager.clearSessions", "JSMITH@01");
		assertEquals(Boolean.FALSE, next.call("p4NavigationManager.hasP4Sessions", "JSMITH@01"));
	}

	@Test
	public void codivsAndOutputDevices() throws Exception {
		Browser multi = loggedIn("MJONES", "mjones");
		JSONArray codivs = ((JSONObject) multi.call("p4NavigationManager.getOperatorCodivs")).getJSONArray("list");
		assertEquals(2, codivs.length());
		assertTrue(find(codivs, "id", "02").getBoolean("default"));
		assertEquals("Head office", find(codivs, "id", "01").getString("description"));
		JSONArray devices = ((JSONObject) multi.call("p4NavigationManager.getOutputDevices")).getJSONArray("list");
		assertEquals(2, devices.length());
		assertTrue(find(devices, "code", "PRT01").getBoolean("default"));

		Browser single = loggedIn("JSMITH@01", "jsmith");
		assertEquals(null, single.call("p4NavigationManager.getOperatorCodivs"));
	}

	@Test
	public void favouritesAndToDoNotes() throws Exception {
		Browser b = loggedIn("JSMITH@01", "jsmith");
		assertEquals(0, b.call("favouritesManager.addFavourite", "My orders", "ORDERS", "T"));
		String nav = (String) b.call("p4NavigationManager.startNavigationSession");
		JSONArray root = ((JSONObject) b.call("p4NavigationManager.getVisibleMenus", nav)).getJSONArray("list")
				.getJSONObject(0).getJSONObject("menuItems").getJSONArray("list");
		assertEquals("ORDERS", find(root, "title", "My orders").getString("id"));
		assertEquals(0, b.call("favouritesManager.deleteFavourite", 1));
		assertEquals(-1, b.call("favouritesManager.deleteFavourite", 7));

		assertEquals(0, b.call("toDoItemsManager.addToDoItem", "Ring the bank, then file the Q4 (draft) figures"));
		// text that Validator refuses never reaches the kernel
		assertEquals(-1, b.call("toDoItemsManager.addToDoItem", "<b>now</b>"));
		assertTrue(b.rpc("toDoItemsManager.deleteToDoItem", "1").has("result"));
		assertTrue(b.rpc("toDoItemsManager.deleteToDoItem", "1").has("error"));
	}

	@Test
	public void rssFeedServedHereIsReadThroughTheServiceUrlTask() throws Exception {
		Browser b = loggedIn("JSMITH@01", "jsmith");
		JSONObject feed = (JSONObject) b.call("serviceConsumerManager.getFeed", "NEWS",
				new JSONObject().put("javaClass", "java.util.ArrayList").put("list", new JSONArray()));
		assertEquals("Aurora news", feed.getString("title"));
		JSONArray items = feed.getJSONObject("items").getJSONArray("list");
		assertEquals(2, items.length());
		assertEquals("Month-end run & close", items.getJSONObject(0).getString("title"));
		assertTrue(b.rpc("serviceConsumerManager.getFeed", "NOSUCH", null).has("error"));
	}

	@Test
	public void filtersAddHeadersServeGzipBindTheClientIPAndGuardConnectAndRss() throws Exception {
		Browser b = new Browser(base).get("/aurora/help/index.html");
		assertEquals(200, b.status);
		assertEquals("[SAMEORIGIN]", String.valueOf(b.responseHeaders.get("X-Frame-Options")));
		assertEquals(null, b.responseHeaders.get("Content-Encoding"));
		b.headers.put("Accept-Encoding", "gzip");
		b.get("/aurora/help/index.html");
		assertEquals("[gzip]", String.valueOf(b.responseHeaders.get("Content-Encoding")));
		assertEquals(new File("src/main/webapp/aurora/help/index.html.gz").length(), Long.parseLong(b.responseHeaders.get("Content-Length").get(0)));
		b.headers.put("If-Modified-Since", "Fri, 01 Jan 2100 00:00:00 GMT");
		assertEquals(304, b.get("/aurora/help/index.html").status);

		Browser user = loggedIn("JSMITH@01", "jsmith");
		user.headers.put("X-Forwarded-For", "127.0.0.17");
		user.request("POST", "/JSON-RPC", "application/json", "{\"id\":1,\"method\":\"identityManager.getId\",\"params\":[]}");
		assertEquals(404, user.status);
		user.headers.remove("X-Forwarded-For");
		assertEquals("JSMITH", user.call("identityManager.getId"));

		// the Open Client connect servlet as Aurora's server side reaches it: its user agent, from
		// this host, in a session holding the Aurora session and the JSON-RPC bridge
		assertEquals(404, user.get("/aurora/connect").status);
		user.headers.put("User-Agent", "SolveLio-Aurora/1.0");
		assertEquals(200, user.get("/aurora/connect").status);
		Browser stranger = new Browser(base);
		stranger.headers.put("User-Agent", "SolveLio-Aurora/1.0");
		assertEquals(404, stranger.get("/aurora/connect").status);
		Browser rss = new Browser(base);
		assertEquals(404, rss.get("/aurora/rss/news.xml").status);
		rss.headers.put("User-Agent", "SolveLio-Aurora/1.0");
		assertEquals(200, rss.get("/aurora/rss/news.xml").status);
	}
}
