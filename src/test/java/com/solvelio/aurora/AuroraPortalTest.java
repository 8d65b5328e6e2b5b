/*
 * Exercises the Aurora portal end to end over HTTP. start() creates one gateway fixture and starts
 * the web application, then points the application's kernel port at that gateway. Each test then
 * drives the portal through Browser objects, using form log-ins, JSON-RPC calls to the server's
 * manager objects, and plain GETs. The call() method wraps rpc() and resolves jabsorb fixups, so
 * results read as ordinary JSON trees. The static gateway and base URL are shared by every test,
 * so start() must run first and stop() last.
 */
package com.solvelio.aurora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jalleria.dradera.gatewaybus.GatewayFixture;
import com.jalleria.test.Browser;
import com.jalleria.test.Loopback;
import com.jalleria.test.WebApp;
import com.solvelio.aurora.session.AuroraProperties;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubkernel.TerminalKernel;

/**
 * The Aurora portal from the program's start, behind the licence check: the web application with
 * its kernel settings pointed at a gateway BusServer whose expiry object reports not expired
 * (the state after the check), running the stand-in kernel's TK_AU_* tasks. Operators come from
 * the realm file and the stand-in kernel's data set.
 */
public class AuroraPortalTest {

	/**
	 * The one gateway for the whole class; it is closed only in stop().
	 */
	private static GatewayFixture gw;
	private static String base;

	@BeforeClass
	public static void start() throws Exception {
		// The map's thisConfigurationName entry also names the kernel properties file in the
		// temporary directory, so the next line removes any file of that name before the fixture
		// is built.
		Map<String, Object> config = GatewayFixture.config(2, 600000, 10);
		new File(System.getProperty("java.io.tmpdir"), "stubkernel-aurora-" + config.get("thisConfigurationName") + ".properties").delete();
		gw = new GatewayFixture(config);
		base = WebApp.start();
		// The application config is only changed after WebApp.start(), so the kernel port below
		// takes effect for connections the portal opens later, not during start-up.
		Map<String, Object> app = AuroraProperties.getAppConfig();
		app.put("dradera.clientConnector.aurora.kernel.port", gw.port);
	}

	@AfterClass
	public static void stop() {
		gw.stop();
	}

	/**
	 * Logs in through the session-create URL and fails the test, printing the response body,
	 * unless the final status is 200.
	 */
	private static Browser loggedIn(String url, String user, String password) throws Exception {
		Browser b = new Browser(url);
		b.login(user, password, "/aurora/session/create");
		assertEquals(b.body, 200, b.status);
		return b;
	}

	/** Calls a manager method over JSON-RPC and returns the result (null when the call fails) */
	private static Object call(Browser b, String method, Object... params) throws IOException {
		// A failed call or a non-result answer gives null, because opt() below finds no result
		// key; an HTTP status other than 200 throws from rpc() instead.
		JSONObject answer = rpc(b, method, params);
		if (answer.has("fixups")) {
			// jabsorb sends an object met twice once and says where (from the result) it goes again
			JSONArray fixups = answer.getJSONArray("fixups");
			// Each fixup is a pair of paths, both walked from the result root: the target path's
			// last key names the slot to fill, and the source path leads to the object already
			// sent. For example, the fixup [["tabs","list",1],["currentTab"]] stores
			// result.currentTab into result.tabs.list[1].
			for (int i = 0; i < fixups.length(); i++) {
				JSONArray target = fixups.getJSONArray(i).getJSONArray(0);
				Object parent = answer.get("result");
				// Walks every key of the target path except the last, to reach the container that
				// gets the value.
				for (int j = 0; j < target.length() - 1; j++) {
					parent = step(parent, target.get(j));
				}
				Object value = answer.get("result");
				JSONArray source = fixups.getJSONArray(i).getJSONArray(1);
				for (int j = 0; j < source.length(); j++) {
					value = step(value, source.get(j));
				}
				Object last = target.get(target.length() - 1);
				// A numeric last key indexes a JSONArray, and any other key is turned into a
				// string for a JSONObject.
				if (parent instanceof JSONArray) {
					((JSONArray) parent).put(((Number) last).intValue(), value);
				} else {
					((JSONObject) parent).put(String.valueOf(last), value);
				}
			}
		}
		Object result = answer.opt("result");
		// A JSON null result becomes a Java null, so tests can compare it with assertEquals(null,
		// ...).
		return result == JSONObject.NULL ? null : result;
	}

