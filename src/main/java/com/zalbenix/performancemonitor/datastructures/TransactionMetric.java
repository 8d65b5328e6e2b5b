/*
 * Holds a single timing metric for a deployment's time bucket: the bucket's identity, its start,
 * end and midpoint times, a metric type label, the measured value and a reprocessed flag. Four
 * constructors fill different subsets of fields, leaving the rest null, 0 or false, and plain
 * getters and setters expose each field without checks.
 */
package com.zalbenix.performancemonitor.datastructures;

public class TransactionMetric {

	private String bucketID;
	private String deploymentID;
	/**
	 * The start-time field is spelled buckekStartTime, but its accessors are getBucketStartTime
	 * and setBucketStartTime, so the exposed property name differs from the field name.
	 */
	private long buckekStartTime;
	private long bucketEndTime;
	private long bucketMidpointTime;
	private String metricType;
	private long metricTimeValue;
	private boolean hasBeenReprocessed;
	
	/**
	 * Leaves every field at its default, for filling through setters.
	 */
	public TransactionMetric()
	{
	}
	
	/**
	 * Leaves deploymentID null and hasBeenReprocessed false.
	 */
	public TransactionMetric(String bucketID, long buckekStartTime, long bucketEndTime, long bucketMidpointTime,
			String metricType, long metricTimeValue) {
		this.bucketID = bucketID;
		this.buckekStartTime = buckekStartTime;
		this.bucketEndTime = bucketEndTime;
		this.bucketMidpointTime = bucketMidpointTime;
		this.metricType = metricType;
		this.metricTimeValue = metricTimeValue;
	}
	
	public TransactionMetric(String bucketID, String deploymentID, long buckekStartTime, long bucketEndTime,
			long bucketMidpointTime, String metricType, long metricTimeValue, boolean hasBeenReprocessed) {
		this.bucketID = bucketID;
		this.deploymentID = deploymentID;
		this.buckekStartTime = buckekStartTime;
		this.bucketEndTime = bucketEndTime;
		this.bucketMidpointTime = bucketMidpointTime;
		this.metricType = metricType;
		this.metricTimeValue = metricTimeValue;
		this.hasBeenReprocessed = hasBeenReprocessed;
	}

	public String getDeploymentID() {
		return deploymentID;
	}

	public void setDeploymentID(String deploymentID) {
		this.deploymentID = deploymentID;
	}

	/**
	 * Sets only the midpoint, type and value. Both Long arguments are unboxed on assignment, so a
	 * null for either throws NullPointerException, and bucketID and deploymentID stay null.
	 */
	public TransactionMetric(Long bucketMidpointTime,
			String metricType, Long metricTimingValue) {		
		this.bucketMidpointTime = bucketMidpointTime;
		this.metricType = metricType;
		this.metricTimeValue = metricTimingValue;
	}

	
	public String getBucketID() {
		return bucketID;
	}

	public void setBucketID(String bucketID) {
		this.bucketID = bucketID;
	}

	public long getBucketStartTime() {
		return buckekStartTime;
	}

	public void setBucketStartTime(long bucketStartTime) {
		this.buckekStartTime = bucketStartTime;
	}

	public long getBucketMidpointTime() {
		return bucketMidpointTime;
	}

	public void setBucketMidpointTime(long bucketMidpointTime) {
		this.bucketMidpointTime = bucketMidpointTime;
	}
	
	public long getBucketEndTime() {
		return bucketEndTime;
	}

	public void setBucketEndTime(long bucketEndTime) {
		this.bucketEndTime = bucketEndTime;
	}

	public String getMetricType() {
		return metricType;
	}

	public void setMetricType(String metricType) {
		this.metricType = metricType;
	}

	public long getMetricTimeValue() {
		return metricTimeValue;
	}

	public void setMetricTimeValue(long metricTimeValue) {
		this.metricTimeValue = metricTimeValue;
	}

	public boolean getHasBeenReprocessed() {
		return hasBeenReprocessed;
	}

	public void setHasBeenReprocessed(boolean hasBeenReprocessed) {
		this.hasBeenReprocessed = hasBeenReprocessed;
	}
	
}
