/*
 * Starts the web application once, along with three TerminalKernel listeners of the raw, telnet
 * and login types. A Browser then drives the client over HTTP: connect redirects to a session
 * path, a GET of that path returns the page with field definitions and a serial, and each POST
 * carries the latest serial with JSON events and gets commands back. Tests look in the bodies for
 * field, text and focus commands. They watch each kernel's open and accepted counts to see
 * sessions being closed or pooled.
 */
package com.jalleria.dradera.openclient.servlet;

import static com.jalleria.test.Browser.serial;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.eclipse.jetty.server.handler.ContextHandler;
import org.eclipse.jetty.server.session.SessionHandler;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.jalleria.dradera.openclient.servlet.filter.adminsupport.Services;
import com.jalleria.dradera.openclient.servlet.filter.adminsupport.ServicesLoader;
import com.jalleria.test.Browser;
import com.jalleria.test.Loopback;
import com.jalleria.test.WebApp;

import stubkernel.TerminalKernel;

/**
 * The Open Client web client's jobs through HTTP, as the browser page drives them, against the
 * stand-in terminal kernel.
 */
public class OpenClientWebTest {

	/**
	 * These are shared by all tests, as the server and kernels are started once in start and
	 * closed in stop.
	 */
	static String base;
	static TerminalKernel raw;
	static TerminalKernel telnet;
	static TerminalKernel login;

	@BeforeClass
	public static void start() throws Exception {
		base = WebApp.start();
		raw = kernel("raw");
		telnet = kernel("telnet");
		login = kernel("login");
	}

	/**
	 * Each kernel is given the credentials anne and secret, which the login test supplies as the
	 * right password.
	 */
	static TerminalKernel kernel(String type) throws IOException {
		// processMillis longer than the web client's 2 s read wait, so the end-of-data key is polled for
		return Loopback.terminalKernel("session", type, "username", "anne", "password", "secret", "processMillis", "2500");
	}

	@AfterClass
	public static void stop() {
		raw.close();
		telnet.close();
		login.close();
	}

	static String rawParams() {
		return "Hostname=127.0.0.1&Port=" + raw.getPort() + "&SessionType=RAW_SESSION";
	}

	/** Connects to the raw stand-in, opens the session page and returns the session path. */
	static String open(Browser b) throws Exception {
		// connect returns the redirect location, and sessionPath cuts off everything before
		// /session/ so the path can be used against base.
		String session = sessionPath(b.connect("/connect", rawParams()));
		b.get(session);
		assertEquals(200, b.status);
		return session;
	}

	/**
	 * The test fails here, rather than going on with a null, when connect did not redirect to a
	 * session.
	 */
	static String sessionPath(String location) {
		assertNotNull("redirect expected", location);
		assertTrue(location, location.contains("/session/"));
		return location.substring(location.indexOf("/session/"));
	}

	/**
	 * The serial has to be the one from the latest answer, since badSerialClosesTheSession shows
	 * that a wrong one ends the session.
	 */
	static String events(String serial, String... events) {
		return "{\"ser\":\"" + serial + "\",\"events\":[" + String.join(",", events) + "]}";
	}

	/**
	 * The reason is the number the tests pass as RETURN or TAB, and the id takes the STUBFN-
	 * prefix the page gives each field.
	 */
	static String fieldData(String field, String data, int reason) {
		return "{\"type\":3,\"id\":\"STUBFN-" + field + "\",\"data\":\"" + data + "\",\"reason\":" + reason + "}";
	}

	static String key(int code) {
		return "{\"type\":4,\"key\":" + code + ",\"alt\":false,\"ctrl\":false,\"shift\":false}";
	}

	static final String POLL = "{\"type\":15}";
	static final int RETURN = 1;
	static final int TAB = 2;

	/**
	 * These use single-quoted JSON as it appears in page and response bodies, unlike the
	 * double-quoted events posted up.
	 */
	static String focus(String field) {
		return "{'id':'STUBFN-" + field + "','type':15}";
	}

	static String text(String field, String text) {
		return "{'id':'STUBFN-" + field + "','type':2,'properties':{'text':'" + text + "'}}";
	}