	/**
	 * Takes one path step: a number key indexes an array, and any other key is used as an object
	 * field name.
	 */
	private static Object step(Object node, Object key) {
		return node instanceof JSONArray ? ((JSONArray) node).get(((Number) key).intValue()) : ((JSONObject) node).get(String.valueOf(key));
	}

	/**
	 * Sends a request with the fixed id 1 and returns the whole answer, so callers can test for
	 * "error" as well as "result".
	 */
	private static JSONObject rpc(Browser b, String method, Object... params) throws IOException {
		b.send("/JSON-RPC", "application/json", new JSONObject().put("id", 1).put("method", method)
				.put("params", new JSONArray(params)).toString().getBytes(StandardCharsets.UTF_8));
		if (b.status != 200) {
			throw new IOException("HTTP " + b.status);
		}
		return new JSONObject(b.body);
	}

	/**
	 * Returns the first element whose field equals value, or null when none does; an element that
	 * lacks the field never matches.
	 */
	private static JSONObject find(JSONArray list, String key, String value) {
		for (int i = 0; i < list.length(); i++) {
			if (value.equals(list.getJSONObject(i).opt(key))) {
				return list.getJSONObject(i);
			}
		}
		return null;
	}

	/**
	 * Builds the jabsorb form of a HashMap from key/value pairs, so map("ROWS","5") gives
	 * {"javaClass":"java.util.HashMap","map":{"ROWS":"5"}}. An odd number of strings throws
	 * ArrayIndexOutOfBoundsException on the last key.
	 */
	private static JSONObject map(String... kv) {
		JSONObject m = new JSONObject();
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return new JSONObject().put("javaClass", "java.util.HashMap").put("map", m);
	}

	/**
	 * A second log-in using the resume URL takes over the first browser's Aurora session: the same
	 * master container and tab come back, and the first browser loses its session.
	 */
	@Test
	public void logInCreatesTheAuroraSessionAndAnotherLogInResumesIt() throws Exception {
		Browser first = new Browser(base);
		assertEquals("MJONES", first.login("MJONES", "mjones", "/aurora/session/create"));
		JSONObject identity = (JSONObject) call(first, "identityManager.getOperatorDetails");
		assertEquals("Mary", identity.getString("name"));
		assertTrue(identity.getBoolean("multiCodiv"));
		assertEquals("02", identity.getString("currentCodiv"));
		String master = ((JSONObject) call(first, "sessionManager.getMasterContainer")).getString("uid");
		String tab = ((JSONObject) call(first, "sessionManager.newTab", false)).getString("uid");

		Browser second = new Browser(base);
		assertEquals("MJONES", second.login("MJONES", "mjones", "/aurora/session/resume"));
		JSONObject resumed = (JSONObject) call(second, "sessionManager.getMasterContainer");
		assertEquals(master, resumed.getString("uid"));
		assertNotNull(find(resumed.getJSONObject("tabs").getJSONArray("list"), "uid", tab));
		// the first browser's session has ended: it is sent to the login page
		first.send("/JSON-RPC", "application/json", "{\"id\":1,\"method\":\"sessionManager.getMasterContainer\",\"params\":[]}".getBytes(StandardCharsets.UTF_8)).follow();
		assertTrue(first.body.contains("j_security_check"));
	}

	/**
	 * A wrong password leads back to the login form, and a resume with no Aurora session to resume
	 * gives 404.
	 */
	@Test
	public void resumeWithoutASessionAndWrongPasswordsAreRefused() throws Exception {
		Browser b = new Browser(base);
		b.login("JSMITH@01", "wrong", "/aurora/session/create");
		assertTrue(b.body.contains("j_security_check"));
		Browser c = new Browser(base);
		c.login("PCHANGE@01", "pchange", "/aurora/session/resume");
		assertEquals(404, c.status);
	}

