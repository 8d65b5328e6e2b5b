/*
 * Exercises the APDEX endpoints of one shared test server through plain HTTP calls, checking
 * status codes and JSON replies. Alerts are created under a deployment and a name and linked to
 * APDEX rules by `alertName`. The same rule is then changed, listed and deleted through paths that
 * carry only the rule name. Each test uses its own deployment (apxA, apxB, apxC) so that their
 * rows do not collide in the shared database.
 */
package com.zalbenix.performancemonitor.apdex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalbenix.performancemonitor.PPMTestServers;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

/** APDEX rules and alerts: /dradera/ppm/rest/1/apdex */
public class PPMApdexServletTest {

	/**
	 * Base URL of the APDEX resource; every request path in this class is appended to it.
	 */
	private static String apdex;

	@BeforeClass
	public static void start() throws Exception {
		// `PPMTestServers.start` returns the REST root of the running server, and the tests below
		// depend on that server being up before any of them runs.
		apdex = PPMTestServers.start() + "/apdex";
	}

	/**
	 * Returns the reply as an array: index 0 is the status code as text and index 1 is the body.
	 */
	private static String[] http(String method, String path, String body) throws Exception {
		return PPMTestServers.http(method, apdex + path, body);
	}

	@Test
	public void createsReadsChangesAndDeletesApdexesAndAlerts() throws Exception {
		// A URL alert with a 5000 ms backoff, created before the rule so that the rule's
		// `alertName` "pager" can refer to it.
		String[] reply = http("POST", "/alert/apxA/pager", "{\"type\":\"URL\",\"url\":\"http://127.0.0.1:1/alert\",\"urlMethod\":\"POST\",\"backoffPeriod\":5000}");
		assertEquals("201", reply[0]);
		JSONObject alert = new JSONObject(reply[1]);
		assertEquals("URL", alert.getString("type"));
		assertEquals(5000, alert.getLong("backoffPeriod"));
		String alertId = alert.getString("id");
		// The same empty body is accepted later for the new name "mail" in apxB, so this 400 comes
		// from posting "pager" a second time in apxA.
		assertEquals("400", http("POST", "/alert/apxA/pager", "{}")[0]);

		// The rule name appears both in the path and as `apdexName` in the body; the two must
		// agree (see the "mismatched" case in the ranges test).
		reply = http("POST", "/config/apxA/orders-get", "{\"apdexName\":\"orders-get\",\"webServiceEndpoint\":\"/orders\",\"webServiceMethod\":\"GET\","
				+ "\"apdexSamplePeriod\":60000,\"apdexAcceptableDuration\":100,\"apdexTolerableDuration\":400,\"acceptableApdex\":0.8,"
				+ "\"enabled\":\"true\",\"alertName\":\"pager\"}");
		assertEquals("201", reply[0]);
		JSONObject created = new JSONObject(reply[1]);
		assertEquals("/orders", created.getString("webServiceEndpoint"));
		assertEquals("pager", created.getString("alertName"));
		assertEquals(0.8, created.getDouble("acceptableApdex"), 0.0001);

		// The change sends only two fields, and the path names the rule without its deployment;
		// the GET below shows that the other fields keep their values.
		reply = http("PUT", "/config/orders-get", "{\"apdexTolerableDuration\":500,\"enabled\":\"false\"}");
		assertEquals("200", reply[0]);
		JSONObject changed = new JSONObject(http("GET", "/config/id/orders-get", null)[1]);
		assertEquals(500, changed.getLong("apdexTolerableDuration"));
		assertEquals("false", changed.getString("enabled"));
		// The deployment listing still holds exactly one rule, so the PUT changed the rule in
		// place.
		assertEquals(1, new JSONObject(http("GET", "/config/apxA", null)[1]).getJSONArray("apdexes").length());

		// The body must carry the id returned at creation. Switching the type from URL to EMAIL
		// replaces the URL fields with mail fields.
		reply = http("PUT", "/alert/apxA/pager", "{\"id\":\"" + alertId + "\",\"type\":\"EMAIL\",\"server\":\"127.0.0.1\",\"port\":25,\"to\":\"ops@localhost\"}");
		assertEquals("200", reply[0]);
		alert = new JSONObject(http("GET", "/alert/apxA/pager", null)[1]);
		assertEquals("EMAIL", alert.getString("type"));
		assertEquals("ops@localhost", alert.getString("to"));
		// The count of one shows the PUT replaced the alert rather than adding a second one.
		assertEquals(1, new JSONObject(http("GET", "/alert/apxA", null)[1]).getJSONArray("alerts").length());

		// A second delete of the same rule answers 404, and its link rows to alerts are gone from
		// APDEX_TO_ALERTS.
		assertEquals("200", http("DELETE", "/config/orders-get", null)[0]);
		assertEquals("404", http("GET", "/config/id/orders-get", null)[0]);
		assertEquals("404", http("DELETE", "/config/orders-get", null)[0]);
		assertEquals("0", PPMTestServers.queryOne("SELECT COUNT(*) FROM PPM.APDEX_TO_ALERTS WHERE APDEX_ID = 'orders-get'"));
		// Alerts are deleted by id, not by deployment and name, yet the GET by name afterwards
		// answers 404.
		assertEquals("200", http("DELETE", "/alert/" + alertId, null)[0]);
		assertEquals("404", http("GET", "/alert/apxA/pager", null)[0]);
	}

