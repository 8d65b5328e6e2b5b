package com.jalleria.dradera.ws;

import com.jalleria.dradera.gatewaybus.GatewayFixture;
import com.jalleria.dradera.ws.connector.ConnectorInterface;
import com.jalleria.dradera.ws.connector.dradera.KernelConnector;
import com.jalleria.dradera.ws.servlet.WebServicesServlet;
import com.jalleria.test.WebApp;
import com.jalleria.utils.pool.TimedSizedPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Test helper for the web services: the web application as it starts, with its connectors handed
 * the kernel pool of a gateway behind the licence check (GatewayFixture, stand-in kernel), and
 * plain HTTP calls.
 */
public final class WsTestSupport {

	private static GatewayFixture gateway;

	private WsTestSupport() {
	}

	/** Starts the web application and points every web service connector at a licensed kernel pool */
	public static synchronized String start() throws Exception {
		String base = WebApp.start();
		if (gateway == null) {
			gateway = new GatewayFixture(GatewayFixture.config(2, 600, 5));
			setPool(gateway.kernelPool());
		}
		return base;
	}

	/** Hands the connectors back the web application's own pool and stops the gateway */
	public static synchronized void stop() throws Exception {
		if (gateway != null) {
			setPool((TimedSizedPool) WebApp.context().getAttribute("KernelPool"));
			gateway.stop();
			gateway = null;
		}
	}

	public static WebServicesServlet servlet() throws Exception {
		return (WebServicesServlet) WebApp.context().getAttribute("WebServiceServlet");
	}

	private static void setPool(TimedSizedPool pool) throws Exception {
		for (ConnectorInterface c : servlet().getConnectors().values()) {
			((KernelConnector) c).setKernelPool(pool);
		}
	}

	/** One HTTP exchange: status, headers and body as text */
	public static final class Reply {
		public final int status;
		public final Map<String, List<String>> headers;
		public final String body;

		Reply(int status, Map<String, List<String>> headers, String body) {
			this.status = status;
			this.headers = headers;
			this.body = body;
		}

		public String header(String name) {
			for (Map.Entry<String, List<String>> e : headers.entrySet()) {
				if (name.equalsIgnoreCase(e.getKey())) {
					return e.getValue().get(0);
				}
			}
			return null;
		}
	}

	/**
	 * method, url, body (or null), then header name/value pairs. Sent over a plain socket as
	 * HTTP/1.0, so that headers such as Origin go out as given.
	 */
	public static Reply call(String method, String url, String body, String... headers) throws IOException {
		URL u = new URL(url);
		byte[] content = (body == null) ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
		StringBuilder request = new StringBuilder(method + " " + u.getFile() + " HTTP/1.0\r\n");
		request.append("Host: ").append(u.getHost()).append(':').append(u.getPort()).append("\r\n");
		for (int i = 0; i < headers.length; i += 2) {
			request.append(headers[i]).append(": ").append(headers[i + 1]).append("\r\n");
		}
		if (body != null) {
			request.append("Content-Length: ").append(content.length).append("\r\n");
		}
		request.append("\r\n");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (Socket socket = new Socket(u.getHost(), u.getPort())) {
			socket.setSoTimeout(30000);
			OutputStream out = socket.getOutputStream();
			out.write(request.toString().getBytes(StandardCharsets.ISO_8859_1));
			out.write(content);
			out.flush();
			InputStream in = socket.getInputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				bytes.write(buffer, 0, n);
			}
		}
		String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
		int split = text.indexOf("\r\n\r\n");
		String[] head = text.substring(0, split).split("\r\n");
		Map<String, List<String>> replyHeaders = new LinkedHashMap<String, List<String>>();
		for (int i = 1; i < head.length; i++) {
			int colon = head[i].indexOf(':');
			String name = head[i].substring(0, colon).trim();
			if (!replyHeaders.containsKey(name)) {
				replyHeaders.put(name, new ArrayList<String>());
			}
			replyHeaders.get(name).add(head[i].substring(colon + 1).trim());
		}
		return new Reply(Integer.parseInt(head[0].split(" ")[1]), replyHeaders, text.substring(split + 4));
	}
}