	/**
	 * Polls every 20 ms for up to 10 s, then asserts once more so a timeout fails, for counts on
	 * the kernel side that change after the HTTP reply is already back.
	 */
	static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void connectRawOpensSessionPageWithTheFunctionsFields() throws Exception {
		Browser b = new Browser(base);
		open(b);
		assertTrue(b.body, b.body.contains("'id':'STUBFN-NAME','type':4"));
		assertTrue(b.body, b.body.contains("'id':'STUBFN-AGE','type':4"));
		assertTrue(b.body, b.body.contains("'label':'AGE'"));
		assertTrue(b.body, b.body.contains(focus("NAME")));
		assertNotNull(serial(b.body));
	}

	@Test
	public void telnetLoginChecksTheCredentials() throws Exception {
		// Password is left empty at the end so each browser appends its own: secret must reach the
		// session, guess must not.
		String params = "Hostname=127.0.0.1&Port=" + login.getPort() + "&SessionType=TELNET_LOGIN_SESSION"
				+ "&LoginPrompt=login:&PasswordPrompt=Password:&SuccessPrompt=$&FailurePrompt=incorrect"
				+ "&Command=run&Username=anne&Password=";
		Browser ok = new Browser(base);
		ok.get(sessionPath(ok.connect("/connect", params + "secret")));
		assertTrue(ok.body, ok.body.contains(focus("NAME")));

		Browser wrong = new Browser(base);
		wrong.connect("/connect", params + "guess");
		// A failed login still answers connect with a 302, but to connection_error.html instead of
		// a session path.
		assertEquals(302, wrong.status);
		assertTrue(wrong.location, wrong.location.endsWith("/appResources/connection_error.html"));
	}

	@Test
	public void closedPortGivesTheErrorPage() throws Exception {
		Browser b = new Browser(base);
		// freePort supplies a port the test expects nothing to listen on, so the connect attempt
		// fails and the same error redirect comes back.
		b.connect("/connect", "Hostname=127.0.0.1&Port=" + Loopback.freePort() + "&SessionType=RAW_SESSION");
		assertEquals(302, b.status);
		assertTrue(b.location, b.location.endsWith("/appResources/connection_error.html"));
	}

	@Test
	public void namedSessionFromConfigSuppliesHostAndTelnet() throws Exception {
		Browser b = new Browser(base);
		// Only SESSION_NAME and the port go in the request, so the host and session type must come
		// from configuration.
		b.get(sessionPath(b.connect("/connect", "SESSION_NAME=stub&Port=" + telnet.getPort())));
		assertTrue(b.body, b.body.contains(focus("NAME")));
	}

	@Test
	public void serviceWithoutInteractiveConnectionIsLoaded() {
		// The keys are flat indexed property paths, and load must still return the enabled service
		// even though the only interactive connection is a different name.
		java.util.Map<String, Object> config = new java.util.HashMap<String, Object>();
		config.put("dradera.clientConnector.openClient.services[0].name", "lite");
		config.put("dradera.clientConnector.openClient.services[0].enabled", Boolean.TRUE);
		config.put("dradera.clientConnector.interactiveConnections[0].name", "stubKernel");
		Services services = new ServicesLoader().load(config);
		assertEquals("lite", services.get(0).getName());
	}

	@Test
	public void eventsChangeTheScreen() throws Exception {
		Browser b = new Browser(base);
		String session = open(b);
		String first = events(serial(b.body), fieldData("NAME", "Bob", RETURN));
		b.post(session, first);
		assertEquals(200, b.status);
		assertTrue(b.body, b.body.contains(text("NAME", "Bob")));
		assertTrue(b.body, b.body.contains(focus("CITY")));
		String answer = b.body;

		// the browser repeats its request: the same answer again, nothing sent to the kernel
		b.post(session, first);
		assertEquals(answer, b.body);

		// Each serial is read from the latest body, so every post follows on from the answer
		// before it.
		b.post(session, events(serial(answer), fieldData("CITY", "Paris", TAB)));
		assertTrue(b.body, b.body.contains(text("CITY", "Paris")));
		assertTrue(b.body, b.body.contains(focus("AGE")));

		// the kernel's rule refuses the move
		b.post(session, events(serial(b.body), fieldData("AGE", "ten", RETURN)));
		assertTrue(b.body, b.body.contains("AGE takes digits only"));
		assertTrue(b.body, b.body.contains(focus("AGE")));

		// a click into another field moves there
		b.post(session, events(serial(b.body), "{\"type\":1,\"id\":\"STUBFN-NAME\",\"clickType\":0}"));
		assertTrue(b.body, b.body.contains(focus("NAME")));

		// the exit key (Escape) ends the function and the session
		int open = raw.getOpen();
		b.post(session, events(serial(b.body), key(27)));
		assertEquals(200, b.status);
		// The kernel's open count drops by one once the session closes, and the later GET then
		// finds no session and answers 404.
		waitFor(() -> raw.getOpen() == open - 1);
		b.get(session);
		assertEquals(404, b.status);
	}

