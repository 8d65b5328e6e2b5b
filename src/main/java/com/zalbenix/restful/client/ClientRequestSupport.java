package com.zalbenix.restful.client;

import com.zalbenix.restful.RestfulRequest;
import com.zalbenix.restful.SdoJSON;
import com.zalbenix.restful.SdoPaths;
import com.zalbenix.restful.ssoSupport.ESSOError;
import com.zalbenix.restful.ssoSupport.IStructuredData;
import com.zalbenix.restful.ssoSupport.JSONXML;
import com.zalbenix.restful.ssoSupport.SDOException;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Utility class for HttpClient. Methods in this class help HttpClient to populate and construct HTTP client request
 * object.
 */
public class ClientRequestSupport {
	//
	//  A g e n t   D e f a u l t s
	//
	public String CHARSET = "UTF-8";
	public static final String NGA_USER_AGENT = "ZALBENIX DRADERA Restful Client";
	public static final String JSON_CONTENT_TYPE = "application/json";
	public static final String XML_CONTENT_TYPE = "application/xml";
	private static final String JSON_CONTENT_TYPE_TAIL = "/json";
	private static final String XML_CONTENT_TYPE_TAIL = "/xml";
	//
	//  I n s t a n c e   D a t a
	//
	private RestfulRequest request;
	//
	//  C o n s t r u c t o r s
	//
	public ClientRequestSupport (RestfulRequest request) {
		this.request = request;
	}

	/**
	* Get the protocol used in the HTTP request.
	*/
	public String getProtocol () throws SDOException {
		String urlString = getURL();
		if (urlString.toLowerCase().startsWith("https")) {
			return "https";
		} else if (urlString.toLowerCase().startsWith("http")) {
			return "http";
		} else {
			String[] bits = urlString.split(":");
			return (bits.length > 1) ? bits[0] : "undefined";
		}
	}

	/**
	* Get the timeout option for the HTTP request.
	*/
	public int getTimeout () throws SDOException {
		// The number is truncated to whole milliseconds (1500.9 becomes 1500). A missing header
		// gives 0.
		double timeout = getNumberHeaderProperty("timeout", 0.0);
		return (int)timeout;
	}

	/**
	* Get the URL for the HTTP request.
	*/
	public String getURL () throws SDOException {
		return getStringHeaderProperty ("url", "");
	}

	/**
	* Get the URL for the HTTP request, with its query string and header parameters encoded.
	*/
	public String getURLWithQueryString () throws SDOException {
		// Each query pair is decoded and then re-encoded, so raw and already encoded input both
		// end up encoded once ("a b=c%20d" becomes "a+b=c+d"). A pair without "=" gets an empty
		// value. Only the text between the first and second "?" is kept.
		String urlString =  getURL();
		// Use the URL and convert any query string into parameters.
		if (urlString.contains("?")) {
			StringBuffer sb = new StringBuffer();
			String[] urlParts = urlString.split("\\?", -1);
			String params = urlParts[1];
			for (String param : params.split("&")) {
				String pair[] = param.split("=", 2);
				String name = URLDecode(pair[0]);
				String value = pair.length > 1 ? URLDecode(pair[1]) : "";
				String prefix = sb.length() > 0 ? "&" : "?";
				sb.append(prefix + URLEncode(name) + "=" + URLEncode(value));
			}
			urlString = urlParts[0] + sb.toString();
		}
		// Append any parameters to the URL string if the parameters are specified.
		StringBuffer requestParams = new StringBuffer();
		IStructuredData header = request.getObject("header");
		if (propertyExists(header, "parameters")) {
			IStructuredData parameters = header.getObject("parameters");
			IStructuredData parameterNames = parameters.getNames("");
			// Header parameters continue an existing query with "&", or start one with "?". Name
			// lookup is 1-based.
			String firstChar = urlString.contains("?") ? "&" : "?";
			int count = parameterNames.getCount("");
			for (int j = 1; j <= count; j++) {
				String name = parameterNames.getString("[" + j + "]");
				String value = parameters.getString(name);
				String prefix = (j == 1) ? firstChar : "&";
				requestParams.append(prefix + URLEncode(name) + "=" + URLEncode(value));
			}
		}
		urlString = urlString + requestParams.toString();

		return urlString;
	}

	/**
	* Get the method for the HTTP request.
	*/
	public String getMethod () throws SDOException {
		return getStringHeaderProperty ("method", "GET").toUpperCase();
	}

	/**
	* Get the user agent for the HTTP request.
	*/
	public String getUserAgent () throws SDOException {
		return getStringHeaderProperty ("User-Agent", NGA_USER_AGENT);
	}

