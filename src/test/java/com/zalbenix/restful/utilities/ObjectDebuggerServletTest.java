/*
 * Tests the HTTP endpoint that reads a StructuredDataObject activity log. Each test starts the web
 * app, turns logging on for a few changes, turns it off in a finally block and then queries the
 * endpoint over loopback. The checks cover table rows, filtering, the tree dump, a missing action,
 * and keeping file paths inside the log folder.
 */
package com.zalbenix.restful.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalleria.test.Loopback;
import com.jalleria.test.WebApp;
import com.zalbenix.restful.StructuredDataObject;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ObjectDebuggerServlet (/objectDebugger) shows an SDO activity log, written through SdoLog, as
 * table rows and an object's JSON as a tree row.
 */
public class ObjectDebuggerServletTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void showsTheActivityLogAsTableAndTreeRows() throws Exception {
		String base = WebApp.start();
		String log = new File(folder.getRoot(), "sdo.log").getPath();
		StructuredDataObject sdo = new StructuredDataObject();
		try {
			// Logging is switched off in the finally block even if a setter throws, so the object
			// stops writing before the servlet reads the file.
			sdo.setActivityLogFile(log, "CD", true);
			sdo.setString("order/item", "widget");
			sdo.setNumber("order/qty", 3);
		} finally {
			sdo.setActivityLogFile(log, "", false);
		}

		// The full path holds separators, so it is URL-encoded as a query value.
		String file = URLEncoder.encode(log, "UTF-8");
		JSONArray table = new JSONObject(Loopback.call("GET", base + "/objectDebugger?action=table&file=" + file, null).body)
				.getJSONArray("table");
		// The two changes give two rows, and row 1 is the setNumber call; 3 is logged as 3.0.
		assertEquals(2, table.length());
		JSONArray row = table.getJSONArray(1);
		assertEquals("2", row.getString(0));
		assertEquals("ChangeData", row.getString(2));
		assertEquals(sdo.hashCode() + ".setNumber", row.getString(3));
		assertEquals("<order/qty>,<3.0>", row.getString(4));
		JSONArray filtered = new JSONObject(Loopback.call("GET",
				base + "/objectDebugger?action=table&filter=setString&file=" + file, null).body).getJSONArray("table");
		// The filter keeps only the setString row.
		assertEquals(1, filtered.length());

		// Dumps are numbered within their timestamp, and both changes may fall in the same millisecond.
		String timestamp = row.getString(1);
		// If both rows share a timestamp, the setNumber dump is the second in it, so seqnum is 2;
		// otherwise it is 1.
		int seqnum = table.getJSONArray(0).getString(1).equals(timestamp) ? 2 : 1;
		JSONObject tree = new JSONObject(Loopback.call("GET", base + "/objectDebugger?action=tree&seqnum=" + seqnum + "&file="
				+ URLEncoder.encode(log + ".objdbg", "UTF-8") + "&timestamp=" + URLEncoder.encode(timestamp, "UTF-8")
				+ "&hashcode=" + sdo.hashCode(), null).body);
		assertEquals("{\"order\":{\"item\":\"widget\",\"qty\":3}}", tree.getString("json"));

		Loopback.Reply noAction = Loopback.call("GET", base + "/objectDebugger?file=" + file, null);
		assertEquals(400, noAction.status);
		assertTrue(noAction.body.contains("action must be specified"));
	}

	@Test
	public void keepsTheFileInsideTheActivityLogFolder() throws Exception {
		String base = WebApp.start();
		String log = new File(folder.newFolder("logs"), "sdo.log").getPath();
		File other = folder.newFile("other.log");
		Files.write(other.toPath(), "2020~ChangeData~1.setString~<a>".getBytes(StandardCharsets.UTF_8));
		StructuredDataObject sdo = new StructuredDataObject();
		try {
			sdo.setActivityLogFile(log, "C", true);
			sdo.setString("order/item", "widget");
		} finally {
			sdo.setActivityLogFile(log, "", false);
		}

		Loopback.Reply outside = Loopback.call("GET",
				base + "/objectDebugger?action=table&file=" + URLEncoder.encode(other.getPath(), "UTF-8"), null);
		// other.log sits outside the logs folder, so it is refused even though its content looks
		// like a log line.
		assertEquals(403, outside.status);
		JSONArray byName = new JSONObject(Loopback.call("GET", base + "/objectDebugger?action=table&file=sdo.log", null).body)
				.getJSONArray("table");
		// A bare file name resolves inside the log folder and finds the single setString row.
		assertEquals(1, byName.length());
	}
}