	@Test
	public void slowKernelIsPolledForLaterChanges() throws Exception {
		Browser b = new Browser(base);
		String session = open(b);
		b.post(session, events(serial(b.body), fieldData("NAME", "Ann", RETURN)));
		// end of data (F3): the kernel takes longer than the read wait
		b.post(session, events(serial(b.body), key(114)));
		// The first answer comes back before the kernel has finished and carries a type 37
		// command, and the loop then sends POLL events, up to 200 of them, until NAME is cleared.
		assertTrue(b.body, b.body.contains("'type':37"));
		int polls = 0;
		while (!b.body.contains(text("NAME", "")) && polls++ < 200) {
			b.post(session, events(serial(b.body), POLL));
			assertEquals(200, b.status);
		}
		assertTrue(b.body, b.body.contains(text("NAME", "")));
		assertTrue(b.body, b.body.contains(focus("NAME")));
	}

	@Test
	public void badSerialClosesTheSession() throws Exception {
		Browser b = new Browser(base);
		String session = open(b);
		int open = raw.getOpen();
		// "123" does not match the page's serial, and the server closes the kernel session in
		// response.
		b.post(session, events("123", fieldData("NAME", "Eve", RETURN)));
		waitFor(() -> raw.getOpen() == open - 1);
		b.get(session);
		assertEquals(404, b.status);
	}

	@Test
	public void endOfHttpSessionShutsKernelSessionDownAndLaterPostsGet410() throws Exception {
		Browser b = new Browser(base);
		String session = open(b);
		String ser = serial(b.body);
		int open = raw.getOpen();
		// Invalidating the HTTP session through Jetty's session handler has to close the kernel
		// session without any request from the browser.
		invalidateHttpSession(b.cookie);
		waitFor(() -> raw.getOpen() == open - 1);
		b.post(session, events(ser, fieldData("NAME", "Max", RETURN)));
		// A post to the session after that is answered 410.
		assertEquals(410, b.status);
	}

	@Test
	public void prestartHandsOutAPrestartedSessionAndRefillsThePool() throws Exception {
		String params = rawParams() + "&XFER_IN=";
		// Accepted counts connections made to the kernel, so it also sees sessions started in the
		// background that no page has used yet.
		int accepted = raw.getAccepted();
		Browser first = new Browser(base);
		first.get("/prestart?" + params);
		first.get(sessionPath(first.location));
		assertTrue(first.body, first.body.contains(focus("NAME")));
		// one for the request, one started in the background for the pool
		waitFor(() -> raw.getAccepted() == accepted + 2);

		Browser second = new Browser(base);
		second.get("/prestart?" + params);
		second.get(sessionPath(second.location));
		assertTrue(second.body, second.body.contains(focus("NAME")));
		// the second got the pooled session, and the pool is refilled
		waitFor(() -> raw.getAccepted() == accepted + 3);
	}

	@Test
	public void versionMainPrintsNameAndVersion() throws Exception {
		// System.out is swapped for a buffer and restored in finally, so a failing main does not
		// leave later tests printing into the buffer.
		java.io.PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new java.io.PrintStream(bytes, true, "UTF-8"));
		try {
			com.jalleria.dradera.openclient.Version.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String printed = bytes.toString("UTF-8").trim();
		assertTrue(printed, printed.matches("DRADERA Open Client \\S+.*"));
	}

	static void invalidateHttpSession(String cookie) throws Exception {
		// Reaches the WebAppContext through the servlet context, then passes the cookie's value
		// after '=' through the id manager's getId before looking the session up.
		WebAppContext ctx = (WebAppContext) ((ContextHandler.Context) WebApp.context()).getContextHandler();
		SessionHandler sh = ctx.getSessionHandler();
		sh.getSession(sh.getSessionIdManager().getId(cookie.substring(cookie.indexOf('=') + 1))).invalidate();
	}

}
