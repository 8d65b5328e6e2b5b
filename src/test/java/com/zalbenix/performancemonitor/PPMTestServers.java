package com.zalbenix.performancemonitor;

import com.jalleria.test.WebApp;
import com.zalbenix.performancemonitor.data.PPMConnectionBuilder;
import com.zalbenix.performancemonitor.dataprocess.PPMDataProcessTimerTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Map;
import java.util.Properties;

import org.apache.derby.drda.NetworkServerControl;

/**
 * Test helper: the web application (WebApp) with the performance monitor pointed at a Derby
 * network server started here on a free loopback port, with a fresh database; plus plain HTTP and
 * SQL calls. The background timer is switched off so the tests run the processing stages themselves.
 */
public final class PPMTestServers {

	private static NetworkServerControl derby;
	private static String dbUrl;
	private static String base;

	private PPMTestServers() {
	}

	/** Starts everything once per JVM and returns the monitor's REST base URL */
	@SuppressWarnings("unchecked")
	public static synchronized String start() throws Exception {
		if (base == null) {
			int port = freePort();
			derby = new NetworkServerControl(InetAddress.getByName("127.0.0.1"), port);
			derby.start(null);
			for (int i = 0; i < 100; i++) {
				try {
					derby.ping();
					break;
				} catch (Exception e) {
					Thread.sleep(100);
				}
			}
			Runtime.getRuntime().addShutdownHook(new Thread(() -> {
				try {
					derby.shutdown();
				} catch (Exception e) {
					// the JVM is ending
				}
			}));
			String dbName = new File("target/ppm-derby/PPMdb-" + System.currentTimeMillis()).getAbsolutePath();
			String connection = "jdbc:derby://127.0.0.1:" + port;
			dbUrl = connection + "/" + dbName;

			String app = WebApp.start();
			PPMDataProcessTimerTask.PROCESSES_ENABLED = false;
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

	public static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			return socket.getLocalPort();
		}
	}

	/** Sends a request and returns { status code, body } */
	public static String[] http(String method, String url, String body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod(method);
		if (body != null) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		int code = connection.getResponseCode();
		InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		if (in != null) {
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
		}
		return new String[] { String.valueOf(code), bytes.toString("UTF-8") };
	}

	/** Registers a component with the controller and returns its id */
	public static String register(String type, String deployment, String body) throws Exception {
		String[] reply = http("POST", start() + "/control/" + type + "?server=127.0.0.1&port=80&context=/" + deployment, body);
		if (!reply[0].equals("201")) {
			throw new IllegalStateException("registration failed: " + reply[0] + " " + reply[1]);
		}
		return new org.json.JSONObject(reply[1]).getString("id");
	}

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
		http("POST", base + "/data/transaction", "{\"transactionID\":\"" + transactionID + "\",\"componentID\":\"" + component
				+ "\",\"detail1\":\"REST\",\"detail2\":\"" + endpoint + "\",\"detail3\":\"" + method + "\",\"detail4\":\"\"}");
		int sequence = 1;
		for (int i = 0; i < REST_EVENTS.length; i++) {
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
		try (Connection c = DriverManager.getConnection(dbUrl + ";user=ppm;password=ppm");
				Statement s = c.createStatement(); ResultSet rs = s.executeQuery(sql)) {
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
