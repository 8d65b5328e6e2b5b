/*
 * Describes one Apdex definition for an endpoint of a deployment: the endpoint name and method, a
 * sample period, acceptable and tolerable durations, an acceptable score as a float, an optional
 * alert name and an origin. Three constructors fill different subsets of these fields, and there
 * is also a copy constructor and an empty one. Setters allow any field to change afterwards, and
 * nothing checks values such as acceptableDuration being below tolerableDuration.
 */
package com.zalbenix.performancemonitor.datastructures;

public class Apdex {
	
	private String apdexID;
	private String deploymentID;
	private String origin;
	private String endPointName;
	private String endPointMethod;
	private long samplePeriod;
	private long acceptableDuration;
	private long tolerableDuration;
	/**
	 * Stored as a float with no range check, so any value, including a negative one, is kept as
	 * given.
	 */
	private float acceptableAdpex;
	private String alertName;
	
	/**
	 * Leaves origin null, so use the ten-argument form when the origin is known.
	 */
	public Apdex(String apdexID, String deploymentID, String endPointName, String endPointMethod, long samplePeriod,
			long acceptableDuration, long tolerableDuration, float acceptableAdpex, String alertName) {
		super();
		this.apdexID = apdexID;
		this.deploymentID = deploymentID;
		this.endPointName = endPointName;
		this.endPointMethod = endPointMethod;
		this.samplePeriod = samplePeriod;
		this.acceptableDuration = acceptableDuration;
		this.tolerableDuration = tolerableDuration;
		this.acceptableAdpex = acceptableAdpex;
		this.alertName = alertName;
	}
	
	/**
	 * Matches the nine-argument form with origin added as the third argument. Because the
	 * arguments on either side of it are also Strings, an argument shifted by one position still
	 * compiles.
	 */
	public Apdex(String apdexID, String deploymentID, String origin, String endPointName, String endPointMethod, long samplePeriod,
			long acceptableDuration, long tolerableDuration, float acceptableAdpex, String alertName) {
		super();
		this.apdexID = apdexID;
		this.deploymentID = deploymentID;
		this.endPointName = endPointName;
		this.endPointMethod = endPointMethod;
		this.samplePeriod = samplePeriod;
		this.acceptableDuration = acceptableDuration;
		this.tolerableDuration = tolerableDuration;
		this.acceptableAdpex = acceptableAdpex;
		this.alertName = alertName;
		this.origin = origin;
	}
	
	/**
	 * Leaves both origin and alertName null.
	 */
	public Apdex(String apdexID, String deploymentID, String endPointName, String endPointMethod, long samplePeriod,
			long acceptableDuration, long tolerableDuration, float acceptableAdpex) {
		super();
		this.apdexID = apdexID;
		this.deploymentID = deploymentID;
		this.endPointName = endPointName;
		this.endPointMethod = endPointMethod;
		this.samplePeriod = samplePeriod;
		this.acceptableDuration = acceptableDuration;
		this.tolerableDuration = tolerableDuration;
		this.acceptableAdpex = acceptableAdpex;
	}
	
	/**
	 * Builds a new object from the fields it assigns below. Since these are Strings and
	 * primitives, later setter calls on either object do not change the other. A null argument
	 * throws NullPointerException on the first field read.
	 */
	public Apdex(Apdex apdex) {
		super();
		this.apdexID = apdex.apdexID;
		this.deploymentID = apdex.deploymentID;
		this.endPointName = apdex.endPointName;
		this.endPointMethod = apdex.endPointMethod;
		this.samplePeriod = apdex.samplePeriod;
		this.acceptableDuration = apdex.acceptableDuration;
		this.tolerableDuration = apdex.tolerableDuration;
		this.acceptableAdpex = apdex.acceptableAdpex;
		this.alertName = apdex.alertName;
	}
	
	public String getAlertName() {
		return alertName;
	}

	public void setAlertName(String alertName) {
		this.alertName = alertName;
	}

	public String getDeploymentID() {
		return deploymentID;
	}

	public void setDeploymentID(String deploymentID) {
		this.deploymentID = deploymentID;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getApdexID() {
		return apdexID;
	}

	public void setApdexID(String apdexID) {
		this.apdexID = apdexID;
	}

	public String getEndPointName() {
		return endPointName;
	}

	public void setEndPointName(String endPointName) {
		this.endPointName = endPointName;
	}

	public String getEndPointMethod() {
		return endPointMethod;
	}

	public void setEndPointMethod(String endPointMethod) {
		this.endPointMethod = endPointMethod;
	}

	public long getSamplePeriod() {
		return samplePeriod;
	}

	public void setSamplePeriod(long samplePeriod) {
		this.samplePeriod = samplePeriod;
	}

	public long getAcceptableDuration() {
		return acceptableDuration;
	}

	public void setAcceptableDuration(long acceptableDuration) {
		this.acceptableDuration = acceptableDuration;
	}

	public long getTolerableDuration() {
		return tolerableDuration;
	}

	public void setTolerableDuration(long tolerableDuration) {
		this.tolerableDuration = tolerableDuration;
	}

	public float getAcceptableAdpex() {
		return acceptableAdpex;
	}

	public void setAcceptableAdpex(float acceptableAdpex) {
		this.acceptableAdpex = acceptableAdpex;
	}

	/**
	 * Every String starts null and every number at zero until the setters are called.
	 */
	public Apdex() {
		super();
	}

}
