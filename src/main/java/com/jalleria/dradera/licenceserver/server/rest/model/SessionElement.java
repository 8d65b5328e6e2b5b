/*
 * Captures one licensed session as a fixed row of values for the usage listing. The constructor
 * reads the client's identifying fields from SessionClientDetails once and keeps the caller's
 * preformatted expiry and client strings and the uptime unchanged. Fields are only assigned there,
 * so later changes to the client details do not show up here.
 */
package com.jalleria.dradera.licenceserver.server.rest.model;

import com.jalleria.dradera.licenceserver.server.SessionClientDetails;

/**
 * One licensed session as listed by the usage operations; grouped by its
 * application type.
 */
public class SessionElement {

	private int id;
	private String type;
	private String mode;
	private String instigatorId;
	private String serialNumber;
	private String siteId;
	private String expiry;
	private String client;
	private long uptime;

	public SessionElement(int sessionId, SessionClientDetails clientDetails, String expiry,
			String clientIdString, long uptime) {
		// clientDetails is dereferenced at once, so a null argument throws NullPointerException.
		this.id = sessionId;
		this.type = clientDetails.getApplicationType();
		this.mode = clientDetails.getApplicationMode();
		this.instigatorId = clientDetails.getInstigatorId();
		this.serialNumber = clientDetails.getSerialNumber();
		this.siteId = clientDetails.getSiteId();
		this.expiry = expiry;
		this.client = clientIdString;
		this.uptime = uptime;
	}

	public int getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getMode() {
		return mode;
	}

	public String getInstigatorId() {
		return instigatorId;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public String getSiteId() {
		return siteId;
	}

	public String getExpiry() {
		return expiry;
	}

	public String getClient() {
		return client;
	}

	public long getUptime() {
		return uptime;
	}
}
