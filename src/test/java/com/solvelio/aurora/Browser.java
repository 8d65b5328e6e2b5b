package com.solvelio.aurora;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Test helper: a browser with its own session cookie, following redirects within the site and
 * logging in through the container's form login.
 */
final class Browser {

	final String base;
	final Map<String, String> headers = new LinkedHashMap<String, String>();
	String cookie;
	int status;
	String body;
	Map<String, List<String>> responseHeaders;

	Browser(String base) {
		this.base = base;
	}

	/** Logs in (form login) through the protected page, and returns that page's body */
	String login(String user, String password, String page) throws IOException {
		get(page);
		post("/j_security_check", "j_username=" + URLEncoder.encode(user, "UTF-8") + "&j_password="
				+ URLEncoder.encode(password, "UTF-8"));
		return body;
	}

	Browser get(String path) throws IOException {
		return request("GET", path, null, null);
	}

	Browser post(String path, String form) throws IOException {
		return request("POST", path, "application/x-www-form-urlencoded", form);
	}

	/** Calls a manager method over JSON-RPC and returns the result (null when the call fails) */
	Object call(String method, Object... params) throws IOException {
		JSONObject req = new JSONObject().put("id", 1).put("method", method).put("params", new JSONArray(params));
		request("POST", "/JSON-RPC", "application/json", req.toString());
		if (status != 200) {
			throw new IOException("HTTP " + status);
		}
		JSONObject answer = new JSONObject(body);
		if (answer.has("fixups")) {
			// jabsorb sends an object met twice once and says where (from the result) it goes again
			JSONArray fixups = answer.getJSONArray("fixups");
			for (int i = 0; i < fixups.length(); i++) {
				JSONArray target = fixups.getJSONArray(i).getJSONArray(0);
				Object parent = answer.get("result");
				for (int j = 0; j < target.length() - 1; j++) {
					parent = step(parent, target.get(j));
				}
				Object value = answer.get("result");
				JSONArray source = fixups.getJSONArray(i).getJSONArray(1);
				for (int j = 0; j < source.length(); j++) {
					value = step(value, source.get(j));
				}
				Object last = target.get(target.length() - 1);
				if (parent instanceof JSONArray) {
					((JSONArray) parent).put(((Number) last).intValue(), value);
				} else {
					((JSONObject) parent).put(String.valueOf(last), value);
				}
			}
		}
		Object result = answer.opt("result");
		return result == JSONObject.NULL ? null : result;
	}

	private static Object step(Object node, Object key) {
		return node instanceof JSONArray ? ((JSONArray) node).get(((Number) key).intValue()) : ((JSONObject) node).get(String.valueOf(key));
	}

	JSONObject rpc(String method, Object... params) throws IOException {
		request("POST", "/JSON-RPC", "application/json",
				new JSONObject().put("id", 1).put("method", method).put("params", new JSONArray(params)).toString());
		return new JSONObject(body);
	}

	Browser request(String method, String path, String contentType, String content) throws IOException {
		String url = path.startsWith("http") ? path : base + path;
		for (int hop = 0; hop < 5; hop++) {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setInstanceFollowRedirects(false);
			c.setRequestMethod(method);
			if (cookie != null) {
				c.setRequestProperty("Cookie", cookie);
			}
			for (Map.Entry<String, String> h : headers.entrySet()) {
				c.setRequestProperty(h.getKey(), h.getValue());
			}
			if (content != null) {
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", contentType);
				try (OutputStream out = c.getOutputStream()) {
					out.write(content.getBytes(StandardCharsets.UTF_8));
				}
			}
			status = c.getResponseCode();
			responseHeaders = c.getHeaderFields();
			String setCookie = c.getHeaderField("Set-Cookie");
			if (setCookie != null && setCookie.startsWith("JSESSIONID=")) {
				cookie = setCookie.split(";", 2)[0];
			}
			InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			if (in != null) {
				byte[] b = new byte[8192];
				int n;
				while ((n = in.read(b)) > 0) {
					buf.write(b, 0, n);
				}
				in.close();
			}
			body = new String(buf.toByteArray(), StandardCharsets.UTF_8);
			if (status != 302 && status != 303) {
				return this;
			}
			url = new URL(new URL(url), c.getHeaderField("Location")).toString();
			method = "GET";
			content = null;
		}
		return this;
	}
}
