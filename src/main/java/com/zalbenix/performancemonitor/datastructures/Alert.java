/*
 * Holds the settings of one alert as plain mutable fields: the IDs that tie it to a deployment,
 * the Apdex alert type and name, the outgoing-mail server and message details, a URL with its
 * method, and a back-off period. Nothing here validates, sends or reads these values. Callers
 * build an instance either in one step through the full constructor or field by field through the
 * no-argument constructor and setters.
 */
package com.zalbenix.performancemonitor.datastructures;

public class Alert {
	
	private String alertID;
	private String deploymentID;
	private String apdexAlertType;
	private String apdexAlertName;
	private String emailServerAddress;
	private int emailServerPort;
	private String emailServerUsername;
	private String emailServerPassword;
	private String emailSendFrom;
	private String emailSendTo;
	private String emailSubject;
	private String emailBody;
	private String url;
	private String urlMethod;
	/**
	 * Held as a long with no unit or range enforced here, so zero or negative values are stored
	 * exactly as given.
	 */
	private long backoffPeriod;
	
	/**
	 * Takes every field in one call, and the argument order must match exactly, because most
	 * arguments are Strings and a swapped pair still compiles. The password argument is named
	 * differently from its field but is stored in emailServerPassword.
	 */
	public Alert(String alertID, String deploymentID, String apdexAlertType, String apdexAlertName,
			String emailServerAddress, int emailServerPort, String emailServerUsername, String email_server_password,
			String emailSendFrom, String emailSendTo, String emailSubject, String emailBody, String url, String urlMethod, long backoffPeriod) {
		super();
		this.alertID = alertID;
		this.deploymentID = deploymentID;
		this.apdexAlertType = apdexAlertType;
		this.apdexAlertName = apdexAlertName;
		this.emailServerAddress = emailServerAddress;
		this.emailServerPort = emailServerPort;
		this.emailServerUsername = emailServerUsername;
		this.emailServerPassword = email_server_password;
		this.emailSendFrom = emailSendFrom;
		this.emailSendTo = emailSendTo;
		this.emailSubject = emailSubject;
		this.emailBody = emailBody;
		this.url = url;
		this.urlMethod = urlMethod;
		this.backoffPeriod = backoffPeriod;
	}

	/**
	 * Leaves every String null and the port and backoffPeriod at 0 until setters run, so any
	 * reader must cope with unset fields.
	 */
	public Alert() {
		super();
	}

	public String getDeploymentID() {
		return deploymentID;
	}

	public void setDeploymentID(String deploymentID) {
		this.deploymentID = deploymentID;
	}

	public String getAlertID() {
		return alertID;
	}

	public void setAlertID(String alertID) {
		this.alertID = alertID;
	}

	public String getApdexAlertType() {
		return apdexAlertType;
	}

	public void setApdexAlertType(String apdexAlertType) {
		this.apdexAlertType = apdexAlertType;
	}

	public String getApdexAlertName() {
		return apdexAlertName;
	}

	public void setApdexAlertName(String apdexAlertName) {
		this.apdexAlertName = apdexAlertName;
	}

	public String getEmailServerAddress() {
		return emailServerAddress;
	}

	public void setEmailServerAddress(String emailServerAddress) {
		this.emailServerAddress = emailServerAddress;
	}

	public int getEmailServerPort() {
		return emailServerPort;
	}

	public void setEmailServerPort(int emailServerPort) {
		this.emailServerPort = emailServerPort;
	}

	public String getEmailServerUsername() {
		return emailServerUsername;
	}

	public void setEmailServerUsername(String emailServerUsername) {
		this.emailServerUsername = emailServerUsername;
	}

	public String getEmailServerPassword() {
		return emailServerPassword;
	}

	/**
	 * Uses the same parameter name as the constructor and stores the value unchanged.
	 */
	public void setEmailServerPassword(String email_server_password) {
		this.emailServerPassword = email_server_password;
	}

	public String getEmailSendFrom() {
		return emailSendFrom;
	}

	public void setEmailSendFrom(String emailSendFrom) {
		this.emailSendFrom = emailSendFrom;
	}

	public String getEmailSendTo() {
		return emailSendTo;
	}

	public void setEmailSendTo(String emailSendTo) {
		this.emailSendTo = emailSendTo;
	}

	public String getEmailSubject() {
		return emailSubject;
	}

	public void setEmailSubject(String emailSubject) {
		this.emailSubject = emailSubject;
	}

	public String getEmailBody() {
		return emailBody;
	}

	public void setEmailBody(String emailBody) {
		this.emailBody = emailBody;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	public String getUrlMethod() {
		return urlMethod;
	}

	public void setUrlMethod(String urlMethod) {
		this.urlMethod = urlMethod;
	}

	public long getBackoffPeriod()
	{
		return backoffPeriod;
	}
	
	public void setBackoffPeriod(long backoffPeriod)
	{
		this.backoffPeriod = backoffPeriod;
	}

}