	/**
	 * The pending change and its three reasons arrive as JSON in the log-in response. Then
	 * errorCode 1 answers a wrong previous password, 2 answers reusing the current password with
	 * an empty reason, and 0 answers a valid change.
	 */
	@Test
	public void forcedPasswordChangeListsReasonsAndChangesThePassword() throws Exception {
		Browser b = new Browser(base);
		JSONObject page = new JSONObject(b.login("PCHANGE@01", "pchange", "/aurora/session/create"));
		assertTrue(b.body, page.getBoolean("pending"));
		JSONArray reasons = page.getJSONArray("reasons");
		assertEquals(3, reasons.length());
		assertEquals("Password expired", find(reasons, "code", "EXPIRED").getString("narrative"));

		b.form("/aurora/session/changePassword", "previous=bad&password=newpass1&reason=EXPIRED");
		assertEquals(1, new JSONObject(b.body).getInt("errorCode"));
		b.form("/aurora/session/changePassword", "previous=pchange&password=pchange&reason=");
		assertEquals(2, new JSONObject(b.body).getInt("errorCode"));
		b.form("/aurora/session/changePassword", "previous=pchange&password=newpass1&reason=EXPIRED");
		assertEquals(0, new JSONObject(b.body).getInt("errorCode"));
		b.get("/aurora/session/changePassword");
		assertFalse(new JSONObject(b.body).getBoolean("pending"));
	}

	/**
	 * The ping page returns exactly s characters, all printable ASCII, with caching turned off.
	 */
	@Test
	public void pingReturnsItsBytes() throws Exception {
		Browser b = new Browser(base).get("/aurora/ping?s=300");
		assertEquals(200, b.status);
		assertEquals(300, b.body.length());
		assertTrue(b.body.matches("[\\x20-\\x7e]+"));
		assertTrue(b.header("Cache-Control"), b.header("Cache-Control").contains("no-cache"));
	}

	/**
	 * The operator starts with two containers, and the first container's current tab is the
	 * dashboard.
	 */
	@Test
	public void workspaceTabsAndContentStack() throws Exception {
		Browser b = loggedIn(base, "JSMITH@01", "jsmith");
		JSONObject workspace = (JSONObject) call(b, "sessionManager.getWorkspace");
		JSONArray containers = workspace.getJSONObject("containers").getJSONArray("list");
		assertEquals(2, containers.length());
		String master = containers.getJSONObject(0).getString("uid");
		String other = containers.getJSONObject(1).getString("uid");
		assertEquals("Dashboard", containers.getJSONObject(0).getJSONObject("currentTab").getString("title"));
		assertEquals("F", workspace.getJSONObject("mappedTasksAccess").getJSONObject("map").getString("ORDERS"));

		// New tab titles take the lowest free index, so the second new tab is "New Tab (2)".
		JSONObject t1 = (JSONObject) call(b, "sessionManager.newTab", true);
		JSONObject t2 = (JSONObject) call(b, "sessionManager.newTab", true);
		assertEquals("New Tab", t1.getString("title"));
		assertEquals("New Tab (2)", t2.getString("title"));
		assertTrue(((JSONObject) call(b, "sessionManager.selectTabById", master, t1.getString("uid"))).getBoolean("selected"));

		// enterContent pushes content onto the current tab of the master container.
		// setContentParameter returns the value it replaces, and exitContent returns the content
		// it removes, after which the tab shows its own title again.
		JSONObject content = (JSONObject) call(b, "sessionManager.enterContent", master, null, "RLSESSION", map("sessionUid", "s1"), null);
		assertEquals("DRADERA Session", content.getString("title"));
		assertEquals("s1", call(b, "sessionManager.getContentParameter", master, "sessionUid", null, null));
		assertEquals("s1", call(b, "sessionManager.setContentParameter", master, "sessionUid", "s2", null, null));
		assertEquals("Orders", call(b, "sessionManager.changeTitle", master, null, null, "Orders"));
		assertEquals("Orders", ((JSONObject) call(b, "sessionManager.exitContent", master, null)).getString("title"));
		assertEquals("New Tab", ((JSONObject) call(b, "sessionManager.getMasterContainer")).getJSONObject("currentTab").getString("title"));

		// Moving the second new tab to the other container makes it the first tab there.
		call(b, "sessionManager.moveTab", master, other, t2.getString("uid"));
		workspace = (JSONObject) call(b, "sessionManager.getWorkspace");
		JSONArray otherTabs = workspace.getJSONObject("containers").getJSONArray("list").getJSONObject(1).getJSONObject("tabs").getJSONArray("list");
		assertEquals(t2.getString("uid"), otherTabs.getJSONObject(0).getString("uid"));

		// a closed tab's title index is freed, but not reused below a higher one in use
		call(b, "sessionManager.closeTabById", master, t1.getString("uid"));
		assertEquals("New Tab (3)", ((JSONObject) call(b, "sessionManager.newTab", true)).getString("title"));
		// Closing an unknown tab id answers with a null result rather than an error.
		assertEquals(null, call(b, "sessionManager.closeTabById", master, "no-such-tab"));
	}