	@Test
	public void movesAnApdexToAnotherAlert() throws Exception {
		// Two alerts are created so that the rule can be moved from the first to the second.
		assertEquals("201", http("POST", "/alert/apxC/relinkFirst", "{\"type\":\"URL\",\"url\":\"http://127.0.0.1:1/a\",\"urlMethod\":\"GET\"}")[0]);
		assertEquals("201", http("POST", "/alert/apxC/relinkSecond", "{\"type\":\"URL\",\"url\":\"http://127.0.0.1:1/b\",\"urlMethod\":\"GET\"}")[0]);
		assertEquals("201", http("POST", "/config/apxC/stock-get", "{\"webServiceEndpoint\":\"/stock\",\"webServiceMethod\":\"GET\",\"apdexSamplePeriod\":60000,"
				+ "\"apdexAcceptableDuration\":100,\"apdexTolerableDuration\":400,\"acceptableApdex\":0.8,\"alertName\":\"relinkFirst\"}")[0]);

		// only the alert changes
		assertEquals("200", http("PUT", "/config/stock-get", "{\"alertName\":\"relinkSecond\"}")[0]);
		// The PUT body held only `alertName`, and reading the rule back by id shows the new link.
		assertEquals("relinkSecond", new JSONObject(http("GET", "/config/id/stock-get", null)[1]).getString("alertName"));
	}

	@Test
	public void refusesValuesOutsideTheConstantsRanges() throws Exception {
		// Fields that pass every range check; each refused case below breaks a single rule, so the
		// expected message names that rule.
		String valid = "\"webServiceEndpoint\":\"/x\",\"apdexSamplePeriod\":60000,\"apdexAcceptableDuration\":100,\"apdexTolerableDuration\":200,\"acceptableApdex\":0.5";
		// Each pair holds a request body and a fragment of the expected error text. The values are
		// 999 ms sample period, 0 acceptable duration, 3600001 tolerable duration, 1.01 target, an
		// empty endpoint, and an `apdexName` ("other") that differs from the path's "rule".
		String[][] refused = {
				{ "{\"webServiceMethod\":\"GET,POST\"," + valid + "}", "web service method GET,POST is not valid" },
				{ "{\"apdexSamplePeriod\":999,\"webServiceEndpoint\":\"/x\"}", "sample period out of range" },
				{ "{\"apdexAcceptableDuration\":0,\"webServiceEndpoint\":\"/x\"}", "acceptable duration out of range" },
				{ "{\"apdexTolerableDuration\":3600001,\"webServiceEndpoint\":\"/x\"}", "tolerable duration out of range" },
				{ "{\"acceptableApdex\":1.01,\"webServiceEndpoint\":\"/x\"}", "acceptable apdex out of range" },
				{ "{\"webServiceEndpoint\":\"\"}", "Missing url" },
				{ "{\"apdexName\":\"other\",\"webServiceEndpoint\":\"/x\"}", "APDEX name value mismatched" } };
		// The body is passed as the assertion message, so a failure shows which case went wrong.
		for (String[] body : refused) {
			String[] reply = http("POST", "/config/apxB/rule", body[0]);
			assertEquals(body[0], "400", reply[0]);
			assertTrue(reply[1], reply[1].contains(body[1]));
		}
		// A negative target is refused on update as well as on create.
		assertEquals("400", http("PUT", "/config/rule", "{\"acceptableApdex\":-0.1}")[0]);
		// a SOAP service's rule names the function, as its transactions do
		assertEquals("201", http("POST", "/config/apxB/rule", "{\"webServiceMethod\":\"TK_WS_QUOTE\"," + valid.replace("0.5", "1.0") + "}")[0]);

		// An empty body is enough to create the alert here; only its id is kept for the updates
		// below.
		String alertId = new JSONObject(http("POST", "/alert/apxB/mail", "{}")[1]).getString("id");
		String[] reply = http("PUT", "/alert/apxB/mail", "{\"id\":\"" + alertId + "\",\"type\":\"SMS\"}");
		assertEquals("400", reply[0]);
		assertTrue(reply[1].contains("Invalid alert type"));
		// Lower-case "post" is refused as a URL method.
		reply = http("PUT", "/alert/apxB/mail", "{\"id\":\"" + alertId + "\",\"urlMethod\":\"post\"}");
		assertEquals("400", reply[0]);
		assertTrue(reply[1].contains("Invalid URL request type"));
		// Lower-case "url" is accepted as a type, while the method must be given as "GET".
		assertEquals("200", http("PUT", "/alert/apxB/mail", "{\"id\":\"" + alertId + "\",\"type\":\"url\",\"urlMethod\":\"GET\"}")[0]);
	}
}
