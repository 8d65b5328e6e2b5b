/*
 * Fills a RestfulResponse from a received HTTP reply: header values go under header/, the raw body
 * always goes to stringBody, and JSON or XML bodies are also parsed into the body object.
 */
package com.zalbenix.restful.client;

import com.zalbenix.restful.RestfulResponse;
import com.zalbenix.restful.SdoJSON;
import com.zalbenix.restful.ssoSupport.ESSOError;
import com.zalbenix.restful.ssoSupport.IStructuredData;
import com.zalbenix.restful.ssoSupport.SDOException;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;
import org.json.XML;

public class ClientResponseSupport {
	public static final String JSON_CONTENT_TYPE = "application/json";
	public static final String XML_CONTENT_TYPE = "application/xml";
	private static final String JSON_CONTENT_TYPE_TAIL = "/json";
	private static final String XML_CONTENT_TYPE_TAIL = "/xml";

	RestfulResponse response;

	public ClientResponseSupport (RestfulResponse response) {
		this.response = response;
	}

	public void setupResponseBody (String contentType, String body) throws SDOException {
		response.setString("stringBody", body);
		// The type is matched by a '/json' or '/xml' substring, so 'application/json;
		// charset=utf-8' is parsed too; a null or other type keeps only stringBody.
		if ((contentType != null) && contentType.contains(JSON_CONTENT_TYPE_TAIL)) {
			response.setFromJSON("body", body);
		} else if ((contentType != null) && contentType.contains(XML_CONTENT_TYPE_TAIL)) {
			try {
				JSONObject jsonObject = XML.toJSONObject(body);
				SdoJSON sdoJson = new SdoJSON();
				IStructuredData bodyObject = response.getObject("body");
				sdoJson.populateFromJSON(bodyObject, jsonObject.toString());
			} catch (Exception e) {
				// A failed XML conversion is recorded as a content error, and stringBody still
				// holds the raw text.
				response.setLastError(ESSOError.HTTP_CONTENT_ERROR, e.getMessage());
			}
		}
	}

	public void setHeaderProperty (String name, String value) throws SDOException {
		// Connection values the server omitted arrive as null and are stored as empty strings.
		if (value == null) {
			value = "";
		}
		response.setString("header/" + name, value);
	}

	public void setHeaderProperty (String name, double value) throws SDOException {
		response.setNumber("header/" + name, value);
	}

	public String convertTimeToDate (long time) {
		// -1 selects the current time; any other value is milliseconds since the epoch, formatted
		// in the default locale and time zone.
		Date date = (time == -1) ? new Date() : new Date(time);
		SimpleDateFormat sdf = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss zzz");
		return sdf.format(date);
	}
}
