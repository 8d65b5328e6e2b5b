/*
 * Sends one RESTful request over HttpURLConnection and fills a RestfulResponse from the reply.
 * send reads URL, method, headers, cookies, credentials and body from the request through
 * ClientRequestSupport, opens a connection (through a proxy when one is named), sets all request
 * properties, writes any PUT or POST body, then reads the reply and passes status, headers and
 * body to ClientResponseSupport in buildResponse. Failures inside send are caught and recorded on
 * both the request and the response rather than thrown. The public helpers that touch the
 * connection field expect send to have opened it first.
 */
package com.zalbenix.restful.client;

import com.zalbenix.restful.RestfulRequest;
import com.zalbenix.restful.RestfulResponse;
import com.zalbenix.restful.ssoSupport.ESSOError;
import com.zalbenix.restful.ssoSupport.IStructuredData;
import com.zalbenix.restful.ssoSupport.SDOException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.util.Vector;

import org.apache.commons.codec.binary.Base64;

/**
 * HttpClient implements the IRestfulClient interface as a wrapper around Java HttpUrlConnection. It is used to
 * provide HTTP(s) bridging facility to send RESTful requests to an external server and receive the server RESTful
 * responses.
 */
public class HttpClient implements IRestfulClient {
	//+---------------+
	//|   c o n s t a n t s   |
	//+---------------+
	public static final int DEFAULT_PROXY_PORT = 80;
	public static final String REQUEST_HEADER_AUTHORIZATION = "Authorization";
	public static final String REQUEST_HEADER_CHARSET = "charset";
	public static final String REQUEST_HEADER_CONTENT_LENGTH = "Content-Length";
	public static final String REQUEST_HEADER_CONTENT_TYPE = "Content-Type";
	public static final String REQUEST_HEADER_COOKIE = "Cookie";
	public static final String REQUEST_HEADER_DATE = "Date";
	public static final String REQUEST_HEADER_PROXY_AUTHORIZATION = "Proxy-Authorization";
	public static final String REQUEST_HEADER_USER_AGENT = "User-Agent";
	public static final String RESPONSE_HEADER_CONTENT_ENCODING = "Content-Encoding";
	public static final String RESPONSE_HEADER_CONTENT_LENGTH = "Content-Length";
	public static final String RESPONSE_HEADER_CONTENT_TYPE = "Content-Type";
	public static final String RESPONSE_HEADER_DATE = "Date";
	public static final String RESPONSE_HEADER_EXPIRES = "Expires";
	public static final String RESPONSE_HEADER_SERVER = "Server";
	public static final String RESPONSE_HEADER_SET_COOKIE = "Set-Cookie";
	public static final String RESPONSE_HEADER_LOCATION = "Location";
	/**
	 * Used when the request header has no Content-Type entry; it also makes the request body go
	 * out as JSON.
	 */
	public static final String DEFAULT_CONTENT_TYPE = "application/json";
	public static final String XML_CONTENT_TYPE = "application/xml";

	private RestfulRequest request;
	private RestfulResponse response;
	/**
	 * Opened anew by each send and then shared by setRequestHeaderProperties, setAuthorization,
	 * setProxyAuthorization, getRequestBody and buildResponse.
	 */
	private HttpURLConnection connection;
	/**
	 * Bound to one request, so setRequest rebuilds it to keep header lookups reading the current
	 * request.
	 */
	private ClientRequestSupport requestSupport;
	/**
	 * Encodes the written body, decodes the reply and is sent as the charset request property.
	 */
	private String charset = "UTF-8";

	/**
	* Client constructor for creating the client wrapper for the specified request.
	*/
	public HttpClient(RestfulRequest request) {
		this.request = request;
		// One response object serves every send on this client; send clears it at the start of
		// each call.
		this.response = new RestfulResponse();
		this.requestSupport = new ClientRequestSupport(request);
	}

	@Override
	public RestfulResponse getResponse() {
		return this.response;
	}

	@Override
	public void setResponse(RestfulResponse response) {
		this.response = response;
	}

