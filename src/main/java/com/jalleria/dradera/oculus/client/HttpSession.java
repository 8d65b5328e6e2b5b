/*
 * Sends GetWebRequest and PostWebRequest over HttpURLConnection and turns each reply into an
 * OkResponse, RedirectResponse or ErrorResponse. send asks the request to accept this visitor, and
 * the matching visit opens and configures a connection. Redirect following is then disabled so a
 * 302 comes back as a RedirectResponse, and buildResponse reads the status and the body. The
 * session keeps one cookie: each reply's Set-Cookie replaces it, and configureRequest sends it on
 * later requests, so one instance carries it across calls.
 */
package com.jalleria.dradera.oculus.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;

public class HttpSession implements IWebRequestVisitor {

	static final String HTTP = "http";
	static final String UTF8 = "utf-8";
	static final String LOCATION = "Location";
	static final String SET_COOKIE = "Set-Cookie";
	static final String COOKIE = "Cookie";
	static final String CONTENT_ENCODING = "Content-Encoding";
	static final String CONTENT_TYPE = "Content-Type";
	static final String CONTENT_LENGTH = "Content-Length";
	/**
	 * Sleep step, in milliseconds, between availability checks in checkForBody.
	 */
	static final int POLL_PERIOD = 10;

	String protocol;
	String host;
	int port;
	String path;
	/**
	 * Only the part of the last Set-Cookie header before the first ';' is kept, e.g. "ID=abc;
	 * Path=/" is stored as "ID=abc".
	 */
	String cookie;
	/**
	 * Milliseconds that checkForBody waits with no data available; the constructors set 20.
	 */
	int readTimeout;
	
	public HttpSession(String host, int port, String contextRoot) {
		this(HTTP, host, port, contextRoot);
	}
	
	public HttpSession(String protocol, String host, int port, String contextRoot) {
		setProtocol(protocol);
		setHost(host);
		setPort(port);
		setPath(contextRoot);
		setReadTimeout(20);
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String contextRoot) {
		this.path = contextRoot;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public String getCookie() {
		return cookie;
	}

	//timeout in milliseconds
	public void setReadTimeout(int millis) {
		this.readTimeout = millis;
	}

	/**
	 * Order matters: the request's visit builds and configures the connection, redirect following
	 * is turned off, then it connects and the reply is read.
	 */
	public IWebResponse send(IWebRequest req) throws IOException {
		HttpURLConnection conn = getConnection(req);
		conn.connect();
		return buildResponse(conn);
	}

	@Override
	public Object visit(GetWebRequest get) throws IOException {
		//build the query string
		StringBuilder queryString = new StringBuilder();
		// Example: parameters q="a b" and n="1" give "?q=a+b&n=1&", which trimming turns into
		// "?q=a+b&n=1", in HashMap order. Values are URL-encoded as UTF-8; names are appended
		// unencoded.
		Iterator<String> i = get.getQueryParameterNames();

		if (i.hasNext()) {
			queryString.append('?');
			while (i.hasNext()) {
				String name = i.next();
				queryString.append(name);
				queryString.append("=");
				queryString.append(URLEncoder.encode(get.getQueryParameter(name), UTF8));
				queryString.append("&");
			}
		}

		String query = queryString.toString();
		
		//remove the trailing &
		if (query.length() > 0)
			query = query.substring(0, query.length() - 1);
		
		// With no parameters the query is empty, and the bare context path is requested.
		HttpURLConnection conn = openConnection(path + query);
		return configureRequest(conn, get);
	}

	@Override
	public Object visit(PostWebRequest post) throws IOException {
		// POST always targets the context path. Headers and the cookie are set before the body is
		// written, because getting the output stream starts the request.
		HttpURLConnection conn = openConnection(path);
		configureRequest(conn, post);
		conn.setRequestMethod("POST");
		String body = post.getBody();

		// A null body sends no payload and leaves doOutput off.
		if (body != null) {
			conn.setDoOutput(true);
			conn.setRequestProperty(CONTENT_ENCODING, UTF8);
			OutputStreamWriter osw = new OutputStreamWriter(conn.getOutputStream(),
					UTF8);
			osw.write(body);
			osw.close();
		}

		return conn;
	}

	IWebResponse buildResponse(HttpURLConnection conn) throws IOException {
		IWebResponse response = null;

		// The cookie is captured before the status check, so error and redirect replies also
		// update the session cookie.
		setCookie(conn.getHeaderField(SET_COOKIE));

		int code = conn.getResponseCode();

		// Only a 200 reads a body. Without Content-Length the stream is polled; otherwise up to
		// the stated number of bytes is read.
		if (code == HttpURLConnection.HTTP_OK) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			String contentLength = conn.getHeaderField(CONTENT_LENGTH);
			
			if (contentLength == null) 
				checkForBody(conn.getInputStream(), baos);
			else 
				readBody(conn.getInputStream(), baos, Integer.parseInt(contentLength));

			response = new OkResponse(baos.toString(UTF8), new HeaderSource(conn));
		} else if (code == HttpURLConnection.HTTP_MOVED_TEMP) { 
			try {
				URL url = new URL(conn.getHeaderField(LOCATION));
				response = new RedirectResponse(url.getHost(), url.getPort(), url.getPath());
			} catch (MalformedURLException e) {
				throw new IOException(e.getMessage());
			}
		} else {
			response = new ErrorResponse(code, conn.getResponseMessage());
		}

		return response;
	}

