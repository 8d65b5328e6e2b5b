/*
 * Posts REST transactions once for the whole class and runs every processing stage of one
 * PPMDataProcessTimerTask in order. The tests then check the rows each stage wrote, the mail
 * received by a local GreenMail server and the calls made to a local HTTP hook. Later tests reuse
 * the same task and data in three ways. Some insert APDEX scores by SQL and rerun only the two
 * alert stages. Some rename a table around one stage to make its statements fail, then check that
 * the incremental-load marks stay behind the failed work. Others read the results back through the
 * chart, table, export and connection REST services.
 */
package com.zalbenix.performancemonitor.dataprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.jalleria.test.Loopback;
import com.jalleria.test.WebApp;
import com.sun.net.httpserver.HttpServer;
import com.zalbenix.performancemonitor.PPMTestServers;

import java.io.File;
import java.net.InetSocketAddress;
import java.sql.Timestamp;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipFile;

import javax.mail.internet.MimeMessage;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The background processing, run stage by stage as PPMDataProcessTimerTask runs it, on transactions
 * posted through the REST services; then the charts, tables and exports that read its results, and
 * the alert mail (GreenMail) and alert URL call (a local HTTP server).
 */
public class PPMDataProcessTimerTaskTest {

	/**
	 * Every transaction posted for the class uses this deployment ID, and the SQL checks filter on
	 * it.
	 */
	private static final String DEPLOYMENT = "procA";
	private static GreenMail smtp;
	private static HttpServer hookServer;
	/**
	 * The hook handler runs on the HTTP server's thread while the tests read from their own
	 * thread, hence a concurrent list.
	 */
	private static final List<String> hookCalls = new CopyOnWriteArrayList<>();
	private static PPMDataProcessTimerTask task;
	private static String data;
	/**
	 * Time of the first posted transaction. Tests use it to place later score periods and chart
	 * time ranges.
	 */
	private static long start;

