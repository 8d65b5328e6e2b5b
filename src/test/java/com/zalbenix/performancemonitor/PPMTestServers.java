package com.zalbenix.performancemonitor;

import com.jalleria.test.Loopback;
import com.jalleria.test.Loopback.Reply;
import com.jalleria.test.WebApp;
import com.zalbenix.performancemonitor.data.PPMConnectionBuilder;
import com.zalbenix.performancemonitor.dataprocess.PPMDataProcessTimerTask;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Map;
import java.util.Properties;

/**
 * Test helper: the web application (WebApp) with the performance monitor pointed at a fresh
 * database on the test Derby network server (Loopback.derby()); plus HTTP and SQL calls. The
 * background timer is switched off so the tests run the processing stages themselves.
 */
public final class PPMTestServers {

	/**
	 * These fields are static, so every test class in the JVM shares one server and one database.
	 */
	private static String dbUrl;
	private static String base;

	private PPMTestServers() {
	}

	/** Starts everything once per JVM and returns the monitor's REST base URL */
	@SuppressWarnings("unchecked")
	public static synchronized String start() throws Exception {
		// Synchronized with this null check, so concurrent callers start everything only once.
		if (base == null) {
			String connection = Loopback.derby();
			// The timestamp gives each JVM run a new database, so rows from earlier runs never
			// show up.
			String dbName = new File("target/ppm-derby/PPMdb-" + System.currentTimeMillis()).getAbsolutePath();
			dbUrl = connection + "/" + dbName;

			String app = WebApp.start();
			// Set before any test posts data; from then on, tests call the processing stages
			// themselves.
			PPMDataProcessTimerTask.PROCESSES_ENABLED = false;
			// The shared config map is changed in place, so later reads of these keys see the test
			// database.
			Map<String, Object> config = (Map<String, Object>) WebApp.context().getAttribute("AppConfig");
			config.put("dradera.analytics.performanceMonitor.database.dbConnectionString", connection);
			config.put("dradera.analytics.performanceMonitor.database.dbName", dbName);
			// a fresh pool on the test database, set up as PPMDataProcessStart does at the start
			PPMConnectionBuilder.getInstance().destory();
			Properties properties = new Properties();
			properties.setProperty("dbConnectionString", connection);
			properties.setProperty("dbName", dbName);
			properties.setProperty("JDBCDriver", (String) config.get("dradera.analytics.performanceMonitor.database.jdbcDriver"));
			properties.setProperty("dbUsername", (String) config.get("dradera.analytics.performanceMonitor.database.dbUsername"));
			properties.setProperty("dbPassword", (String) config.get("dradera.analytics.performanceMonitor.database.dbPassword"));
			PPMConnectionBuilder.getInstance().setProperties(properties);
			base = app + "/dradera/ppm/rest/1";
		}
		return base;
	}

	/** The test database's JDBC URL (without user) */
	public static String dbUrl() {
		return dbUrl;
	}

	/** Sends a request (a JSON body or none) and returns { status code, body } */
	public static String[] http(String method, String url, String body) throws Exception {
		Reply reply = Loopback.call(method, url, body, "Content-Type", "application/json");
		return new String[] { String.valueOf(reply.status), reply.body };
	}

	/** Registers a component with the controller and returns its id */
	public static String register(String type, String deployment, String body) throws Exception {
		// Server, port and context are fixed, and the deployment becomes the context
		// "/deployment". Anything but 201 is an error.
		String[] reply = http("POST", start() + "/control/" + type + "?server=127.0.0.1&port=80&context=/" + deployment, body);
		if (!reply[0].equals("201")) {
			throw new IllegalStateException("registration failed: " + reply[0] + " " + reply[1]);
		}
		return new org.json.JSONObject(reply[1]).getString("id");
	}

	/**
	 * These arrays run in parallel: index i pairs an event with its component type, so both must
	 * keep the same length.
	 */
	private static final String[] REST_EVENTS = { "REST_START", "REST_TO_GTW", "GTW_START", "GTW_TO_VM", "VM_START", "VM_END",
			"GTW_FROM_VM", "GTW_END", "REST_FROM_GTW", "REST_END" };
	private static final String[] REST_COMPONENTS = { "REST", "REST", "GTW", "GTW", "VM", "VM", "GTW", "GTW", "REST", "REST" };

	/**
	 * Posts a REST service transaction (details "REST", endpoint, method) and its ten events through
	 * the gateway and VM, stepMs apart from start; without the VM events when withVm is false.
	 */
	public static void postRestTransaction(String component, String transactionID, String endpoint, String method, long start,
			long stepMs, boolean withVm) throws Exception {
		String base = start();
		// The transaction reply is not checked; only refused events throw.
		http("POST", base + "/data/transaction", "{\"transactionID\":\"" + transactionID + "\",\"componentID\":\"" + component
				+ "\",\"detail1\":\"REST\",\"detail2\":\"" + endpoint + "\",\"detail3\":\"" + method + "\",\"detail4\":\"\"}");
		int sequence = 1;
		for (int i = 0; i < REST_EVENTS.length; i++) {
			// Skipped VM events leave eight posts. Sequence numbers stay 1 to 8, but timestamps
			// keep their gaps: with start 1000 and step 10, GTW_FROM_VM is sent fifth at 1060.
			if (!withVm && REST_COMPONENTS[i].equals("VM")) {
				continue;
			}
			String[] reply = http("POST", base + "/data/event", "{\"transactionID\":\"" + transactionID + "\",\"componentID\":\"" + component
					+ "\",\"componentType\":\"" + REST_COMPONENTS[i] + "\",\"eventType\":\"" + REST_EVENTS[i] + "\",\"timestamp\":\""
					+ (start + i * stepMs) + "\",\"sequenceNumber\":" + sequence++ + "}");
			if (!reply[0].equals("201")) {
				throw new IllegalStateException("event refused: " + reply[1]);
			}
		}
	}

	/** Runs a query on the test database and returns the first column of the first row */
	public static String queryOne(String sql) throws Exception {
		// dbUrl is set only by start(), which must have run first. The user and password are
		// appended to the URL.
		try (Connection c = DriverManager.getConnection(dbUrl + ";user=ppm;password=ppm");
				Statement s = c.createStatement(); ResultSet rs = s.executeQuery(sql)) {
			// Returns null when the query gives no rows.
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/** Runs an update on the test database */
	public static int update(String sql) throws Exception {
		try (Connection c = DriverManager.getConnection(dbUrl + ";user=ppm;password=ppm");
				Statement s = c.createStatement()) {
			return s.executeUpdate(sql);
		}
	}
}
