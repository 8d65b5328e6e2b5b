package com.jalleria.dradera.gatewaybus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalleria.dradera.gatewaybus.server.PPMGateWayAccess;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;

/**
 * With the analytics keys set (as AutoStartingBusManager passes them), PPMGateWayAccess
 * registers as component GTW and posts its transaction events and details to the monitor's
 * REST interface; a stand-in monitor on a loopback port records the requests.
 */
public class PPMGateWayAccessTest {

	@Test
	public void postsTransactionEventsAndDetails() throws Exception {
		final LinkedBlockingQueue<String> requests = new LinkedBlockingQueue<String>();
		HttpServer monitor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		monitor.createContext("/analytics/dradera/ppm/rest/1/", (HttpExchange ex) -> {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = ex.getRequestBody()) {
				byte[] b = new byte[1024];
				for (int n; (n = in.read(b)) > 0;) {
					body.write(b, 0, n);
				}
			}
			String path = ex.getRequestURI().getPath();
			requests.add(ex.getRequestMethod() + " " + path + " " + body.toString("UTF-8"));
			byte[] reply = path.endsWith("/control/GTW") ? "{\"id\":\"G7\",\"logging\":true}".getBytes(StandardCharsets.UTF_8)
					: "{}".getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json");
			ex.sendResponseHeaders(path.endsWith("/control/GTW") ? 201 : 200, reply.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(reply);
			}
		});
		monitor.start();
		try {
			Properties p = new Properties();
			p.setProperty("performance_monitor_protocol", "http");
			p.setProperty("performance_monitor_host", "127.0.0.1");
			p.setProperty("performance_monitor_port", String.valueOf(monitor.getAddress().getPort()));
			p.setProperty("performance_monitor_context", "analytics");
			p.setProperty("gateway_server_context", "");
			PPMGateWayAccess access = new PPMGateWayAccess(p, "GTW");
			assertTrue(requests.poll(10, TimeUnit.SECONDS).startsWith("POST /analytics/dradera/ppm/rest/1/control/GTW"));
			Thread.sleep(500); // the registration reply (id G7) is read on the access object's own thread

			assertEquals(5, access.addTransactionEvent("T1", "GTW_START", null, 4));
			String event = requests.poll(10, TimeUnit.SECONDS);
			assertTrue(event, event.startsWith("POST /analytics/dradera/ppm/rest/1/data/event "));
			JSONObject e = new JSONObject(event.substring(event.indexOf('{')));
			assertEquals("T1", e.getString("transactionID"));
			assertEquals("GTW", e.getString("componentType"));
			assertEquals("G7", e.getString("componentID"));
			assertEquals("GTW_START", e.getString("eventType"));
			assertEquals(4, e.getInt("sequenceNumber"));

			access.addTransactionDetails("T1", new String[] { "task", "TK_GW_TABLE" });
			String details = requests.poll(10, TimeUnit.SECONDS);
			assertTrue(details, details.startsWith("POST /analytics/dradera/ppm/rest/1/data/transaction "));
			JSONObject d = new JSONObject(details.substring(details.indexOf('{')));
			assertEquals("TK_GW_TABLE", d.getString("detail2"));
			assertEquals("", d.getString("detail3"));
		} finally {
			monitor.stop(0);
		}
	}
}