	HttpURLConnection getConnection(IWebRequest req) throws IOException {
		// accept returns Object; the cast holds because both visit methods return the
		// HttpURLConnection they opened.
		HttpURLConnection conn = (HttpURLConnection) req.accept(this);
		// Without this, HttpURLConnection would follow the 302 itself and buildResponse would
		// never see it.
		conn.setInstanceFollowRedirects(false);
		return conn;
	}

	HttpURLConnection openConnection(String path) throws IOException {
		URL url = new URL(protocol, host, port, path);
		return (HttpURLConnection) url.openConnection();
	}

	//used when the content length is unknown
	//wait for response to become available, then read to the end of the stream
	void checkForBody(InputStream is, OutputStream os) throws IOException {
		// Example with readTimeout 20: two empty 10 ms polls end the wait. Any data read resets
		// the counter, so the wait lasts until 20 ms pass with nothing available. Afterwards the
		// stream is read to its end regardless, which blocks until the server closes it.
		byte[] buff = new byte[4000];
		int len;
		int sleepTime = 0;

		while (sleepTime < readTimeout) {
			int available = is.available();
			if (available > 0) {
				while (available > 0) {
					len = is.read(buff, 0, buff.length);
					os.write(buff, 0, len);
					available -= len;
				}
				sleepTime = 0;
			} else {
				try {
					Thread.sleep(POLL_PERIOD);
					sleepTime += POLL_PERIOD;
				} catch (Exception e) {
				}
			}
		}

		while ((len = is.read(buff, 0, buff.length)) != -1) {
			os.write(buff, 0, len);
		}
	}

	void readBody(InputStream is, OutputStream os, int expectedLength) throws IOException {
		byte[] buff = new byte[4000];
		int len;

		// Stops after expectedLength bytes or at end of stream, whichever comes first; a short
		// stream yields a short body without error.
		while (expectedLength > 0) {
			len = is.read(buff);
			if (len >= 0) {
				os.write(buff, 0, len);
				expectedLength -= len;
			} else {
				break;
			}
		}
	}

	HttpURLConnection configureRequest(HttpURLConnection conn, IWebRequest req) {
		// Request headers are applied first, then the session cookie, which replaces any Cookie
		// header the request set.
		for (Iterator<String> i = req.getHeaderNames(); i.hasNext();) {
			String name = i.next();
			conn.setRequestProperty(name, req.getHeader(name));
		}
		
		if (cookie != null)
			conn.setRequestProperty(COOKIE, cookie);

		return conn;
	}

	void setCookie(String contents) {
		if (contents != null) {
			// split always returns at least one element, so elements[0] exists even when there is
			// no ';'.
			String[] elements = contents.split(";");
			this.cookie = elements[0];
		}
	}
	
	/**
	 * OkResponse header lookups go to the connection on demand rather than to a copied map.
	 */
	class HeaderSource implements IHeaderSource {

		HttpURLConnection conn;
		
		HeaderSource(HttpURLConnection conn) {
			this.conn = conn;
		}
		
		@Override
		public String getHeader(String name) {
			return conn.getHeaderField(name);
		}
		
	}
}
