package com.jalleria.dradera.licenceserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalleria.dradera.licenceserver.clientapi.Licensing;
import com.jalleria.dradera.licenceserver.clientapi.states.UnlicencedAfterLicenceAttemptState;
import com.jalleria.dradera.siteid.Generate;
import com.jalleria.test.WebApp;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import javax.servlet.ServletContext;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The licence server from the program's start: the licence file cannot be decrypted, so the
 * listener publishes the refusal and no licence server runs.
 */
public class LicenceServerStartTest {

	private static final String REFUSAL = "cannot be decrypted";
	private static String ops;

	@BeforeClass
	public static void start() throws Exception {
		ops = WebApp.start() + "/licenceserver/rest/operations";
	}

	@Test
	public void listenerPublishesTheRefusalAndNoController() throws Exception {
		ServletContext sc = WebApp.context();
		assertTrue(String.valueOf(sc.getAttribute("error")), String.valueOf(sc.getAttribute("error")).contains(REFUSAL));
		assertNull(sc.getAttribute("lsci"));
	}

	@Test
	public void restOperationsAnswerWithoutALicence() throws Exception {
		// every operation that needs the controller fails, as no controller could be made
		for (String get : new String[] { "/status", "/usage", "/usage/someone", "/details/1", "/configuration" }) {
			assertEquals(get, 500, call("GET", get, null, null)[0]);
		}
		for (String post : new String[] { "/start", "/stop", "/revoke" }) {
			assertEquals(post, 500, call("POST", post, "application/json", "1")[0]);
		}
		String boundary = "b0undary";
		String multipart = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"lic1.enc\"\r\n"
				+ "Content-Type: application/octet-stream\r\n\r\nnot a licence\r\n--" + boundary + "--\r\n";
		assertEquals(500, call("POST", "/upload", "multipart/form-data; boundary=" + boundary, multipart)[0]);
		assertEquals(400, call("GET", "/details/abc", null, null)[0]);

		Object[] health = call("GET", "/healthCheck", null, null);
		assertEquals(500, health[0]);
		assertEquals("{\"status\": \"Server is not running\"}", health[1]);
	}

	@Test
	public void siteOperationAnswersThisMachinesSiteId() throws Exception {
		Object[] site = call("GET", "/site", null, null);
		assertEquals(200, site[0]);
		assertEquals("{\"site\": \"" + new Generate().getSiteId() + "\"}", site[1]);
	}

	@Test
	public void licensingClientFindsNoLicenceServer() throws Exception {
		// the licence port of the program's licence file; its default, as the file cannot be read
		Licensing client = Licensing.createInterface(InetAddress.getByName("127.0.0.1"), 5434);
		assertFalse(client.licence("GATEWAY", "RUN", "tester", "S1", "", false));
		assertFalse(client.isLicenced());
		assertEquals(UnlicencedAfterLicenceAttemptState.STATE_NAME, client.getStateName());
		assertTrue(client.getReason(), client.getReason().contains("refused"));
		client.close();
	}

	/** @return the status code and the body */
	private static Object[] call(String method, String path, String contentType, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(ops + path).openConnection();
		c.setRequestMethod(method);
		if (body != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", contentType);
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		int code = c.getResponseCode();
		InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
		String text = "";
		if (in != null) {
			try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
				text = s.hasNext() ? s.next() : "";
			}
		}
		return new Object[] { code, text };
	}
}
