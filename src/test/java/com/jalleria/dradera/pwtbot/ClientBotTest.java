package com.jalleria.dradera.pwtbot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.jalleria.test.Loopback;
import com.jalleria.test.Loopback.Reply;
import com.jalleria.test.WebApp;

import stubkernel.TerminalKernel;

/**
 * ClientBot, as a test script drives it, against the stand-in kernel; its current view is shown by
 * the program's ViewServlet.
 */
public class ClientBotTest {

	static TerminalKernel telnet;
	static TerminalKernel login;

	@BeforeClass
	public static void start() throws Exception {
		// One kernel answers plain telnet. The other opens with the login dialogue that
		// connectUnix answers.
		telnet = Loopback.terminalKernel("session", "telnet");
		login = Loopback.terminalKernel("session", "login");
	}

	@AfterClass
	public static void stop() {
		telnet.close();
		login.close();
	}

	@Test
	public void drivesTheKernelAndShowsTheScreen() throws Exception {
		ClientBot bot = new ClientBot();
		bot.setTimeout(10);
		bot.setShutdownWait(0);
		bot.setLogging(true);
		// connect returns the new session's index: 0 here, and 1 for the second session below.
		assertEquals(0, bot.connect("127.0.0.1", telnet.getPort(), "", ""));
		assertEquals("STUBFN", bot.getFunction());
		assertEquals("Stand-in function", bot.getFunctionTitle());
		// the three labels, then the three fields
		assertEquals(6, bot.getWidgetCount(0));
		// nextId walks the widgets in screen order, labels before fields.
		assertEquals(Arrays.asList("STUBFN-11", "STUBFN-12", "STUBFN-13", "STUBFN-NAME", "STUBFN-CITY", "STUBFN-AGE"),
				Arrays.asList(bot.nextId(), bot.nextId(), bot.nextId(), bot.nextId(), bot.nextId(), bot.nextId()));
		assertEquals("StaticText", bot.getType("STUBFN-13"));
		assertTrue(bot.isTextField("STUBFN-CITY"));
		assertEquals("TextField", bot.getType("STUBFN-CITY"));
		assertEquals("STUBFN-AGE", bot.getIdAt(7, 15));
		assertEquals("STUBFN-NAME", bot.getFocusId());

		// Entering data fills the focused field and moves focus on to the next one.
		assertTrue(bot.enterData("Bob"));
		assertEquals("Bob", bot.getData("STUBFN-NAME"));
		assertEquals("STUBFN-CITY", bot.getFocusId());
		assertTrue(bot.enterData("Paris"));
		// the kernel's rule refuses the move
		assertTrue(bot.enterData("ten"));
		assertEquals("STUBFN-AGE", bot.getFocusId());
		// A click moves focus directly, here back to the first field.
		assertTrue(bot.click("STUBFN-NAME"));
		assertEquals("STUBFN-NAME", bot.getFocusId());
		// end of data (F3) takes the record and clears the screen
		assertTrue(bot.setData("Ann"));
		assertTrue(bot.sendSpecialKey(114, false, false, false));
		assertEquals("", bot.getData("STUBFN-NAME"));
		assertTrue(bot.dismissUserMessage());
		assertNotNull(bot.getPreview(200));
		// total, write, read, processing and connect times
		assertEquals(5, bot.getLogSummary().split(" ").length);

		bot.setViewServerHostname("127.0.0.1");
		// The view server is the web app started here, and the URL carries the bot's model id.
		bot.setViewServerPort(new URL(WebApp.start()).getPort());
		String url = bot.getCurrentViewURL();
		assertTrue(url, url.contains("/probot/viewModel?modelID=" + bot.getModelID()));
		Reply page = Loopback.call("GET", url, null);
		assertEquals(200, page.status);
		assertTrue(page.body, page.body.contains("new dradera.ExecuteCommands("));
		assertTrue(page.body, page.body.contains("'id':'STUBFN-CITY'"));
		assertTrue(page.body, page.body.contains("'functionName':'STUBFN'"));

		// a second session, with the telnet login dialogue
		assertEquals(1, bot.connectUnix("127.0.0.1", login.getPort(), "dradera", "dradera", "login:", "Password:",
				"$", "incorrect", "run"));
		assertEquals("STUBFN", bot.getFunction());
		assertEquals(2, bot.size());
		// disconnect ends the current session, and selecting index 0 returns to the first one.
		bot.disconnect();
		assertTrue(bot.selectSession(0));
		// the exit key ends the function and the session
		assertTrue(bot.esc());
		assertTrue(bot.isClosed());
		// size is 0 afterwards, with the already closed first session gone as well.
		bot.disconnectAll();
		assertEquals(0, bot.size());
	}
}
