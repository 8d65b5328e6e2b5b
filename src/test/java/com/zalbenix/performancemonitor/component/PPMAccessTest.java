/*
 * Drives `PPMAccess` end to end against the running monitor. One instance is built from a REST
 * service's configuration map and registered explicitly, and a second is built from gateway
 * properties, which registers it on construction. Both write events under one transaction id with
 * a shared sequence counter. The test then runs the five data processors for deployment accA and
 * reads the resulting transaction chart and APDEX score back over HTTP. Registration, event
 * storage and unregistration take effect only after a delay, so each of those steps is polled with
 * `waitFor`.
 */
package com.zalbenix.performancemonitor.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalleria.test.WebApp;
import com.zalbenix.performancemonitor.PPMTestServers;
import com.zalbenix.performancemonitor.dataprocess.PPMDataProcessAlertInstances;
import com.zalbenix.performancemonitor.dataprocess.PPMDataProcessApdexScore;
import com.zalbenix.performancemonitor.dataprocess.PPMDataProcessSystemLoad;
import com.zalbenix.performancemonitor.dataprocess.PPMDataProcessTransactionMetrics;
import com.zalbenix.performancemonitor.dataprocess.PPMDataProcessTransactions;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * PPMAccess as the web services (from their configuration map) and the gateway (from properties)
 * use it: registration with the controller, then transactions and events that the processing turns
 * into chart data.
 */
public class PPMAccessTest {

