/*
 * Holds the kernel's record of one operator's web session; it cannot change once built.
 * ResumeSessionServlet compares jsessionId with the current HTTP session id and serverContextURI
 * with its own base URI plus context path, and redirects when they differ.
 */
package com.solvelio.aurora.session.dto;

import java.io.Serializable;

/**
 * The record of an operator's Aurora web session as the kernel keeps it.
 */
public class AuroraSession implements Serializable {

	private static final long serialVersionUID = -2148245406164404467L;

	private final String operatorId;
	private final String serverContextURI;
	private final String jsessionId;

	public AuroraSession(String operatorId, String serverContextURI, String jsessionId) {
		this.operatorId = operatorId;
		this.serverContextURI = serverContextURI;
		this.jsessionId = jsessionId;
	}

	public String getOperatorId() {
		return operatorId;
	}

	public String getServerContextURI() {
		return serverContextURI;
	}

	public String getJsessionId() {
		return jsessionId;
	}

	@Override
	public String toString() {
		// All three fields are printed, with null ones shown as "null".
		return "AuroraSession{operatorId='" + operatorId + "', serverContextURI='" + serverContextURI
				+ "', jsessionId='" + jsessionId + "'}";
	}
}
