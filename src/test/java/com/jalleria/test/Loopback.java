package com.jalleria.test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.derby.drda.NetworkServerControl;

import stubkernel.TerminalKernel;

/**
 * Test helper: servers and calls on this machine's loopback: a free port, one Derby network server
 * per test JVM, stand-in terminal kernels, and plain HTTP calls.
 */
public final class Loopback {

	/**
	 * JDBC URL base, set only once the server answers; null before.
	 */
	private static String derby;

	private Loopback() {
	}

	/** A port no server listens on now */
	public static int freePort() throws IOException {
		// Port 0 lets the OS choose. The socket is closed before returning, so another process may
		// take the port in between.
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/**
	 * Starts a Derby network server on a free loopback port (its home a new temporary folder) if it is
	 * not running yet and returns its JDBC URL base, e.g. jdbc:derby://127.0.0.1:12345
	 */
	public static synchronized String derby() throws Exception {
		if (derby == null) {
			// Set before the server starts so its databases go into a new empty folder each JVM.
			System.setProperty("derby.system.home", Files.createTempDirectory("derby").toString());
			int port = freePort();
			NetworkServerControl server = new NetworkServerControl(InetAddress.getByName("127.0.0.1"), port);
			server.start(null);
			// The server starts in the background. It is pinged every 50 ms, about 100 times
			// (around 5 s), and the last failure is rethrown.
			for (int i = 0; ; i++) {
				try {
					server.ping();
					break;
				} catch (Exception e) {
					if (i > 100) {
						throw e;
					}
					Thread.sleep(50);
				}
			}
			// Stops the server when the JVM ends; failures then are ignored.
			Runtime.getRuntime().addShutdownHook(new Thread(() -> {
				try {
					server.shutdown();
				} catch (Exception e) {
					// the JVM is ending
				}
			}));
			derby = "jdbc:derby://127.0.0.1:" + port;
		}
		return derby;
	}

	/** Starts a stand-in terminal kernel on a free port with the given settings (name, value, ...) */
	public static TerminalKernel terminalKernel(String... settings) throws IOException {
		Properties p = new Properties();
		// A default of 0 lets the kernel pick a free port; a "port" pair in settings overrides it.
		// Settings must come in pairs, or the loop reads past the end.
		p.setProperty("port", "0");
		for (int i = 0; i < settings.length; i += 2) {
			p.setProperty(settings[i], settings[i + 1]);
		}
		return new TerminalKernel(p).start();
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
					// Names match without regard to case; the first value of the first match is
					// returned.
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
		// getFile keeps both path and query.
		StringBuilder request = new StringBuilder(method + " " + u.getFile() + " HTTP/1.0\r\n");
		// The URL must carry an explicit port; getPort() gives -1 otherwise.
		request.append("Host: ").append(u.getHost()).append(':').append(u.getPort()).append("\r\n");
		for (int i = 0; i < headers.length; i += 2) {
			request.append(headers[i]).append(": ").append(headers[i + 1]).append("\r\n");
		}
		if (body != null) {
			// Any non-null body, even "", sends a Content-Length.
			request.append("Content-Length: ").append(content.length).append("\r\n");
		}
		request.append("\r\n");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (Socket socket = new Socket(u.getHost(), u.getPort())) {
			socket.setSoTimeout(30000);
			OutputStream out = socket.getOutputStream();
			// The head goes out as ISO-8859-1 and the body as UTF-8.
			out.write(request.toString().getBytes(StandardCharsets.ISO_8859_1));
			out.write(content);
			out.flush();
			InputStream in = socket.getInputStream();
			byte[] buffer = new byte[4096];
			int n;
			// Under HTTP/1.0 the server closes after answering, so reading to end of stream gets
			// the whole answer. The 30 s timeout ends a wait on a server that keeps the connection
			// open.
			while ((n = in.read(buffer)) > 0) {
				bytes.write(buffer, 0, n);
			}
		}
		String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
		// The answer must contain a blank line, or the substring below throws.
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
