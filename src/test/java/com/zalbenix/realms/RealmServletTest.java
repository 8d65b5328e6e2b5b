/*
 * Posts a JSON list of users to the realms servlet, then checks both the realm file written to the
 * path named in the app configuration and the list the servlet returns on GET. Each file line has
 * the form name:OBF:...,roles. A list that cannot be read is refused with 400 and leaves the file
 * unchanged.
 */
package com.zalbenix.realms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalleria.test.Loopback;
import com.jalleria.test.WebApp;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.eclipse.jetty.util.security.Password;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * RealmServlet (/realms) writes the posted users to its realm file with obfuscated passwords and
 * reads them back.
 */
public class RealmServletTest {

	@Test
	public void writesAndReadsTheRealmFile() throws Exception {
		String base = WebApp.start();
		@SuppressWarnings("unchecked")
		Map<String, Object> config = (Map<String, Object>) WebApp.context().getAttribute("AppConfig");
		File realm = new File(config.get("dradera.applicationConnector.webServices.realmFile").toString());
		try {
			// Two users are posted, so the file should hold two lines in the same order.
			assertEquals(200, Loopback.call("POST", base + "/realms/",
					"[{\"name\":\"ann\",\"password\":\"pw1\",\"roles\":\"admin\"},{\"name\":\"bob\",\"password\":\"pw2\",\"roles\":\"user\"}]",
					"Content-Type", "application/json").status);
			List<String> lines = Files.readAllLines(realm.toPath(), StandardCharsets.UTF_8);
			assertEquals(2, lines.size());
			// The line's text is the assertion message, so a failed check shows what was written.
			assertTrue(lines.get(0), lines.get(0).startsWith("ann:OBF:") && lines.get(0).endsWith(",admin"));

			JSONArray users = new JSONArray(Loopback.call("GET", base + "/realms/", null).body);
			JSONObject bob = users.getJSONObject(1);
			assertEquals("bob", bob.getString("name"));
			assertEquals("user", bob.getString("roles"));
			// `encodedPassword` is returned without its "OBF:" prefix. The test adds the prefix
			// back so that Jetty's Password can decode "pw2".
			assertEquals("pw2", Password.deobfuscate("OBF:" + bob.getString("encodedPassword")));

			// a list the servlet cannot read (a user without a password) leaves the file as it was
			assertEquals(400, Loopback.call("POST", base + "/realms/", "[{\"name\":\"cid\",\"password\":\"pw3\",\"roles\":\"user\"},{\"name\":\"dan\",\"roles\":\"user\"}]",
					"Content-Type", "application/json").status);
			// The refused list contains a valid first user ("cid"), yet the file keeps exactly its
			// earlier lines, so nothing from the list is written.
			assertEquals(lines, Files.readAllLines(realm.toPath(), StandardCharsets.UTF_8));
		} finally {
			// Removing the realm file in `finally` keeps the users from reaching other tests.
			realm.delete();
		}
	}
}
