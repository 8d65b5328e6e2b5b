package com.jalleria.dradera.derby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalleria.test.Loopback;
import com.jalleria.test.Loopback.Reply;

import java.io.File;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import org.apache.derby.drda.NetworkServerControl;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Derby servlet starts, reports on and stops a Derby network server on a free loopback port,
 * from the dradera.systemDatabase.* keys of the application configuration.
 */
public class DerbyServletTest {

	private static final String HOME = "target/derby-test";
	private static int port;
	private static Server jetty;
	private static String base;
	private static NetworkServerControl derby;

	@BeforeClass
	public static void startServlet() throws Exception {
		port = Loopback.freePort();
		new File(HOME).mkdirs();
		Map<String, Object> config = new HashMap<>();
		config.put(DerbyServlet.DERBY_HOST_KEY, "127.0.0.1");
		config.put(DerbyServlet.DERBY_PORT_KEY, port);
		config.put(DerbyServlet.DERBY_HOME_KEY, HOME);

		jetty = new Server();
		ServerConnector connector = new ServerConnector(jetty);
		connector.setHost("127.0.0.1");
		connector.setPort(0);
		jetty.addConnector(connector);
		ServletContextHandler context = new ServletContextHandler();
		context.setAttribute("AppConfig", config);
		ServletHolder servlet = new ServletHolder(DerbyServlet.class);
		// A non-negative init order makes Jetty initialise the servlet as the context starts, so
		// Derby is already up when the first test pings it.
		servlet.setInitOrder(1);
		context.addServlet(servlet, "/derby/*");
		jetty.setHandler(context);
		jetty.start();
		base = "http://127.0.0.1:" + connector.getLocalPort() + "/derby/";
		// This client is used only to ping, so the test sees Derby's state without going through
		// the servlet.
		derby = new NetworkServerControl(InetAddress.getByName("127.0.0.1"), port);
	}

	@AfterClass
	public static void stopAll() throws Exception {
		get("stop");
		jetty.stop();
	}

	private static String get(String command) throws Exception {
		Reply reply = Loopback.call("GET", base + command, null);
		// The command is the assertion message, so a non-200 reply names the command that failed.
		assertEquals(command, 200, reply.status);
		return reply.body;
	}

	/**
	 * Any exception from ping, such as a refused connection, counts as not running.
	 */
	private static boolean running() {
		try {
			derby.ping();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Test
	public void startsReportsAndStopsTheDerbyServer() throws Exception {
		// started when the servlet is initialised
		assertTrue(running());
		// The prop reply is three fields joined by ";;": a start time in Date.toString form, the
		// host and the port.
		String[] prop = get("prop").split(";;");
		assertEquals(3, prop.length);
		assertTrue(prop[0], prop[0].matches("\\w{3} \\w{3} \\d\\d \\d\\d:\\d\\d:\\d\\d .*"));
		assertEquals("127.0.0.1", prop[1]);
		assertEquals(String.valueOf(port), prop[2]);
		// The first three fields come from the map; the remaining fields are values the servlet
		// has without them.
		assertEquals("127.0.0.1;=" + port + ";=" + HOME + ";=lexidb;=<password>;=proivsysdb", get("config"));

		get("stop");
		assertTrue(!running());
		// With Derby stopped, prop returns an empty body instead of an error status.
		assertEquals("", get("prop"));
		get("start");
		// Starting Derby again leaves it running for the other test and for the stop in stopAll.
		assertTrue(running());
	}

	@Test
	public void logPagesAndSearchesTheServerLog() throws Exception {
		// The log reply holds lineCount plus one member per returned line, so a page of up to 100
		// lines gives lines + 1 members.
		JSONObject all = new JSONObject(get("log?showLinesCount=100&searchData=&firstIndex=0"));
		int lines = Integer.parseInt(all.getString("lineCount"));
		assertTrue(all.toString(), lines >= 1);
		assertEquals(lines + 1, all.length());

		// The + is a space in the query, so this searches for "port N" and expects only Derby's
		// startup line, keyed "1".
		JSONObject found = new JSONObject(get("log?showLinesCount=1&searchData=port+" + port + "&firstIndex=0"));
		assertEquals("1", found.getString("lineCount"));
		assertTrue(found.getString("1"), found.getString("1").contains("started and ready to accept connections on port " + port));

		// paging starts after firstIndex lines: nothing is left after the last one
		JSONObject after = new JSONObject(get("log?showLinesCount=5&searchData=&firstIndex=" + lines));
		// Only the lineCount member is left.
		assertEquals(1, after.length());
	}
}