	/**
	 * Exercises the first container of the initial layout, a two-panel dashboard. The test moves
	 * its navigation widget to the head of panel 1 and adds an RSS widget, then sets the
	 * navigation widget's state, title and parameters, and reads the layout back.
	 */
	@Test
	public void dashboardLayoutContainersPanelsAndComponents() throws Exception {
		Browser b = loggedIn(base, "JSMITH@01", "jsmith");
		JSONObject layout = (JSONObject) call(b, "layoutManager.getInitialLayout");
		JSONObject dashboard = layout.getJSONObject("containers").getJSONArray("list").getJSONObject(0);
		assertEquals("DASHBOARD", dashboard.getString("containerType"));
		String dash = dashboard.getString("containerUid");
		JSONArray panels = dashboard.getJSONObject("panels").getJSONArray("list");
		String p0 = panels.getJSONObject(0).getString("panelUid");
		String p1 = panels.getJSONObject(1).getString("panelUid");
		String nav = find(panels.getJSONObject(0).getJSONObject("components").getJSONArray("list"), "widgetType", "NAVIGATION").getString("componentUid");

		call(b, "layoutManager.moveComponent", p0, nav, p1, 0);
		call(b, "layoutManager.addComponent", dash, "RSS", 9);
		call(b, "layoutManager.setComponentCollapsed", nav, true);
		call(b, "layoutManager.retitleComponent", nav, "Menu");
		call(b, "layoutManager.setComponentParameters", nav, map("ROWS", "5"));
		assertEquals("5", ((JSONObject) call(b, "layoutManager.getComponentParameters", nav)).getJSONObject("map").getString("ROWS"));
		JSONArray after = ((JSONObject) call(b, "layoutManager.getDynamicLayout", dash)).getJSONObject("panels").getJSONArray("list");
		JSONArray c0 = after.getJSONObject(0).getJSONObject("components").getJSONArray("list");
		JSONArray c1 = after.getJSONObject(1).getJSONObject("components").getJSONArray("list");
		assertEquals("[FAVOURITES, RSS]", "[" + c0.getJSONObject(0).getString("widgetType") + ", " + c0.getJSONObject(1).getString("widgetType") + "]");
		assertEquals("Menu", c1.getJSONObject(0).getString("title"));
		assertTrue(c1.getJSONObject(0).getBoolean("collapsed"));

		// one panel, with the TODO component hidden: the components of the dropped panel move to the first
		JSONObject config = (JSONObject) call(b, "layoutManager.getContainerConfig", dash);
		assertEquals("2", config.getJSONObject("parameters").getJSONObject("map").getString("NUM_PANELS"));
		assertEquals(4, config.getInt("maxPanels"));
		// The whole config object goes back through setContainerConfig with only NUM_PANELS and
		// the visible flags changed.
		config.getJSONObject("parameters").getJSONObject("map").put("NUM_PANELS", "1");
		JSONObject components = config.getJSONObject("components").getJSONObject("set");
		// Components arrive as a jabsorb set keyed by entry, so each one is reached through its
		// key.
		for (String key : components.keySet()) {
			JSONObject component = components.getJSONObject(key);
			component.put("visible", !"TODO".equals(component.getString("widgetType")));
		}
		call(b, "layoutManager.setContainerConfig", config);
		after = ((JSONObject) call(b, "layoutManager.getDynamicLayout", dash)).getJSONObject("panels").getJSONArray("list");
		assertEquals(1, after.length());
		List<String> types = new ArrayList<String>();
		JSONArray only = after.getJSONObject(0).getJSONObject("components").getJSONArray("list");
		for (int i = 0; i < only.length(); i++) {
			types.add(only.getJSONObject(i).getString("widgetType"));
		}
		assertEquals("[FAVOURITES, RSS, NAVIGATION, RSS]", types.toString());

		// After a panel is added at index 1 there are two panels again, and resetLayout restores
		// two containers.
		call(b, "layoutManager.addPanel", null, dash, 1);
		assertEquals(2, ((JSONObject) call(b, "layoutManager.getDynamicLayout", dash)).getJSONObject("panels").getJSONArray("list").length());
		assertEquals(2, ((JSONObject) call(b, "layoutManager.resetLayout")).getJSONObject("containers").getJSONArray("list").length());
	}

