/*
 * Records one firing of an alert: the deployment, Apdex definition, alert and score it came from,
 * the end time of the sample period, the target and actual scores as floats, and a back-off
 * period. It is a plain holder with a full constructor, an empty constructor, and a getter and
 * setter for each field, and it checks none of the values it stores.
 */
package com.zalbenix.performancemonitor.datastructures;

public class AlertInstance {
	
	private String alertInstanceID;
	private String deploymentID;
	private String apdexID;
	private String alertIDFired;
	private String apdexScoreId;
	/**
	 * Kept as a long with no unit fixed here, and it is not compared against backoffPeriod
	 * anywhere in this class.
	 */
	private long samplePeriodEndTime;
	private float apdexTarget;
	private float apdexActual;
	private long backoffPeriod;

	
	/**
	 * Arguments are positional and five of them are Strings, so their order must match the field
	 * list exactly or values land in the wrong fields without a compile error.
	 */
	public AlertInstance(String alertInstanceID, String deploymentID, String apdexID, String alertIDFired, String apdexScoreId,
			long samplePeriodEndTime, float apdexTarget, float apdexActual, long backoffPeriod) {
		super();
		this.alertInstanceID = alertInstanceID;
		this.deploymentID = deploymentID;
		this.apdexID = apdexID;
		this.alertIDFired = alertIDFired;
		this.apdexScoreId = apdexScoreId;
		this.samplePeriodEndTime = samplePeriodEndTime;
		this.apdexTarget = apdexTarget;
		this.apdexActual = apdexActual;
		this.backoffPeriod = backoffPeriod;
	}
	public String getDeploymentID() {
		return deploymentID;
	}
	public void setDeploymentID(String deploymentID) {
		this.deploymentID = deploymentID;
	}
	/**
	 * Leaves the strings null and the numeric fields at zero until the setters are called.
	 */
	public AlertInstance() {
		super();
	}
	public String getAlertInstanceID() {
		return alertInstanceID;
	}
	public void setAlertInstanceID(String alertInstanceID) {
		this.alertInstanceID = alertInstanceID;
	}
	public String getApdexID() {
		return apdexID;
	}
	public void setApdexID(String apdexID) {
		this.apdexID = apdexID;
	}
	public String getAlertIDFired() {
		return alertIDFired;
	}
	public void setAlertIDFired(String alertIDFired) {
		this.alertIDFired = alertIDFired;
	}
	public String getApdexScoreId() {
		return apdexScoreId;
	}
	public void setApdexScoreId(String apdexScoreId) {
		this.apdexScoreId = apdexScoreId;
	}
	public long getSamplePeriodEndTime() {
		return samplePeriodEndTime;
	}
	public void setSamplePeriodEndTime(long samplePeriodEndTime) {
		this.samplePeriodEndTime = samplePeriodEndTime;
	}
	public float getApdexTarget() {
		return apdexTarget;
	}
	public void setApdexTarget(float apdexTarget) {
		this.apdexTarget = apdexTarget;
	}
	public float getApdexActual() {
		return apdexActual;
	}
	public void setApdexActual(float apdexActual) {
		this.apdexActual = apdexActual;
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
