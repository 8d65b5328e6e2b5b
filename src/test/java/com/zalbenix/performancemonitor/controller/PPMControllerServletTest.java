/*
 * Tests the component registry over HTTP on the shared test server. Components are registered by
 * type, with server, port and context as query parameters. They are then listed per deployment,
 * health-checked, updated, deleted and given logging defaults. Registration returns an id that
 * later calls use in their paths. The registry and its defaults are shared with the other tests in
 * this server, so any changed default is put back.
 */
package com.zalbenix.performancemonitor.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalbenix.performancemonitor.PPMTestServers;

import java.net.URL;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

/** The component registry: /dradera/ppm/rest/1/control */
public class PPMControllerServletTest {

	/**
	 * Base URL of the control resource; request paths in this class are appended to it.
	 */
	private static String control;

	@BeforeClass
	public static void start() throws Exception {
		control = PPMTestServers.start() + "/control";
	}

	private static String[] http(String method, String path, String body) throws Exception {
		return PPMTestServers.http(method, control + path, body);
	}

	@Test
	public void registersListsSwitchesChecksAndDeletesComponents() throws Exception {
		// The context "/ctlA" is stored without its leading slash. A new REST component starts
		// with logging on.
		String[] reply = http("POST", "/REST?server=127.0.0.11&port=8081&context=/ctlA", "");
		assertEquals("201", reply[0]);
		JSONObject rest = new JSONObject(reply[1]);
		assertTrue(rest.getBoolean("logging"));
		assertEquals("ctlA", rest.getString("context"));
		String restId = rest.getString("id");

		// VM components are registered under the "/unix" prefix; the refusal test shows that REST
		// is not accepted there.
		reply = http("POST", "/unix/VM?server=127.0.0.12&port=9000&context=ctlA", "");
		assertEquals("201", reply[0]);
		String vmId = new JSONObject(reply[1]).getString("id");

		reply = http("GET", "/deployments", null);
		// The deployments listing holds one entry per component, with its id, deployment and type.
		assertTrue(reply[1], reply[1].contains("{\"componentId\":\"" + restId + "\",\"deploymentId\":\"ctlA\",\"type\":\"REST\"}"));
		assertTrue(reply[1], reply[1].contains(vmId));
		assertEquals(2, new JSONObject(http("GET", "/ctlA", null)[1]).getJSONArray("components").length());
		// The health check counts both components of ctlA, the REST one and the VM one.
		assertTrue(http("GET", "/healthCheck/ctlA", null)[1].contains("\"resultDetails\":\"2 components registered\""));

		// defaults: a changed default holds for later registrations
		assertTrue(new JSONObject(http("GET", "/defaults", null)[1]).getBoolean("SOAP"));
		// Changing the SOAP default affects only registrations made afterwards: the SOAP component
		// posted next starts with logging off. The default is then set back to true for the other
		// tests sharing this server.
		assertEquals("200", http("PUT", "/defaults", "{\"SOAP\":false}")[0]);
		assertFalse(new JSONObject(http("GET", "/defaults", null)[1]).getBoolean("SOAP"));
		assertFalse(new JSONObject(http("POST", "/SOAP?context=ctlA", "")[1]).getBoolean("logging"));
		http("PUT", "/defaults", "{\"SOAP\":true}");

		// logging switched off for one component
		assertEquals("200", http("PUT", "/" + restId, "{\"logging\":false,\"port\":\"8082\"}")[0]);
		JSONObject properties = new JSONObject(http("GET", "/id/" + restId, null)[1]);
		assertFalse(properties.getBoolean("logging"));
		assertEquals("8082", properties.getString("port"));

		assertEquals("200", http("DELETE", "/" + restId, null)[0]);
		assertEquals("404", http("GET", "/id/" + restId, null)[0]);
		// Deleting an id that is already gone answers 404 instead of 200.
		assertEquals("404", http("DELETE", "/" + restId, null)[0]);
	}

	@Test
	public void listsTheServicesOfThisProgramsSoapAndRestComponents() throws Exception {
		// registered as the SOAP and REST servlets register: this server, the root context (empty)
		String query = "?server=127.0.0.1&port=" + new URL(control).getPort() + "&context=";
		String soap = new JSONObject(http("POST", "/SOAP" + query, "")[1]).getString("id");
		String[] reply = http("GET", "/services/" + soap, null);
		assertEquals(reply[1], "200", reply[0]);
		assertEquals("/ws/quotes", new JSONObject(reply[1]).getJSONArray("services").getJSONObject(0).getString("endpoint"));
		String rest = new JSONObject(http("POST", "/REST" + query, "")[1]).getString("id");
		assertTrue(http("GET", "/services/" + rest, null)[1].contains("\"endpoint\":\"/rws/orders\""));
	}

	@Test
	public void refusesUnknownTypesAndReusesTheIdOfTheSameEndpoint() throws Exception {
		// Type FAC is unknown at the top level, and REST is unknown under /unix; both answer 404.
		assertEquals("404", http("POST", "/FAC?context=ctlB", "")[0]);
		assertEquals("404", http("POST", "/unix/REST?context=ctlB", "")[0]);
		// Updating an id that was never registered answers 404.
		assertEquals("404", http("PUT", "/no-such-id", "{\"logging\":true}")[0]);

		// Posting the same server, port and context again returns the first id. Only the port 2
		// registration gets a new one.
		String first = new JSONObject(http("POST", "/GTW?server=h&port=1&context=ctlB", "")[1]).getString("id");
		String again = new JSONObject(http("POST", "/GTW?server=h&port=1&context=ctlB", "")[1]).getString("id");
		String other = new JSONObject(http("POST", "/GTW?server=h&port=2&context=ctlB", "")[1]).getString("id");
		assertEquals(first, again);
		assertFalse(first.equals(other));
	}
}