	@Test
	public void navigationMenuFastPathAccessAndTaskLaunch() throws Exception {
		// over HTTPS, the scheme of the launch URL the portal hands out
		Browser b = loggedIn(WebApp.https(), "JSMITH@01", "jsmith");
		// The navigation session id names the menu stack that the getVisibleMenus, enterMenu and
		// exitMenu calls below read and change.
		String nav = (String) call(b, "p4NavigationManager.startNavigationSession");
		JSONArray stack = ((JSONObject) call(b, "p4NavigationManager.getVisibleMenus", nav)).getJSONArray("list");
		JSONArray root = stack.getJSONObject(0).getJSONObject("menuItems").getJSONArray("list");
		assertEquals(4, root.length());
		JSONObject sales = find(root, "id", "SALES");
		assertEquals("Sales", sales.getString("title"));
		assertEquals("M", sales.getString("type"));
		assertEquals("U", find(root, "title", "Help").getString("type"));

		// Entering a menu pushes a level onto the stack (1 to 2), and exitMenu pops it again.
		stack = ((JSONObject) call(b, "p4NavigationManager.enterMenu", nav, sales.getString("uid"))).getJSONArray("list");
		assertEquals(2, stack.length());
		JSONArray salesItems = stack.getJSONObject(1).getJSONObject("menuItems").getJSONArray("list");
		assertEquals("2", find(salesItems, "id", "INVOICES").getString("launchType"));
		assertEquals(1, ((JSONObject) call(b, "p4NavigationManager.exitMenu", nav)).getJSONArray("list").length());
		// the profile may not open the STOCK menu
		assertTrue(rpc(b, "p4NavigationManager.enterMenu", nav, find(root, "id", "STOCK").getString("uid")).has("error"));

		JSONArray fast = ((JSONObject) call(b, "p4NavigationManager.getFastPath", "order")).getJSONArray("list");
		assertEquals(1, fast.length());
		assertEquals("ORDERS", fast.getJSONObject(0).getString("id"));
		assertEquals(Boolean.TRUE, call(b, "p4NavigationManager.isMenuAccessible", "SALES"));
		assertEquals(Boolean.FALSE, call(b, "p4NavigationManager.isMenuAccessible", "STOCK"));
		assertEquals(Boolean.TRUE, call(b, "p4NavigationManager.isTaskAccessible", "ORDERS"));
		assertEquals(Boolean.FALSE, call(b, "p4NavigationManager.isTaskAccessible", "STOCKENQ"));
		// isURLAccessible answers with a string: "false" for an address it cannot reach, or a
		// status line for one it can.
		assertEquals("false", call(b, "p4NavigationManager.isURLAccessible", "http://example.invalid/"));
		assertEquals("200 - OK", call(b, "p4NavigationManager.isURLAccessible", base + "/aurora/help/index.html"));

		// The sixth argument, PRT01, is the output device, and it returns as a tab parameter when
		// the session is restored below.
		JSONObject session = (JSONObject) call(b, "p4NavigationManager.enterTask", "ORDERS", "Order entry", "1", "", "", "PRT01",
				"en-GB", "800", "900", "01", "1");
		String url = session.getString("sessionURL");
		String sessionNo = session.getString("sessionNo");
		// The URL must start with the HTTPS base and carry the returned sessionNo inside XFER_IN,
		// followed by a 32-digit guid.
		assertTrue(url, url.matches(Pattern.quote(WebApp.https()) + "/prestart\\?SESSION=stub&IMAGE_PATHS=&WIDTH_FACTOR=9"
				+ "&HEIGHT_FACTOR=20&XFER_IN=screensize%3D100%2C40\\+" + sessionNo + "&LITE_CLIENT=&guid=\\d{32}"));
		// the browser opens it: the task opens in the Open Client on the
		// service's stand-in terminal kernel (the port config.json gives it)
		TerminalKernel kernel = Loopback.terminalKernel("port",
				AuroraProperties.getProperty("dradera.clientConnector.interactiveConnections[0].port", null), "session", "telnet");
		// The loopback terminal kernel answers only while the launch URL is followed, and it is
		// closed even when an assertion fails.
		try {
			b.get(url).follow();
			assertEquals(b.body, 200, b.status);
			assertTrue(b.body, b.body.contains("'id':'STUBFN-NAME','type':4"));
		} finally {
			kernel.close();
		}
		JSONObject lite = (JSONObject) call(b, "p4NavigationManager.enterTask", "INVOICES", "Invoice enquiry", "1", "", "", "",
				"en-GB", "800", "900", "01", "2");
		// The INVOICES task, whose menu item reports launchType 2, gets a plain sessionNo in
		// XFER_IN and LITE_CLIENT=LC.
		assertTrue(lite.getString("sessionURL").contains("&XFER_IN=" + lite.getString("sessionNo") + "&LITE_CLIENT=LC&"));
		assertEquals(Boolean.TRUE, call(b, "p4SessionManager.hasSession", session.getString("uid")));
		assertTrue(rpc(b, "p4NavigationManager.enterTask", "STOCKENQ", "Stock enquiry", "1", "", "", "", "en-GB", "800", "900", "01", "1").has("error"));
		assertEquals(Boolean.TRUE, call(b, "p4NavigationManager.hasP4Sessions", "JSMITH@01"));

		// the next log-on restores the operator's kernel sessions as tabs
		Browser next = loggedIn(base, "JSMITH@01", "jsmith");
		JSONArray tabs = ((JSONObject) call(next, "sessionManager.getMasterContainer")).getJSONObject("tabs").getJSONArray("list");
		JSONObject restored = find(tabs, "title", "Order entry");
		assertNotNull(tabs.toString(), restored);
		assertEquals("RLSESSION", restored.getString("type"));
		assertEquals("PRT01", restored.getJSONObject("content").getJSONObject("params").getJSONObject("map").getString("outputDevice"));
		call(next, "p4SessionManager.clearSessions", "JSMITH@01");
		assertEquals(Boolean.FALSE, call(next, "p4NavigationManager.hasP4Sessions", "JSMITH@01"));
	}

