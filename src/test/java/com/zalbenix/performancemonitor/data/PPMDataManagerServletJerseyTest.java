/*
 * Records raw transactions through the data resource and reads them back in three forms: the
 * stored transaction with its events, an event tree and a profile tree. A registered REST
 * component in deployment dataA is required, because events and transactions are checked against
 * the registry. The refusal test posts events that break one rule at a time and confirms that none
 * of them are stored.
 */
package com.zalbenix.performancemonitor.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalbenix.performancemonitor.PPMTestServers;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

/** Recording and reading raw transactions: /dradera/ppm/rest/1/data (the charts: PPMDataProcessTimerTaskTest) */
public class PPMDataManagerServletJerseyTest {

	private static String data;
	/**
	 * Id of the REST component registered for deployment dataA; every accepted event must name a
	 * registered component.
	 */
	private static String component;

	@BeforeClass
	public static void start() throws Exception {
		data = PPMTestServers.start() + "/data";
		// Registration happens once for the class, so both tests post under the same component.
		component = PPMTestServers.register("REST", "dataA", "");
	}

	@Test
	public void recordsAndReadsATransactionWithItsTrees() throws Exception {
		// Ten minutes in the past, so the transaction is complete when it is read back.
		long start = System.currentTimeMillis() - 600000;
		// Posts a REST transaction of 10 events. The last event's timestamp is start+90, so the
		// events are 10 ms apart.
		PPMTestServers.postRestTransaction(component, "data-tx-1", "/items", "POST", start, 10, true);

		String[] reply = PPMTestServers.http("GET", data + "/transaction/data-tx-1", null);
		assertEquals("200", reply[0]);
		JSONObject transaction = new JSONObject(reply[1]);
		JSONObject header = transaction.getJSONObject("transaction");
		assertEquals("REST", header.getString("detail1"));
		assertEquals("/items", header.getString("detail2"));
		assertEquals("POST", header.getString("detail3"));
		JSONArray events = transaction.getJSONArray("events");
		assertEquals(10, events.length());
		assertEquals("REST_START", events.getJSONObject(0).getString("eventType"));
		// The tenth event is stamped start+90 and attributed to the registered component.
		assertEquals(start + 90, events.getJSONObject(9).getLong("timestamp"));
		assertEquals(component, events.getJSONObject(9).getString("componentID"));

		JSONArray rows = new JSONObject(PPMTestServers.http("GET", data + "/tree/transaction/events/data-tx-1", null)[1]).getJSONArray("rows");
		assertEquals("REST server start", rows.getJSONObject(0).getString("text"));
		rows = new JSONObject(PPMTestServers.http("GET", data + "/tree/transaction/profile/data-tx-1", null)[1]).getJSONArray("rows");
		assertEquals("REST Service", rows.getJSONObject(0).getString("text"));
		// The profile's first row reports the REST service time as "50ms" in its `data3` column.
		assertEquals("50ms", rows.getJSONObject(0).getString("data3"));

		assertEquals("404", PPMTestServers.http("GET", data + "/transaction/no-such-tx", null)[0]);
	}

	@Test
	public void refusesUnknownComponentsAndTypes() throws Exception {
		// Event body template with three slots: component id, component type and event type. Each
		// post below breaks exactly one of them.
		String event = "{\"transactionID\":\"data-tx-2\",\"componentID\":\"%s\",\"componentType\":\"%s\",\"eventType\":\"%s\",\"timestamp\":\"1\",\"sequenceNumber\":1}";
		// REST_BEGIN is not a known event type, and FAC (next request) is not a known component
		// type.
		String[] reply = PPMTestServers.http("POST", data + "/event", String.format(event, component, "REST", "REST_BEGIN"));
		assertEquals("400", reply[0]);
		assertTrue(reply[1].contains("event type out of range"));
		reply = PPMTestServers.http("POST", data + "/event", String.format(event, component, "FAC", "REST_START"));
		assertEquals("400", reply[0]);
		assertTrue(reply[1].contains("component type out of range"));
		// A component id that was never registered is refused with 400.
		reply = PPMTestServers.http("POST", data + "/event", String.format(event, "unregistered", "REST", "REST_START"));
		assertEquals("400", reply[0]);
		// With an unknown component, the transaction post fails for lack of a deployment id.
		reply = PPMTestServers.http("POST", data + "/transaction",
				"{\"transactionID\":\"data-tx-2\",\"componentID\":\"unregistered\",\"detail1\":\"\",\"detail2\":\"\",\"detail3\":\"\",\"detail4\":\"\"}");
		assertEquals("400", reply[0]);
		assertTrue(reply[1].contains("deploymentID not supplied"));
		// None of the refused requests stored an event for data-tx-2.
		assertEquals("0", PPMTestServers.queryOne("SELECT COUNT(*) FROM PPM.EVENTS WHERE TRANSACTION_ID = 'data-tx-2'"));
	}
}