	/**
	 * Returns one {name, value} pair per entry under header/cookies, in name order.
	 */
	public Vector<String[]> getCookieNameValues() throws SDOException {
		Vector<String[]> cookies = new Vector<String[]>();
		IStructuredData cookiesObject = request.getObject("header/cookies");
		IStructuredData cokieNames = cookiesObject.getNames("");
		int count = cokieNames.getCount("");
		for (int j = 1; j <= count; j++) {
			String name = cokieNames.getString("[" + j + "]");
			String value = cookiesObject.getString(name);
			cookies.addElement(new String[] {name, value});
		}
		return cookies;
	}

	/**
	* Get the string property from the header object of the request
	*/
	public String getStringHeaderProperty (String name, String defaultValue) throws SDOException {
		// A null default is treated as the empty string.
		String value = (defaultValue != null) ? defaultValue : "";
		IStructuredData header = request.getObject("header");
		if (propertyExists(header, name)) {
			value = header.getString(name);
		}
		return value;
	}

	/**
	* Get the number property from the header object of the request
	*/
	public Double getNumberHeaderProperty (String name, double defaultValue) throws SDOException {
		IStructuredData header = request.getObject("header");
		if (propertyExists(header, name)) {
			return header.getNumber(name);
		}
		return defaultValue;
	}

	/**
	* Join the stringBody entries of the request into one string.
	*/
	public String getAlternativeBody () throws SDOException {
		// The stringBody segments are joined in order with no separator. The index is 1-based.
		if (propertyExists(request, "stringBody")) {
			StringBuffer buffer = new StringBuffer();
			int count = request.getCount("stringBody");
			for (int j = 1; j <= count; j++) {
				buffer.append(request.getString("stringBody(" + j + ")"));
			}
			return buffer.toString();
		} else {
			return "";
		}
	}

	/**
	 * Builds name=value pairs joined by "&" without URL encoding, unlike getURLWithQueryString.
	 */
	public String getParameters () throws SDOException {
		StringBuffer parametersBuffer = new StringBuffer();
		IStructuredData header = request.getObject("header");
		if (propertyExists(header, "parameters")) {
			IStructuredData parameters = header.getObject("parameters");
			IStructuredData parameterNames = parameters.getNames("");
			int count = parameterNames.getCount("");
			for (int j = 1; j <= count; j++) {
				String name = parameterNames.getString("[" + j + "]");
				String value = parameters.getString(name);
				String seperator = (parametersBuffer.length() > 0) ? "&" : "";
				parametersBuffer.append(seperator + name + "=" + value);
			}
		}
		return parametersBuffer.toString();
	}

	/**
	 * The format is chosen by substring, so "application/json; charset=UTF-8" and "text/xml" both
	 * match. An empty body ("{}") or any other content type falls back to stringBody. A failed XML
	 * conversion is recorded on the request, and an empty body is returned.
	 */
	public String getBodyAsString (String contentType) throws SDOException {
		SdoJSON sdoJson = new SdoJSON();
		String jsonString = sdoJson.toJSONString(request.getObject("body"));
		String bodyText = "";
		if (contentType.contains(JSON_CONTENT_TYPE_TAIL) && !jsonString.equals("{}")) {
			bodyText = jsonString;
		} else if (contentType.contains(XML_CONTENT_TYPE_TAIL) && !jsonString.equals("{}")) {
			try {
				JSONXML jsonXml = new JSONXML();
				bodyText = jsonXml.jsonToXml(jsonString);
			} catch (Exception e) {
				request.setLastError(ESSOError.HTTP_CONTENT_ERROR, e.getMessage());
				bodyText = "";
			}
		} else {
			bodyText = getAlternativeBody();
		}
		return bodyText;
	}

	/**
	 * True only when the path lookup reports NO_ERROR; any other result counts as absent.
	 */
	public boolean propertyExists (IStructuredData object, String name) {
		SdoPaths sdoPaths = new SdoPaths();
		ESSOError error = sdoPaths.isPathElementInObject(false, name, object);
		return (error == ESSOError.NO_ERROR);
	}

	/**
	 * -1 means the current time. The output uses the default locale and time zone.
	 */
	public String convertTimeToDate (long time) {
		Date date = (time == -1) ? new Date() : new Date(time);
		SimpleDateFormat sdf = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss zzz");
		return sdf.format(date);
	}

	/**
	 * On failure the error is recorded on the request and the input is returned unchanged.
	 */
	public String URLEncode (String str) {
		try {
			return URLEncoder.encode(str, CHARSET);
		} catch (UnsupportedEncodingException e) {
			request.setLastError(ESSOError.HTTP_URL_ENCODER_ERROR, e.getMessage() + " - " + str);
			return str;
		}
	}

	public String URLDecode (String str) {
		try {
			return URLDecoder.decode(str, CHARSET);
		} catch (UnsupportedEncodingException e) {
			request.setLastError(ESSOError.HTTP_URL_ENCODER_ERROR, e.getMessage() + " - " + str);
			return str;
		} catch (IllegalArgumentException e) {
			return str;
		}
	}
}