	@Test
	public void codivsAndOutputDevices() throws Exception {
		// A multi-codiv operator gets two codivs, with 02 as the default, and two output devices,
		// with PRT01 as the default. A single-codiv operator gets a null result.
		Browser multi = loggedIn(base, "MJONES", "mjones");
		JSONArray codivs = ((JSONObject) call(multi, "p4NavigationManager.getOperatorCodivs")).getJSONArray("list");
		assertEquals(2, codivs.length());
		assertTrue(find(codivs, "id", "02").getBoolean("default"));
		assertEquals("Head office", find(codivs, "id", "01").getString("description"));
		JSONArray devices = ((JSONObject) call(multi, "p4NavigationManager.getOutputDevices")).getJSONArray("list");
		assertEquals(2, devices.length());
		assertTrue(find(devices, "code", "PRT01").getBoolean("default"));

		Browser single = loggedIn(base, "JSMITH@01", "jsmith");
		assertEquals(null, call(single, "p4NavigationManager.getOperatorCodivs"));
	}

	@Test
	public void favouritesAndToDoNotes() throws Exception {
		Browser b = loggedIn(base, "JSMITH@01", "jsmith");
		// Both managers answer 0 for success and -1 for failure. The new favourite appears in the
		// root menu under its own title.
		assertEquals(0, call(b, "favouritesManager.addFavourite", "My orders", "ORDERS", "T"));
		String nav = (String) call(b, "p4NavigationManager.startNavigationSession");
		JSONArray root = ((JSONObject) call(b, "p4NavigationManager.getVisibleMenus", nav)).getJSONArray("list")
				.getJSONObject(0).getJSONObject("menuItems").getJSONArray("list");
		assertEquals("ORDERS", find(root, "title", "My orders").getString("id"));
		assertEquals(0, call(b, "favouritesManager.deleteFavourite", 1));
		// Deleting a favourite that does not exist answers -1 rather than raising an error.
		assertEquals(-1, call(b, "favouritesManager.deleteFavourite", 7));

		assertEquals(0, call(b, "toDoItemsManager.addToDoItem", "Ring the bank, then file the Q4 (draft) figures"));
		// text that Validator refuses never reaches the kernel
		assertEquals(-1, call(b, "toDoItemsManager.addToDoItem", "<b>now</b>"));
		// The first delete of item 1 succeeds; the second finds nothing and comes back as an
		// error.
		assertTrue(rpc(b, "toDoItemsManager.deleteToDoItem", "1").has("result"));
		assertTrue(rpc(b, "toDoItemsManager.deleteToDoItem", "1").has("error"));
	}

