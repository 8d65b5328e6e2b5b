package com.jalleria.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test helper: one browser of the Open Client pages and the Aurora portal, with its cookie and its
 * last answer; it connects and posts events over HTTP(S) as the browser's page would, and logs in
 * through the container's form login.
 */
public class Browser {

	/**
	 * Base URL with no trailing slash; paths given to get/post/form start with "/".
	 */
	final String base;
	public String cookie;
	public String userAgent;
	/** Further request headers */
	public final Map<String, String> headers = new LinkedHashMap<String, String>();
	public int status;
	public String location;
	public byte[] bytes;
	public String body;
	HttpURLConnection last;

	public Browser(String base) {
		this.base = base;
	}

	public Browser get(String path) throws IOException {
		return send(path, null, null);
	}

	public Browser post(String path, String json) throws IOException {
		return send(path, "text/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
	}

	/** Posts a form (application/x-www-form-urlencoded) */
	public Browser form(String path, String form) throws IOException {
		return send(path, "application/x-www-form-urlencoded", form.getBytes(StandardCharsets.UTF_8));
	}

	/** Sends a request to a path of the site or to a whole URL */
	public Browser send(String path, String type, byte[] content) throws IOException {
		// A path that starts with "http" is used as a whole URL. This lets follow() pass absolute
		// redirect targets, including ones on the other scheme or port.
		HttpURLConnection c = (HttpURLConnection) new URL(path.startsWith("http") ? path : base + path).openConnection();
		// Redirects are not followed on their own, so each hop's status and Location stay visible;
		// follow() walks them by hand.
		c.setInstanceFollowRedirects(false);
		if (cookie != null) {
			c.setRequestProperty("Cookie", cookie);
		}
		if (userAgent != null) {
			c.setRequestProperty("User-Agent", userAgent);
		}
		for (Map.Entry<String, String> h : headers.entrySet()) {
			c.setRequestProperty(h.getKey(), h.getValue());
		}
		if (content != null) {
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", type);
			try (OutputStream os = c.getOutputStream()) {
				os.write(content);
			}
		}
		// Reading the status sends the request. Status, Location and cookie are all read after it.
		status = c.getResponseCode();
		last = c;
		location = c.getHeaderField("Location");
		String setCookie = c.getHeaderField("Set-Cookie");
		if (setCookie != null) {
			// Only the name=value part of the first Set-Cookie header is kept, and a new one
			// replaces it, so the browser holds a single cookie.
			cookie = setCookie.split(";")[0];
		}
		// Answers of 400 and above come from the error stream, which may be null; bytes and body
		// are then empty.
		InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (in != null) {
			byte[] buff = new byte[4096];
			int n;
			while ((n = in.read(buff)) > 0) {
				out.write(buff, 0, n);
			}
			in.close();
		}
		bytes = out.toByteArray();
		body = new String(bytes, StandardCharsets.UTF_8);
		return this;
	}

	public String header(String name) {
		// Needs a request first, since last is null before one.
		return last.getHeaderField(name);
	}

	/** Follows the redirects of the last answer, as a browser does */
	public Browser follow() throws IOException {
		// At most 5 hops, and only on 302 or 303; any other status stops. Location is resolved
		// against the last URL, so relative targets work.
		for (int hop = 0; hop < 5 && (status == 302 || status == 303); hop++) {
			get(new URL(last.getURL(), location).toString());
		}
		return this;
	}

	/** Logs in (form login) through the protected page and returns that page's body */
	public String login(String user, String password, String page) throws IOException {
		get(page).follow();
		// The container accepts j_security_check only after the protected page was asked for in
		// the same session. The follow then lands on that page.
		form("/j_security_check", "j_username=" + URLEncoder.encode(user, "UTF-8") + "&j_password="
				+ URLEncoder.encode(password, "UTF-8")).follow();
		return body;
	}

	/**
	 * Connects as the small connect page does: the first GET answers the page with the
	 * properties, the second sends them back with the guid. Returns the redirect.
	 */
	public String connect(String path, String params) throws IOException {
		get(path + "?" + params);
		// Takes every 'name': 'value', pair from the page's script; a pair without a trailing
		// comma is not matched. Values are URL-encoded, names are sent as they are.
		assertEquals(body, 200, status);
		assertTrue(body, body.contains("sendRequest()"));
		StringBuilder query = new StringBuilder();
		Matcher m = Pattern.compile("'([^']+)': '([^']*)',").matcher(body);
		while (m.find()) {
			query.append(m.group(1)).append('=').append(URLEncoder.encode(m.group(2), "UTF-8")).append('&');
		}
		// The guid must be all digits.
		m = Pattern.compile("guid: '([0-9]+)'").matcher(body);
		assertTrue(body, m.find());
		get(path + "?" + query + "guid=" + m.group(1));
		return location;
	}

	/** Connects, opens the session page it redirects to and returns that page's path. */
	public String open(String path, String params) throws IOException {
		// Fails unless the second connect answer redirects.
		String location = connect(path, params);
		assertNotNull(body, location);
		String session = location.substring(location.indexOf('/', location.indexOf("//") + 2));
		get(session);
		assertEquals(body, 200, status);
		return session;
	}

	/** The serial number of the session page or of a JSON answer. */
	public static String serial(String text) {
		// Matches serialNumber='123' on the page or 'ser':'123' in JSON; the first match wins.
		Matcher m = Pattern.compile("(?:serialNumber='|'ser':')([0-9]+)'").matcher(text);
		assertTrue(text, m.find());
		return m.group(1);
	}

	/** Posts events with the serial number of the last answer. */
	public Browser events(String session, String... events) throws IOException {
		// The events are joined as raw JSON texts. The serial is taken from the last body, so that
		// answer must carry one.
		post(session, "{\"ser\":\"" + serial(body) + "\",\"events\":[" + String.join(",", events) + "]}");
		assertEquals(body, 200, status);
		return this;
	}
}
