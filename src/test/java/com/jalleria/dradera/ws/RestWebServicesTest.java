/*
 * Drives the REST web services over HTTP once WsTestSupport has started them, and checks each
 * answer's status, headers and JSON. Calls are matched on path and method and answered either at
 * once or through a job. A job is polled by GUID with a serial number that changes on every status
 * call. The admin collection needs Basic authentication, the shop collection applies CORS rules,
 * and listServices describes the configured SOAP and REST services.
 */
package com.jalleria.dradera.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalleria.test.Loopback;
import com.jalleria.test.Loopback.Reply;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * REST web services (/rws/*) from the program's start: calls mapped by path and method run the
 * kernel task with the encoded request; asynchronous calls; Basic authentication; CORS.
 */
public class RestWebServicesTest {

	private static String base;

	/**
	 * All tests share one started service and base URL; stop runs once, after the last test.
	 */
	@BeforeClass
	public static void start() throws Exception {
		base = WsTestSupport.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		WsTestSupport.stop();
	}

	@Test
	public void synchronousCallsAreMappedByPathAndMethod() throws Exception {
		Reply post = Loopback.call("POST", base + "/rws/orders", "{\"item\":\"widget\",\"qty\":3,\"price\":2.5}",
				"Content-Type", "application/json");
		// A matched POST answers 201 and names the task that ran in X-Task.
		assertEquals(201, post.status);
		assertEquals("TK_WS_REST", post.header("X-Task"));
		assertTrue(post.header("Content-Type").startsWith("application/json"));
		JSONObject body = new JSONObject(post.body);
		assertEquals("POST", body.getString("method"));
		assertEquals("/rws/orders", body.getString("urlPath"));
		// mappedString is the request path without the /rws prefix.
		assertEquals("/orders", body.getString("mappedString"));
		// total is qty times price, 3 × 2.5 = 7.5; compareTo ignores scale, so 7.5 and 7.50 both
		// pass.
		assertEquals(0, body.getBigDecimal("total").compareTo(new java.math.BigDecimal("7.5")));

		Reply get = Loopback.call("GET", base + "/rws/orders?id=7", null);
		assertEquals(200, get.status);
		body = new JSONObject(get.body);
		assertEquals("GET", body.getString("method"));
		// Query parameters come back as text under parameters.
		assertEquals("7", body.getJSONObject("parameters").getString("id"));

		// a report answer (useReport) is sent as the body
		Reply report = Loopback.call("GET", base + "/rws/orders?report=1", null);
		// With report=1 the body is the task's XML report, sent as is and typed application/xml.
		assertEquals("<order><method>GET</method></order>", report.body);
		assertTrue(report.header("Content-Type").startsWith("application/xml"));

		Reply none = Loopback.call("GET", base + "/rws/invoices", null);
		// A path with no mapping, or a PUT on a mapped path, gets 501 with the reason in
		// RWS-Error.
		assertEquals(501, none.status);
		assertEquals("could not identify Restful Service", none.header("RWS-Error"));
		assertEquals(501, Loopback.call("PUT", base + "/rws/orders", "{}", "Content-Type", "application/json").status);
	}

	@Test
	public void asynchronousCallReportsStatusThenResultsOnceEachSerialNumber() throws Exception {
		Reply accepted = Loopback.call("POST", base + "/rws/orders", "{\"item\":\"bolt\",\"qty\":4,\"price\":0.5}",
				"Content-Type", "application/json", "Operation-Type", "async");
		// Operation-Type async turns the call into a job: the answer is 202 with a GUID and a
		// first serial number of 32 characters.
		assertEquals(202, accepted.status);
		JSONObject job = new JSONObject(accepted.body);
		String guid = job.getString("GUID");
		String serial = job.getString("SerialNumber");
		assertEquals(32, serial.length());

		String statusUrl = base + "/rws/servicerequest/" + guid + "/status?SerialNumber=";
		Reply status = Loopback.call("GET", statusUrl + serial, null);
		long end = System.currentTimeMillis() + 20000;
		// Each 200 status answer carries the next serial number, which the following poll must
		// use; polling stops at the first other status or after 20 seconds.
		while (status.status == 200 && System.currentTimeMillis() < end) {
			assertEquals("In Progress", new JSONObject(status.body).getString("Status"));
			serial = new JSONObject(status.body).getString("SerialNumber");
			Thread.sleep(100);
			status = Loopback.call("GET", statusUrl + serial, null);
		}
		// A finished job answers 303, with Location pointing at its results and a serial number in
		// the query.
		assertEquals(303, status.status);
		String location = status.header("Location");
		assertTrue(location, location.startsWith(base + "/rws/servicerequest/" + guid + "/results?SerialNumber="));

		Reply results = Loopback.call("GET", location, null);
		assertEquals(200, results.status);
		assertEquals("no-cache, no-store, must-revalidate", results.header("Cache-Control"));
		JSONObject body = new JSONObject(results.body);
		// 4 × 0.5 = 2.0, compared by value.
		assertEquals(0, body.getBigDecimal("total").compareTo(new java.math.BigDecimal("2.0")));
		// collected once: the job is gone
		assertEquals(410, Loopback.call("GET", location, null).status);
	}

	@Test
	public void aWrongSerialNumberBlocksTheJob() throws Exception {
		Reply accepted = Loopback.call("POST", base + "/rws/orders", "{}", "Content-Type", "application/json",
				"Operation-Type", "async_500");
		String guid = new JSONObject(accepted.body).getString("GUID");
		String serial = new JSONObject(accepted.body).getString("SerialNumber");
		String statusUrl = base + "/rws/servicerequest/" + guid + "/status?SerialNumber=";
		// The first poll must still find this job running.
		assertEquals(200, Loopback.call("GET", statusUrl + serial, null).status);
		// the serial number has been used up
		Reply reused = Loopback.call("GET", statusUrl + serial, null);
		// A serial number that has already been used is refused with 401 and a reason in
		// RWS-Error.
		assertEquals(401, reused.status);
		assertTrue(reused.header("RWS-Error").contains("does not match"));
		// That refusal drops the job, so the same poll now gets 410, just as a GUID that was never
		// issued does.
		assertEquals(410, Loopback.call("GET", statusUrl + serial, null).status);
		assertEquals(410, Loopback.call("GET", base + "/rws/servicerequest/nosuchjob/status?SerialNumber=1", null).status);
	}

	@Test
	public void basicAuthenticationWhereTheCollectionSetsIt() throws Exception {
		Reply anonymous = Loopback.call("GET", base + "/rws/admin/orders", null);
		// Without credentials the admin collection answers 401 and names its realm in
		// WWW-Authenticate.
		assertEquals(401, anonymous.status);
		assertEquals("Basic realm=\"admin\"", anonymous.header("WWW-Authenticate"));
		String good = "Basic " + Base64.getEncoder().encodeToString("admin:secret".getBytes(StandardCharsets.UTF_8));
		String bad = "Basic " + Base64.getEncoder().encodeToString("admin:guess".getBytes(StandardCharsets.UTF_8));
		// A wrong password is refused the same way; only the matching pair reaches the task.
		assertEquals(401, Loopback.call("GET", base + "/rws/admin/orders", null, "Authorization", bad).status);
		Reply allowed = Loopback.call("GET", base + "/rws/admin/orders", null, "Authorization", good);
		assertEquals(200, allowed.status);
		assertEquals("/rws/admin/orders", new JSONObject(allowed.body).getString("urlPath"));
	}

	@Test
	public void corsPreflightAndSimpleRequests() throws Exception {
		String origin = "http://localhost:8080";
		Reply preflight = Loopback.call("OPTIONS", base + "/rws/shop/orders", null, "Origin", origin,
				"Access-Control-Request-Method", "POST", "Access-Control-Request-Headers", "Content-Type");
		// An allowed preflight echoes the origin, the requested method and header, and a max age
		// of 600 seconds.
		assertEquals(200, preflight.status);
		assertEquals(origin, preflight.header("Access-Control-Allow-Origin"));
		assertEquals("POST", preflight.header("Access-Control-Allow-Methods"));
		assertEquals("Content-Type", preflight.header("Access-Control-Allow-Headers"));
		assertEquals("600", preflight.header("Access-Control-Max-Age"));

		// A method the collection does not allow gets 405, a header it does not allow gets 417,
		// and an origin it does not list gets 403.
		assertEquals(405, Loopback.call("OPTIONS", base + "/rws/shop/orders", null, "Origin", origin,
				"Access-Control-Request-Method", "DELETE").status);
		assertEquals(417, Loopback.call("OPTIONS", base + "/rws/shop/orders", null, "Origin", origin,
				"Access-Control-Request-Method", "POST", "Access-Control-Request-Headers", "X-Other").status);
		assertEquals(403, Loopback.call("OPTIONS", base + "/rws/shop/orders", null, "Origin", "http://elsewhere:8080",
				"Access-Control-Request-Method", "POST").status);
		// no CORS on the collection: a preflight is not acceptable
		assertEquals(406, Loopback.call("OPTIONS", base + "/rws/orders", null, "Origin", origin,
				"Access-Control-Request-Method", "GET").status);

		Reply post = Loopback.call("POST", base + "/rws/shop/orders", "{}", "Content-Type", "application/json",
				"Origin", origin);
		// A simple request from an allowed origin runs the task and exposes X-Task to the calling
		// page.
		assertEquals(201, post.status);
		assertEquals(origin, post.header("Access-Control-Allow-Origin"));
		assertEquals("X-Task", post.header("Access-Control-Expose-Headers"));
		Reply noOrigin = Loopback.call("POST", base + "/rws/shop/orders", "{}", "Content-Type", "application/json");
		// On the CORS collection, a request without Origin is refused and gets no allow-origin
		// header.
		assertEquals(403, noOrigin.status);
		assertNull(noOrigin.header("Access-Control-Allow-Origin"));
	}

	@Test
	public void listServicesListsSoapAndRestServicesAsJson() throws Exception {
		JSONObject soap = new JSONObject(Loopback.call("GET", base + "/listServices?type=soap", null).body);
		JSONObject quotes = soap.getJSONArray("services").getJSONObject(0);
		// The first SOAP service is Quotes, at /ws/quotes.
		assertEquals("Quotes", quotes.getString("name"));
		assertEquals("/ws/quotes", quotes.getString("endpoint"));

		JSONObject rest = new JSONObject(Loopback.call("GET", base + "/listServices?type=rest", null).body);
		// Three REST collections are configured; only orders is examined in detail.
		assertEquals(3, rest.getJSONArray("services").length());
		for (Object o : rest.getJSONArray("services")) {
			JSONObject collection = (JSONObject) o;
			if (collection.getString("name").equals("orders")) {
				JSONObject path = collection.getJSONObject("paths").getJSONObject("/orders");
				assertEquals("/rws/orders", path.getString("endpoint"));
				JSONObject get = path.getJSONObject("methods").getJSONObject("get");
				assertEquals("TK_WS_REST", get.getString("task"));
				// Each method lists its task and parameters, and POST also gives its content type.
				assertEquals("id", get.getJSONArray("parameters").getJSONObject(0).getString("name"));
				assertEquals("application/json", path.getJSONObject("methods").getJSONObject("post").getString("contentType"));
			}
		}
		Reply bad = Loopback.call("GET", base + "/listServices?type=file", null);
		// Any type other than soap or rest gets 400 with a JSON error body.
		assertEquals(400, bad.status);
		assertEquals("{\"error\": \"unsupported type\"}", bad.body);
	}
}