	/**
	 * Polls the condition up to 100 times, 100 ms apart (about ten seconds). It then asserts one
	 * more call, so a timeout fails as an assertion rather than passing silently.
	 */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 100 && !condition.call(); i++) {
			Thread.sleep(100);
		}
		assertTrue(condition.call());
	}

	@Test
	public void registersAndPostsTransactionsThatShowInTheCharts() throws Exception {
		// Two servers are involved: the monitor's REST root for reading results, and the web app
		// whose host and port the accessors are pointed at.
		String base = PPMTestServers.start();
		URL app = new URL(WebApp.start());

		// the REST web services' configuration: one path with an APDEX rule and its alert
		Map<String, Object> configMap = new HashMap<>();
		// The connector is pointed at the web app's "analytics" context, the same target the
		// gateway properties use below.
		configMap.put("dradera.applicationConnector.analytics.protocol", "http");
		configMap.put("dradera.applicationConnector.analytics.host", app.getHost());
		configMap.put("dradera.applicationConnector.analytics.port", app.getPort());
		configMap.put("dradera.applicationConnector.analytics.context", "analytics");
		// Prefix of the first RESTful service entry. Its GET on /orders has an APDEX rule: 100 ms
		// satisfactory, 400 ms tolerable, 60 s sample period, target 0.75, linked to the alert
		// "ordersHook".
		String path = "dradera.applicationConnector.webServices.restfulServices[0]";
		configMap.put(path + ".id", "orderService");
		configMap.put(path + ".paths[0].path", "/orders");
		configMap.put(path + ".paths[0].methods.get.apdex.enabled", true);
		configMap.put(path + ".paths[0].methods.get.apdex.satisfactoryDuration", 100);
		configMap.put(path + ".paths[0].methods.get.apdex.tolerableDuration", 400);
		configMap.put(path + ".paths[0].methods.get.apdex.samplePeriod", 60000);
		configMap.put(path + ".paths[0].methods.get.apdex.apdexTarget", 0.75);
		configMap.put(path + ".paths[0].methods.get.apdex.alertName", "ordersHook");
		// The alert that the path's `alertName` refers to, defined in the same map.
		configMap.put("dradera.applicationConnector.webServices.alerts[0].alertName", "ordersHook");
		configMap.put("dradera.applicationConnector.webServices.alerts[0].alertType", "url");
		configMap.put("dradera.applicationConnector.webServices.alerts[0].url", "http://127.0.0.1:1/hook");
		configMap.put("dradera.applicationConnector.webServices.alerts[0].method", "POST");
		configMap.put("dradera.applicationConnector.webServices.alerts[0].backoffPeriod", 60000);

		PPMAccess rest = new PPMAccess(configMap, "REST");
		// The context is given with a leading slash, yet the controller stores it as "accA" (see
		// the assertion on the registered entry).
		rest.register("REST", "127.0.0.1", "8080", "/accA");

		// the gateway's form: properties, registering on construction
		Properties properties = new Properties();
		properties.setProperty("performance_monitor_protocol", "http");
		properties.setProperty("performance_monitor_host", app.getHost());
		properties.setProperty("performance_monitor_port", String.valueOf(app.getPort()));
		properties.setProperty("performance_monitor_context", "analytics");
		properties.setProperty("gateway_server_context", "accA");
		// Unlike the REST form, no `register` call follows; the wait below covers this instance
		// too.
		PPMAccess gateway = new PPMAccess(properties, "GTW");

		// `registerStatus` on both instances is set only once registration has completed, so the
		// test waits on it.
		waitFor(() -> rest.registerStatus && gateway.registerStatus);
		assertTrue(rest.isTransactionLogging());
		JSONObject registered = new JSONObject(PPMTestServers.http("GET", base + "/control/id/" + rest.uniqueID, null)[1]);
		assertEquals("accA", registered.getString("context"));
		// The path's rule from the configuration map now appears as the deployment's first APDEX
		// rule, with its endpoint, method and alert.
		JSONObject apdex = new JSONObject(PPMTestServers.http("GET", base + "/apdex/config/accA", null)[1]).getJSONArray("apdexes").getJSONObject(0);
		assertEquals("/orders", apdex.getString("webServiceEndpoint"));
		assertEquals("GET", apdex.getString("webServiceMethod"));
		assertEquals("ordersHook", apdex.getString("alertName"));

		// The id is issued by the REST accessor and reused by the gateway accessor, so all ten
		// events belong to one transaction.
		String transactionID = rest.getTransactionID();
		rest.addTransactionDetails(transactionID, new String[] { "REST", "/orders", "GET" });
		// Five minutes in the past, so every timestamp in the transaction lies well before the
		// time the processors run.
		long start = System.currentTimeMillis() - 300000;
		// `addTransactionEvent` returns the next sequence number. Starting at 1, the ten events
		// take 1 to 10, and the last call returns 11.
		int sequence = rest.addTransactionEvent(transactionID, "REST_START", String.valueOf(start), 1);
		sequence = rest.addTransactionEvent(transactionID, "REST_TO_GTW", String.valueOf(start + 5), sequence);
		// The gateway events fall at start+10 through start+60, 10 ms apart, between REST_TO_GTW
		// at +5 and REST_FROM_GTW at +70.
		String[] gatewayEvents = { "GTW_START", "GTW_TO_VM", "VM_START", "VM_END", "GTW_FROM_VM", "GTW_END" };
		for (int i = 0; i < gatewayEvents.length; i++) {
			sequence = gateway.addTransactionEvent(transactionID, gatewayEvents[i], String.valueOf(start + 10 + i * 10), sequence);
		}
		sequence = rest.addTransactionEvent(transactionID, "REST_FROM_GTW", String.valueOf(start + 70), sequence);
		assertEquals(11, rest.addTransactionEvent(transactionID, "REST_END", String.valueOf(start + 80), sequence));
		// Both the 10 event rows and the single transaction row reach the database only after a
		// delay, hence the polling.
		waitFor(() -> "10".equals(PPMTestServers.queryOne("SELECT COUNT(*) FROM PPM.EVENTS WHERE TRANSACTION_ID = '" + transactionID + "'"))
				&& "1".equals(PPMTestServers.queryOne("SELECT COUNT(*) FROM PPM.TRANSACTIONS WHERE TRANSACTION_ID = '" + transactionID + "'")));

		// Each processor is run directly, one after another, for deployment accA, so the charts
		// read below already hold this transaction.
		new PPMDataProcessTransactions(WebApp.context()).processData("accA");
		new PPMDataProcessSystemLoad(WebApp.context()).processData("accA");
		new PPMDataProcessTransactionMetrics(WebApp.context()).processData("accA");
		new PPMDataProcessApdexScore(WebApp.context()).processData("accA");
		new PPMDataProcessAlertInstances(WebApp.context()).processData("accA");

		// A two-minute window centred on the transaction start.
		String range = "&startTime=" + (start - 60000) + "&endTime=" + (start + 60000) + "&deploymentID=accA";
		JSONObject chart = new JSONObject(PPMTestServers.http("GET", base + "/data/chart/transactions?loadType=services" + range, null)[1]);
		// The first "restOpening" row carries the start time at index 1 and the transaction id at
		// index 3.
		JSONArray opening = chart.getJSONArray("restOpening").getJSONArray(0);
		assertEquals(transactionID, opening.getString(3));
		assertEquals(start, opening.getLong(1));
		JSONArray scores = new JSONObject(PPMTestServers.http("GET", base + "/data/chart/apdex/accA/" + apdex.getString("apdexName") + "?startTime="
				+ (start - 60000) + "&endTime=" + (start + 60000), null)[1]).getJSONArray("scoreData");
		// The whole transaction takes 80 ms (start to start+80), which is under the 100 ms
		// satisfactory limit. One satisfied sample out of one gives a score of 1.0.
		assertEquals(1.0, scores.getJSONArray(0).getDouble(1), 0.001);

		// The id is read before `unregister`, so the poll checks the registration that existed.
		String id = rest.uniqueID;
		rest.unregister();
		waitFor(() -> PPMTestServers.http("GET", base + "/control/id/" + id, null)[0].equals("404"));
	}
}
