package com.jalleria.dradera.ws.rest;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a user interface shows of one RESTful web service: description, sample body, request
 * content type and the parameters (name and description, in configured order).
 */
public class RestfulWebServiceUIDetails {

	private String description;
	private String body;
	private String contentType;
	/**
	 * LinkedHashMap keeps the order names were first added; adding a name again replaces its
	 * description but keeps its position.
	 */
	private Map<String, String> parameters = new LinkedHashMap<String, String>();

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void addParameter(String name, String description) {
		parameters.put(name, description);
	}

	public Map<String, String> getParameters() {
		// Returns the live map, so changes made by the caller alter these details.
		return parameters;
	}
}
