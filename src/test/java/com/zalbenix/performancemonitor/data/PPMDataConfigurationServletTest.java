/*
 * Checks that the database settings resource reports the configured Derby client driver and user,
 * and that a PUT changing one field writes a complete database.properties under WEB-INF. The
 * settings it did not change are kept in that file.
 */
package com.zalbenix.performancemonitor.data;

import static org.junit.Assert.assertEquals;

import com.jalleria.test.WebApp;
import com.zalbenix.performancemonitor.PPMTestServers;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import org.json.JSONObject;
import org.junit.Test;

/** Database settings: /dradera/ppm/rest/1/data/config */
public class PPMDataConfigurationServletTest {

	@Test
	public void readsTheSettingsAndWritesThemToDatabaseProperties() throws Exception {
		String url = PPMTestServers.start() + "/data/config";
		JSONObject settings = new JSONObject(PPMTestServers.http("GET", url, null)[1]);
		// Derby's network client driver and user "ppm" are the settings this test server is
		// configured with.
		assertEquals("org.apache.derby.jdbc.ClientDriver", settings.getString("JDBCDriver"));
		assertEquals("ppm", settings.getString("dbUsername"));

		// The file the PUT writes to, resolved inside the web app's WEB-INF directory.
		File file = new File(WebApp.context().getRealPath("/WEB-INF"), "database.properties");
		try {
			// Only `dbName` is sent, and the reply echoes the new value.
			String[] reply = PPMTestServers.http("PUT", url, "{\"dbName\":\"OtherDb\"}");
			assertEquals("200", reply[0]);
			assertEquals("OtherDb", new JSONObject(reply[1]).getString("dbName"));
			Properties written = new Properties();
			try (InputStream in = new FileInputStream(file)) {
				written.load(in);
			}
			assertEquals("OtherDb", written.getProperty("dbName"));
			// Unchanged settings such as the connection string and password are written as well,
			// taken from the current settings.
			assertEquals(settings.getString("dbConnectionString"), written.getProperty("dbConnectionString"));
			assertEquals("ppm", written.getProperty("dbPassword"));
		} finally {
			// Deleting the file in `finally` keeps the written settings from reaching later tests.
			file.delete();
		}
	}
}