	@Override
	public RestfulRequest getRequest() {
		return this.request;
	}

	@Override
	public void setRequest(RestfulRequest request) {
		this.request = request;
		this.requestSupport = new ClientRequestSupport(request);
	}

	/**
	* Create a HTTP client connection for the specified URL to service the request.
	*/
	@Override
	public void send() {
		try {
			// Clear the response first.
			if (response != null) {
				// Cleared before any check below, so even the early returns start from an emptied
				// response.
				response.clearLocal();
			}
			String urlString = requestSupport.getURLWithQueryString();
			if (urlString.length() == 0) {
				setLastError(ESSOError.PROPERTY_NOT_FOUND, "No URL specified");				
				return;
			}

			// A malformed URL or one with a protocol Java does not know throws here and is
			// recorded as a connection error by the catch below.
			URL url = new URL(urlString);

			// Is the protocol specified in the URL supported?
			String protocol = requestSupport.getProtocol();
			if (!protocol.equals("https") && !protocol.equals("http")) {
				setLastError(ESSOError.HTTP_PROTOCOL_NOT_SUPPORTED, urlString);				
				return;
			}

			Proxy proxy = getProxy();
			if (proxy != null) {
				connection = (HttpURLConnection)url.openConnection(proxy);
			} else {
				connection = (HttpURLConnection)url.openConnection();
			}

			// Headers and method must be set before getOutputStream or getResponseCode connect,
			// since request properties cannot be changed afterwards; on false the error is already
			// recorded.
			if (!setRequestHeaderProperties()) {
				return;
			}

			// These run after the header loop, so when credentials are given they replace any
			// Authorization or Proxy-Authorization entry copied from the header.
			setAuthorization();
			setProxyAuthorization();

			String method = requestSupport.getMethod();
			// Methods that pass setRequestMethod but are not GET, PUT, POST or DELETE, such as
			// HEAD, are rejected below before the reply is read.
			if (method.equals("PUT") || method.equals("POST")) {
				String requestBody = getRequestBody();
				if (requestBody.length() > 0) {
					// getRequestBody has already enabled output and set Content-Length, which must
					// happen before getOutputStream connects.
					OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream(), charset);
					writer.write(requestBody);
					writer.flush();
					writer.close();
				}
			} else if (!method.equals("GET") && !method.equals("DELETE")){
				setLastError(ESSOError.HTTP_METHOD_NOT_SUPPORTED, ""+method);
				return;
			}

			String responseBody = "";
			// For GET and DELETE this call performs the whole exchange; for a written body it
			// completes it.
			int responseCode = connection.getResponseCode();
			if (responseCode >= 200 && responseCode < 300) {
				// OK
				InputStream is = connection.getInputStream();
				responseBody = readResponseStream(is);
			} else {
				// Error
				setLastError(ESSOError.HTTP_RESPONSE_ERROR, ""+responseCode);				
				// The error body is read only when the server declares a positive Content-Length,
				// so an error reply without that header keeps an empty body.
				if (connection.getContentLength() > 0) {
					InputStream is = connection.getErrorStream();
					responseBody = readResponseStream(is);
				}
			}
			// Runs for success and error replies alike, so the status and headers are recorded
			// either way.
			buildResponse(responseBody);

		} catch (Exception e) {
			// Any exception, including SDOException from header lookups and IO failures, ends
			// here, so callers must check the last error rather than expect a throw.
			setLastError(ESSOError.HTTP_CONNECTION_ERROR, e.getMessage());				
		}
	}

	/**
	 * Decodes the whole stream with the client charset and closes it; a null stream, which
	 * getErrorStream can return, yields an empty string.
	 */
	private String readResponseStream (InputStream is) throws IOException {
		String retVal = "";

		InputStreamReader isr = (is != null) ? new InputStreamReader(is, charset) : null;
		BufferedReader reader = (isr != null) ? new BufferedReader(isr) : null;
		if (reader != null) {
			StringBuffer buffer = new StringBuffer();
			// One-character buffer: the stream is read a character at a time.
			char[] chars = { 1024 };
			while(reader.read(chars) > 0){
				buffer.append(chars);
			}
			reader.close();
			retVal = buffer.toString();
		}
		if (isr != null) {
			isr.close();
		}
		return retVal;
	}

	/**
	* Create a proxy connection if a proxy server is specified to service the request.
	*/
	public Proxy getProxy () throws SDOException {
		// Returns null when no proxyServer header is set; proxyPort defaults to 80 and is
		// truncated to an int, so 8080.7 gives 8080.
		Proxy proxy = null;
		String proxyHost = requestSupport.getStringHeaderProperty("proxyServer", "");
		if (proxyHost.length() > 0) {
			Double proxyPort = requestSupport.getNumberHeaderProperty("proxyPort", DEFAULT_PROXY_PORT);
			proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort.intValue()));
		}
		return proxy;
	}

	/**
	* Add any proxy authorization info to the HTTP request.
	*/
	public void setProxyAuthorization () throws SDOException {
		String proxyUser = requestSupport.getStringHeaderProperty ("proxyUser", "");
		if (proxyUser.length() > 0) {
			String proxyPassword = requestSupport.getStringHeaderProperty ("proxyPassword", "");
			String userPassword = proxyUser + ":" + proxyPassword;
			// Basic credentials are user:password in Base64 using the platform default byte
			// encoding; an empty password still sends 'user:'.
			String encodedString = new String(Base64.encodeBase64(userPassword.getBytes()));
			connection.setRequestProperty(REQUEST_HEADER_PROXY_AUTHORIZATION, "Basic " + encodedString);
		}
	}

	/**
	* Add any authorization info to the HTTP request.
	*/
	public void setAuthorization () throws SDOException {
		String challengeId = requestSupport.getStringHeaderProperty ("challengeID", "");
		String challengeSecret = requestSupport.getStringHeaderProperty ("challengeSecret", "");
		// Only a non-empty challengeID turns this on; a secret alone sends nothing.
		if (challengeId.length() > 0) {
			String idSecret = challengeId + ":" + challengeSecret;
			String encodedString = new String(Base64.encodeBase64(idSecret.getBytes()));
			connection.setRequestProperty(REQUEST_HEADER_AUTHORIZATION, "Basic " + encodedString);
		}
	}

	/**
	* Set up the header properties for the http URL connection.
	*/
	public boolean setRequestHeaderProperties () throws SDOException {
		// The timeout header number is truncated and used as milliseconds; 0, the default when
		// absent, means no connect limit, and reading is not bounded here.
		int timeout = requestSupport.getTimeout();
		connection.setConnectTimeout(timeout);

		// Add all the fields in the header.
		IStructuredData header = request.getObject("header");
		IStructuredData headerNames = header.getNames("");
		int count = headerNames.getCount("");
		// getNames lists keys from 1, hence the j + 1 index.
		for (int j = 0; j < count; j++) {
			String name = headerNames.getString("[" + (j + 1) + "]");
			// Every other header entry except the proxy password and challenge secret is sent as a
			// request property, including control entries such as url or timeout. Later explicit
			// settings overwrite entries with the same name.
			if (!name.equals("parameters") && !name.equals("cookies")
					&& !name.equals("proxyPassword") && !name.equals("challengeSecret")) {
				String value = header.getString(name);
				connection.setRequestProperty(name, value);
			}
		}
		// Set after the loop so a Content-Type is sent even when the header has none.
		String contentType = requestSupport.getStringHeaderProperty(REQUEST_HEADER_CONTENT_TYPE, DEFAULT_CONTENT_TYPE);
		connection.setRequestProperty(REQUEST_HEADER_CONTENT_TYPE, contentType);
		connection.setRequestProperty(REQUEST_HEADER_USER_AGENT, requestSupport.getUserAgent());
		// -1 stamps the request with the current time.
		connection.setRequestProperty(REQUEST_HEADER_DATE, requestSupport.convertTimeToDate(-1));

		Vector<String[]> cookies = requestSupport.getCookieNameValues();
		StringBuffer cookieBuffer = new StringBuffer();
		for (int j = 0; j < cookies.size(); j++) {
			String[] nameValue = cookies.get(j);
			String separator = (cookieBuffer.length() > 0) ? "; " : "";
			// Pairs are joined into one Cookie header, e.g. a=1 and b=2 give 'a=1; b=2', with
			// names and values sent unencoded.
			cookieBuffer.append(separator + nameValue[0] + "=" + nameValue[1]);
		}
		if (cookieBuffer.length() > 0) {
			connection.setRequestProperty(REQUEST_HEADER_COOKIE, cookieBuffer.toString());
		}

		String method = requestSupport.getMethod();
		try {
			// A method HttpURLConnection does not accept, such as PATCH, throws here, is recorded
			// as a connection error and makes send stop.
			connection.setRequestMethod(method);
			return true;
		} catch (ProtocolException e) {
			setLastError(ESSOError.HTTP_CONNECTION_ERROR, e.getMessage());				
		}
		return false;
	}

	/**
	* Set up the request body the HTTP client.
	*/
	public String getRequestBody () throws SDOException {
		String bodyText = "";

		// Convert the request body to JSON or XML as specified in the Content-Type.
		String contentType = requestSupport.getStringHeaderProperty(REQUEST_HEADER_CONTENT_TYPE, DEFAULT_CONTENT_TYPE);
		bodyText = requestSupport.getBodyAsString(contentType);
		// Without an open connection the body is only computed; Content-Length is the string's
		// character count.
		if (bodyText.length() > 0 && connection != null) {
			connection.setDoOutput(true);
			connection.setRequestProperty(REQUEST_HEADER_CHARSET, charset);
			connection.setRequestProperty(REQUEST_HEADER_CONTENT_LENGTH, "" + bodyText.length());
		}
		return bodyText;
	}

	/**
	* Build the response from the HTTP client.
	*/
	public void buildResponse (String responseBody) throws SDOException {
		ClientResponseSupport responseSupport = new ClientResponseSupport(response);
		try {
			// The reply has already arrived, so this reads the same status send saw.
			int responseCode = connection.getResponseCode();
			response.setStatus("" + responseCode);

			String cookie = connection.getHeaderField(RESPONSE_HEADER_SET_COOKIE);
			if (cookie != null) {
				// Only the name and value before the first ';' are kept, e.g. 'sid=abc; Path=/'
				// gives name sid and value abc.
				String[] elements = cookie.split(";")[0].split("=", 2);
				String name = elements[0];
				String value = (elements.length > 1) ? elements[1] : "";
				response.setCookie(name, value, "");
			}

			responseSupport.setHeaderProperty(RESPONSE_HEADER_CONTENT_ENCODING,
					connection.getContentEncoding());
			// When the server omits them, the content length is -1 and date or expiration is 0,
			// which formats as the epoch.
			responseSupport.setHeaderProperty(RESPONSE_HEADER_CONTENT_LENGTH, connection.getContentLength());
			responseSupport.setHeaderProperty(RESPONSE_HEADER_CONTENT_TYPE, connection.getContentType());
			responseSupport.setHeaderProperty(RESPONSE_HEADER_DATE, responseSupport.convertTimeToDate(connection.getDate()));
			responseSupport.setHeaderProperty(RESPONSE_HEADER_EXPIRES, responseSupport.convertTimeToDate(connection.getExpiration()));
			responseSupport.setHeaderProperty(RESPONSE_HEADER_SERVER, 
					connection.getHeaderField(RESPONSE_HEADER_SERVER));

			String contentType = connection.getContentType();
			// The body is parsed by the reply's own Content-Type, not the requested one.
			responseSupport.setupResponseBody(contentType, responseBody);
		} catch (IOException e) {
			setLastError(ESSOError.HTTP_CONNECTION_ERROR, e.getMessage());				
		}
	}
	
	private void setLastError(ESSOError error, String messageSuffix) {
		// Written to both objects so callers holding either one see the failure.
		request.setLastError(error, messageSuffix);
		response.setLastError(error, messageSuffix);
	}
}