	@BeforeClass
	public static void processPostedTransactions() throws Exception {
		data = PPMTestServers.start() + "/data";
		// SMTP runs on loopback at a free port, and the alert settings below are given that port.
		smtp = new GreenMail(new ServerSetup(Loopback.freePort(), "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		smtp.start();
		hookServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Records the method and query string of each call. The length -1 sends the 204 reply
		// without a body.
		hookServer.createContext("/hook", exchange -> {
			hookCalls.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery());
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
		});
		hookServer.start();

		// The placeholders are the endpoint and the alert name. The sample period is 60000 ms,
		// responses up to 100 ms are satisfied and up to 200 ms tolerating, and the target is 0.9.
		String apdex = "{\"webServiceEndpoint\":\"%s\",\"webServiceMethod\":\"GET\",\"apdexSamplePeriod\":60000,\"apdexAcceptableDuration\":100,"
				+ "\"apdexTolerableDuration\":200,\"acceptableApdex\":0.9,\"alertName\":\"%s\"}";
		// The placeholders are the alert name, the alert type, the SMTP port and the URL. The
		// backoff of 600000 ms is 10 minutes.
		String alert = "{\"alertName\":\"%s\",\"apdexAlertType\":\"%s\",\"emailServerAddress\":\"127.0.0.1\",\"emailServerPort\":%d,"
				+ "\"emailServerUsername\":\"\",\"emailServerPassword\":\"\",\"emailSendFrom\":\"ppm@localhost\",\"emailSendTo\":\"ops@localhost\","
				+ "\"emailSubject\":\"orders are slow\",\"emailBody\":\"Look at the orders service.\",\"url\":\"%s\",\"urlMethod\":\"GET\",\"backoffPeriod\":600000}";
		// /orders is tied to the email alert "mail" and /stock to the url alert "hook". Each alert
		// leaves the other type's settings empty or zero.
		String component = PPMTestServers.register("REST", DEPLOYMENT, "{\"apdexes\":[" + String.format(apdex, "/orders", "mail") + ","
				+ String.format(apdex, "/stock", "hook") + "],\"alerts\":[" + String.format(alert, "mail", "email", smtp.getSmtp().getPort(), "") + ","
				+ String.format(alert, "hook", "url", 0, "http://127.0.0.1:" + hookServer.getAddress().getPort() + "/hook") + "]}");

		// ten minutes ago, one second into a minute: all in one APDEX period
		start = (System.currentTimeMillis() - 600000) / 60000 * 60000 + 1000;
		// start floors the time ten minutes ago to the whole minute and adds one second. For
		// example, 999,400,000 ms becomes 999,360,000 + 1000 = 999,361,000.
		PPMTestServers.postRestTransaction(component, "proc-orders-1", "/orders", "GET", start, 10, true); // 90 ms: satisfied
		PPMTestServers.postRestTransaction(component, "proc-orders-2", "/orders", "GET", start + 2000, 30, true); // 270 ms: frustrated
		PPMTestServers.postRestTransaction(component, "proc-stock-1", "/stock", "GET", start + 4000, 50, true); // 450 ms: frustrated
		PPMTestServers.postRestTransaction(component, "proc-broken-1", "/other", "GET", start + 6000, 10, false); // no VM events

		task = new PPMDataProcessTimerTask(WebApp.context());
		runStages();
	}

	/**
	 * Each stage reads what the one before it wrote. The mark tests show load reading the
	 * processed-transaction mark and metrics reading the load mark, so this order must be kept.
	 */
	private static void runStages() {
		task.processTransactions.processData();
		task.processSystemLoad.processData();
		task.processMetrics.processData();
		task.processApdexScore.processData();
		task.processAlertInstances.processData();
		task.ppmDataProcessAlerts.processData();
	}

	@AfterClass
	public static void stop() {
		smtp.stop();
		hookServer.stop(0);
	}

	/**
	 * Joins each score to its APDEX definition by deployment and endpoint, and returns the single
	 * value.
	 */
	private static String score(String endpoint, String column) throws Exception {
		return PPMTestServers.queryOne("SELECT S." + column + " FROM PPM.APDEX_SCORE S JOIN PPM.APDEX A ON S.APDEX_ID = A.APDEX_ID"
				+ " WHERE A.DEPLOYMENT_ID = '" + DEPLOYMENT + "' AND A.END_POINT_NAME = '" + endpoint + "'");
	}

	@Test
	public void turnsEventsIntoTransactionsLoadMetricsScoresAndAlerts() throws Exception {
		String processed = "SELECT COUNT(*) FROM PPM.TRANSACTION_PROCESSED WHERE DEPLOYMENT_ID = '" + DEPLOYMENT + "' AND IS_VALID = ";
		// Three valid transactions; the fourth, proc-broken-1, is invalid.
		assertEquals("3", PPMTestServers.queryOne(processed + "1"));
		assertEquals("1", PPMTestServers.queryOne(processed + "0"));
		assertEquals("NO_VM_START_END_EVENTS", PPMTestServers.queryOne(
				"SELECT ERROR_CODES FROM PPM.TRANSACTION_PROCESSED WHERE TRANSACTION_ID = 'proc-broken-1'"));
		// the load counts every processed transaction, the invalid one too
		assertEquals("4", PPMTestServers.queryOne("SELECT SUM(REST_TRANSACTIONS_COUNT) FROM PPM.TRANSACTION_CONCURRENT_COUNT WHERE DEPLOYMENT_ID = '"
				+ DEPLOYMENT + "'"));
		// APDEX = (satisfied + tolerating / 2) / samples. /orders has 90 ms satisfied and 270 ms
		// frustrated, giving (1 + 0) / 2 = 0.5. /stock has only 450 ms frustrated, giving 0 / 1 =
		// 0.0.
		assertEquals("0.5", score("/orders", "APDEX_ACTUAL"));
		assertEquals("1", score("/orders", "UNSATISFIED_COUNT"));
		assertEquals("0.0", score("/stock", "APDEX_ACTUAL"));

		// Only the /orders alert is of email type; the /stock alert goes to the hook, so exactly
		// one mail arrives.
		MimeMessage[] mails = smtp.getReceivedMessages();
		assertEquals(1, mails.length);
		assertEquals("orders are slow", mails[0].getSubject());
		assertEquals("ops@localhost", mails[0].getAllRecipients()[0].toString());
		String text = GreenMailUtil.getBody(mails[0]);
		assertTrue(text, text.contains("Look at the orders service.") && text.contains("/orders GET") && text.contains("APDEX actual: 0.5"));

		assertEquals(1, hookCalls.size());
		String call = hookCalls.get(0);
		assertTrue(call, call.startsWith("GET ") && call.contains("alertName=hook") && call.contains("apdexActual=0.0"));
	}

	@Test
	public void anAlertIsNotRepeatedWithinItsBackoffPeriod() throws Exception {
		// a later sample period below target for /orders
		String apdexId = PPMTestServers.queryOne("SELECT APDEX_ID FROM PPM.APDEX WHERE DEPLOYMENT_ID = '" + DEPLOYMENT + "' AND END_POINT_NAME = '/orders'");
		// One sample period after the first one, with 0.2 below the 0.9 target for the same APDEX
		// that already sent a mail. Only the alert stages run again.
		PPMTestServers.update("INSERT INTO PPM.APDEX_SCORE (APDEX_SCORE_ID, DEPLOYMENT_ID, APDEX_ID, START_TIME, END_TIME, APDEX_TARGET, APDEX_ACTUAL)"
				+ " VALUES ('later-score', '" + DEPLOYMENT + "', '" + apdexId + "', " + (start + 60000) + ", " + (start + 120000) + ", 0.9, 0.2)");
		task.processAlertInstances.processData();
		task.ppmDataProcessAlerts.processData();

		// The period falls inside the 10-minute backoff since that mail, so it is marked
		// suppressed and the mail count stays at 1.
		assertEquals("suppressed", PPMTestServers.queryOne("SELECT ALERT_ID_FIRED FROM PPM.ALERT_INSTANCES WHERE APDEX_SCORE_ID = 'later-score'"));
		assertEquals(1, smtp.getReceivedMessages().length);
	}

	@Test
	public void anAlertFiresAgainOnceItsBackoffAfterTheLastFiringHasPassed() throws Exception {
		// A deployment of its own, so this alert's firing history starts empty.
		PPMTestServers.register("REST", "procBackoff", "{\"apdexes\":[{\"webServiceEndpoint\":\"/late\",\"webServiceMethod\":\"GET\",\"apdexSamplePeriod\":60000,"
				+ "\"apdexAcceptableDuration\":100,\"apdexTolerableDuration\":200,\"acceptableApdex\":0.9,\"alertName\":\"lateHook\"}],\"alerts\":[{\"alertName\":\"lateHook\","
				+ "\"apdexAlertType\":\"url\",\"emailServerAddress\":\"\",\"emailServerPort\":0,\"emailServerUsername\":\"\",\"emailServerPassword\":\"\",\"emailSendFrom\":\"\","
				+ "\"emailSendTo\":\"\",\"emailSubject\":\"\",\"emailBody\":\"\",\"url\":\"http://127.0.0.1:1/late\",\"urlMethod\":\"GET\",\"backoffPeriod\":600000}]}");
		String apdexId = PPMTestServers.queryOne("SELECT APDEX_ID FROM PPM.APDEX WHERE DEPLOYMENT_ID = 'procBackoff'");
		String alertId = PPMTestServers.queryOne("SELECT ALERT_ID FROM PPM.ALERTS WHERE DEPLOYMENT_ID = 'procBackoff'");
		String score = "INSERT INTO PPM.APDEX_SCORE (APDEX_SCORE_ID, DEPLOYMENT_ID, APDEX_ID, START_TIME, END_TIME, APDEX_TARGET, APDEX_ACTUAL)"
				+ " VALUES ('%s', 'procBackoff', '" + apdexId + "', %d, %d, 0.9, 0.2)";
		String fired = "SELECT ALERT_ID_FIRED FROM PPM.ALERT_INSTANCES WHERE APDEX_SCORE_ID = ";

		// three periods below target: the first fires, the second falls in the 10 minute backoff
		PPMTestServers.update(String.format(score, "late-1", start, start + 60000));
		task.processAlertInstances.processData();
		task.ppmDataProcessAlerts.processData();
		PPMTestServers.update(String.format(score, "late-2", start + 60000, start + 120000));
		task.processAlertInstances.processData();
		task.ppmDataProcessAlerts.processData();
		// late-2 comes one minute after late-1 fired, well within the 600000 ms backoff.
		assertEquals(alertId, PPMTestServers.queryOne(fired + "'late-1'"));
		assertEquals("suppressed", PPMTestServers.queryOne(fired + "'late-2'"));
		// as if the alert fired 11 minutes ago and the suppressed period came 5 minutes ago
		PPMTestServers.update("UPDATE PPM.ALERT_INSTANCES SET ALERT_FIRED_TIME = '" + new Timestamp(System.currentTimeMillis() - 660000) + "' WHERE APDEX_SCORE_ID = 'late-1'");
		PPMTestServers.update("UPDATE PPM.ALERT_INSTANCES SET ALERT_FIRED_TIME = '" + new Timestamp(System.currentTimeMillis() - 300000) + "' WHERE APDEX_SCORE_ID = 'late-2'");
		PPMTestServers.update(String.format(score, "late-3", start + 120000, start + 180000));
		task.processAlertInstances.processData();
		task.ppmDataProcessAlerts.processData();

		assertEquals(alertId, PPMTestServers.queryOne(fired + "'late-3'"));
	}

	@Test
	public void twoDeploymentsWithTheSameEndpointKeepTheirOwnApdexMark() throws Exception {
		// The same table, field and key are used with two different final arguments, so updating
		// markB must not move markA.
		PPMDataProcessIncrementalLoad marks = new PPMDataProcessIncrementalLoad(WebApp.context());
		marks.updateMaxFieldTime("APDEX_SCORE", "END_TIME", "/orders;GET", start, "markA");
		marks.updateMaxFieldTime("APDEX_SCORE", "END_TIME", "/orders;GET", start + 60000, "markB");
		assertEquals(start, marks.getMaxFieldTime("APDEX_SCORE", "END_TIME", "/orders;GET", "markA"));
	}

	/** Runs a stage with the table renamed away, so that its statements on the table fail */
	private static void withoutTable(String table, Runnable stage) throws Exception {
		// The table is renamed back in finally, so later tests find it again. Only
		// IllegalStateException is caught; any other exception still propagates after the rename.
		PPMTestServers.update("RENAME TABLE PPM." + table + " TO AWAY");
		try {
			stage.run();
		} catch (IllegalStateException failed) {
			// the stage reports the failed statement
		} finally {
			PPMTestServers.update("RENAME TABLE PPM.AWAY TO " + table);
		}
	}

	@Test
	public void aLoadBucketWhoseCountFailsIsNotPassedByTheMark() throws Exception {
		PPMDataProcessIncrementalLoad marks = new PPMDataProcessIncrementalLoad(WebApp.context());
		// With TRANSACTION_PROCESSED renamed, the load stage cannot count transactions for
		// procCount, so its own mark must stay at 0.
		marks.updateMaxFieldTime("TRANSACTION_PROCESSED", "TRANSACTION_PROCESSED_UNTIL", start, "procCount");
		withoutTable("TRANSACTION_PROCESSED", () -> task.processSystemLoad.processData("procCount"));
		assertEquals(0, marks.getMaxFieldTime("TRANSACTION_CONCURRENT_COUNT", "BUCKET_END_TIME", "procCount"));
	}

	@Test
	public void loadBucketsWhoseInsertFailsAreLeftForTheNextRun() throws Exception {
		// One valid procInsert transaction from start to start + 100 ms, with the upstream mark at
		// start + 120000.
		PPMTestServers.update("INSERT INTO PPM.TRANSACTION_PROCESSED (DEPLOYMENT_ID, TRANSACTION_ID, TRANSACTION_ROOT_COMPONENT, TRANSACTION_START_TIME,"
				+ " TRANSACTION_END_TIME, IS_VALID) VALUES ('procInsert', 'insert-1', 'REST', " + start + ", " + (start + 100) + ", 1)");
		PPMDataProcessIncrementalLoad marks = new PPMDataProcessIncrementalLoad(WebApp.context());
		marks.updateMaxFieldTime("TRANSACTION_PROCESSED", "TRANSACTION_PROCESSED_UNTIL", start + 120000, "procInsert");
		withoutTable("TRANSACTION_CONCURRENT_COUNT", () -> task.processSystemLoad.processData("procInsert"));
		// The inserts into the renamed table fail, so the load mark stays at start and the buckets
		// after it are left for the next run.
		assertEquals(start, marks.getMaxFieldTime("TRANSACTION_CONCURRENT_COUNT", "BUCKET_END_TIME", "procInsert"));
	}

	@Test
	public void metricsBucketsWhoseQueriesFailAreLeftForTheNextRun() throws Exception {
		PPMDataProcessIncrementalLoad marks = new PPMDataProcessIncrementalLoad(WebApp.context());
		// The upstream load mark sits ten minutes after start. The first run fails on the load
		// table and keeps the metrics mark at 0; the second run fails on the processed table and
		// must not reach that upstream mark.
		marks.updateMaxFieldTime("TRANSACTION_CONCURRENT_COUNT", "BUCKET_END_TIME", start + 600000, "procMetrics");
		withoutTable("TRANSACTION_CONCURRENT_COUNT", () -> task.processMetrics.processData("procMetrics"));
		assertEquals(0, marks.getMaxFieldTime("TRANSACTION_METRICS", "BUCKET_END_TIME", "procMetrics"));
		withoutTable("TRANSACTION_PROCESSED", () -> task.processMetrics.processData("procMetrics"));
		assertTrue(marks.getMaxFieldTime("TRANSACTION_METRICS", "BUCKET_END_TIME", "procMetrics") < start + 600000);
	}

	@Test
	public void chartsAndTablesShowTheProcessedData() throws Exception {
		// From one minute before start to ten minutes after it, for procA only.
		String range = "&startTime=" + (start - 60000) + "&endTime=" + (start + 600000) + "&deploymentID=" + DEPLOYMENT;
		JSONObject load = new JSONObject(PPMTestServers.http("GET", data + "/chart/load?loadType=services" + range, null)[1]);
		// 4 counts the invalid transaction too, as the load stage did.
		assertEquals(4, load.getJSONArray("restData").getJSONArray(0).getInt(1));
		assertEquals(60000, load.getJSONArray("samplePeriod").getInt(0));

		JSONObject transactions = new JSONObject(PPMTestServers.http("GET", data + "/chart/transactions?loadType=services" + range, null)[1]);
		assertEquals(4, transactions.getJSONArray("restOpening").length());
		assertEquals(start, transactions.getJSONArray("finderData").getLong(0));

		JSONObject metrics = new JSONObject(PPMTestServers.http("GET", data + "/chart/metrics?transactionType=services" + range, null)[1]);
		// REST time: 2 steps of each transaction (10, 30, 50 and 10 ms steps)
		assertEquals(200, metrics.getJSONArray("restProcessing").getJSONArray(0).getLong(1));

		String apdexId = PPMTestServers.queryOne("SELECT APDEX_ID FROM PPM.APDEX WHERE DEPLOYMENT_ID = '" + DEPLOYMENT + "' AND END_POINT_NAME = '/orders'");
		JSONObject apdex = new JSONObject(PPMTestServers.http("GET", data + "/chart/apdex/" + DEPLOYMENT + "/" + apdexId + "?startTime=" + (start - 60000)
				+ "&endTime=" + (start + 30000), null)[1]);
		assertEquals(0.5, apdex.getJSONArray("scoreData").getJSONArray(0).getDouble(1), 0.001);
		assertEquals(0.9, apdex.getJSONArray("acceptableData").getJSONArray(0).getDouble(1), 0.001);

		JSONArray frequency = new JSONObject(PPMTestServers.http("GET", data + "/table/frequency?transactionType=services" + range, null)[1]).getJSONArray("data");
		assertEquals("/orders", frequency.getJSONObject(0).getString("detail2"));
		// Two /orders calls were posted.
		assertEquals(2, frequency.getJSONObject(0).getInt("occurrences"));
		JSONArray longest = new JSONObject(PPMTestServers.http("GET", data + "/table/length?transactionType=services" + range, null)[1]).getJSONArray("data");
		// The longest transaction is listed first: /stock at 450 ms.
		assertEquals("proc-stock-1", longest.getJSONObject(0).getString("transactionID"));
		assertEquals(450, longest.getJSONObject(0).getLong("duration"));

		assertTrue(new JSONObject(PPMTestServers.http("GET", data + "/data/startdate", null)[1]).getLong("startDate") <= start);
		// A startTime later than endTime is refused with 400.
		assertEquals("400", PPMTestServers.http("GET", data + "/chart/load?loadType=services&startTime=5&endTime=1&deploymentID=" + DEPLOYMENT, null)[0]);
	}

	@Test
	public void exportsApdexScoresAndTransactionsAsZippedCsv() throws Exception {
		// The exports are read from these names in the working directory and deleted in finally.
		File apdexZip = new File("PPMApdex.zip");
		File transactionsZip = new File("PPMTransactions.zip");
		try {
			assertEquals("200", PPMTestServers.http("GET", data + "/export/apdex/" + DEPLOYMENT, null)[0]);
			try (ZipFile zip = new ZipFile(apdexZip)) {
				String csv = IOUtils.toString(zip.getInputStream(zip.getEntry("Apdex.csv")), "UTF-8");
				assertTrue(csv, csv.startsWith("ORIGIN,DEPLOYMENT ID,URL,") && csv.contains("REST," + DEPLOYMENT + ",/orders,GET,"));
			}
			assertEquals("200", PPMTestServers.http("GET", data + "/export/transactions/" + DEPLOYMENT, null)[0]);
			try (ZipFile zip = new ZipFile(transactionsZip)) {
				String csv = IOUtils.toString(zip.getInputStream(zip.getEntry("Transactions.csv")), "UTF-8");
				assertTrue(csv.contains("proc-stock-1," + DEPLOYMENT + ",REST,/stock,GET,"));
				assertTrue(csv.contains(",REST_END,"));
			}
		} finally {
			apdexZip.delete();
			transactionsZip.delete();
		}
	}

	@Test
	public void testsAJdbcConnection() throws Exception {
		JSONObject settings = new JSONObject(PPMTestServers.http("GET", data + "/config", null)[1]);
		String[] reply = PPMTestServers.http("POST", data + "/connection", settings.toString());
		assertEquals("200", reply[0]);
		assertTrue(new JSONObject(reply[1]).getBoolean("connection"));
		// Built from a copy, so settings stays valid for the dbName check that follows. A class
		// that is not a JDBC driver is refused with 400.
		JSONObject notADriver = new JSONObject(settings.toString()).put("JDBCDriver", "java.lang.String");
		assertEquals("400", PPMTestServers.http("POST", data + "/connection", notADriver.toString())[0]);
		settings.put("dbName", settings.getString("dbName") + "-missing");
		assertEquals("400", PPMTestServers.http("POST", data + "/connection", settings.toString())[0]);
	}

	@Test
	public void reaperRemovesRowsOlderThanTheRetentionPeriod() throws Exception {
		String component = PPMTestServers.register("REST", "procReaper", "");
		// One hour past the retention period, so the reaper must remove its rows.
		long old = System.currentTimeMillis() - PPMDataProcessReaper.RETENTION_PERIOD_MS - 3600000;
		PPMTestServers.postRestTransaction(component, "reaper-old", "/r", "GET", old, 10, true);
		PPMTestServers.postRestTransaction(component, "reaper-new", "/r", "GET", System.currentTimeMillis() - 60000, 10, true);
		task.ppmDataProcessReaper.processData();
		assertEquals("0", PPMTestServers.queryOne("SELECT COUNT(*) FROM PPM.EVENTS WHERE TRANSACTION_ID = 'reaper-old'"));
		assertEquals("10", PPMTestServers.queryOne("SELECT COUNT(*) FROM PPM.EVENTS WHERE TRANSACTION_ID = 'reaper-new'"));
		// procA's processed rows, posted ten minutes back, stay after the reaper runs.
		assertEquals("3", PPMTestServers.queryOne("SELECT COUNT(*) FROM PPM.TRANSACTION_PROCESSED WHERE DEPLOYMENT_ID = '" + DEPLOYMENT + "' AND IS_VALID = 1"));
	}
}