	@Test
	public void rssFeedServedHereIsReadThroughTheServiceUrlTask() throws Exception {
		// over HTTPS, as the README opens the portal: the server then fetches its own feed over HTTPS
		Browser b = loggedIn(WebApp.https(), "JSMITH@01", "jsmith");
		// The second argument is an empty java.util.ArrayList in jabsorb form, and an unknown feed
		// name with null gives an error.
		JSONObject feed = (JSONObject) call(b, "serviceConsumerManager.getFeed", "NEWS",
				new JSONObject().put("javaClass", "java.util.ArrayList").put("list", new JSONArray()));
		assertEquals("Aurora news", feed.getString("title"));
		JSONArray items = feed.getJSONObject("items").getJSONArray("list");
		assertEquals(2, items.length());
		// The item title arrives with its ampersand already decoded.
		assertEquals("Month-end run & close", items.getJSONObject(0).getString("title"));
		assertTrue(rpc(b, "serviceConsumerManager.getFeed", "NOSUCH", null).has("error"));
	}

	@Test
	public void filtersAddHeadersServeGzipBindTheClientIPAndGuardConnectAndRss() throws Exception {
		Browser b = new Browser(base).get("/aurora/help/index.html");
		assertEquals(200, b.status);
		assertEquals("SAMEORIGIN", b.header("X-Frame-Options"));
		assertEquals(null, b.header("Content-Encoding"));
		// Browser keeps its headers across requests, so Accept-Encoding and If-Modified-Since stay
		// set for the later GETs on b.
		b.headers.put("Accept-Encoding", "gzip");
		b.get("/aurora/help/index.html");
		assertEquals("gzip", b.header("Content-Encoding"));
		// The Content-Length matches the size of the gzip file stored beside the page, which shows
		// that the stored file is what gets sent.
		assertEquals(new File("src/main/webapp/aurora/help/index.html.gz").length(), Long.parseLong(b.header("Content-Length")));
		// An If-Modified-Since later than the file's time makes the server answer 304.
		b.headers.put("If-Modified-Since", "Fri, 01 Jan 2100 00:00:00 GMT");
		assertEquals(304, b.get("/aurora/help/index.html").status);

		Browser user = loggedIn(base, "JSMITH@01", "jsmith");
		// A forwarded client address that differs from the one used at log-in makes the session
		// unusable (404), and removing the header makes the same session work again.
		user.headers.put("X-Forwarded-For", "127.0.0.17");
		user.send("/JSON-RPC", "application/json", "{\"id\":1,\"method\":\"identityManager.getId\",\"params\":[]}".getBytes(StandardCharsets.UTF_8));
		assertEquals(404, user.status);
		user.headers.remove("X-Forwarded-For");
		assertEquals("JSMITH", call(user, "identityManager.getId"));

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
