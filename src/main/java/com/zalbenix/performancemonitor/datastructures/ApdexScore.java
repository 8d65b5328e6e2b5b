/*
 * Mutable holder for one Apdex result of a deployment over a time window: the window bounds and
 * sample period, the threshold and tolerance, the target and achieved scores, and the satisfied,
 * tolerating and unsatisfied counts. Values come in through one of the constructors or the
 * getter/setter pairs. No method computes, derives or checks any value. Because equals is not
 * overridden, two scores compare equal only when they are the same object.
 */
package com.zalbenix.performancemonitor.datastructures;

public class ApdexScore {

    //TODO write equals
    private String apdexScoreID;
    private String deploymentID;
    private String apdexID;
    /**
     * No check keeps startTime at or below endTime, and samplePeriod is not tied to their
     * difference.
     */
    private long startTime;
    private long endTime;
    private long samplePeriod;
    /**
     * Threshold and tolerance are stored as given, and no ordering between them is enforced here.
     */
    private long threshold;
    private long tolerance;
    private float apdexTarget;
    /**
     * The achieved score is stored as passed in and is never recomputed from the three counts
     * below, so the caller must keep the two consistent.
     */
    private float apdexActual;
    private int satisfiedCount;
    private int toleratingCount;
    private int unSatisfiedCount;

    /**
     * Sets every field except apdexScoreID, which stays null, and the three counts, which stay 0.
     * The apdexResult argument lands in apdexActual.
     */
    public ApdexScore(String apdexID, String deploymentID,
                      long startTime, long endTime, long samplePeriod,
                      long threshold, long tolerance,
                      float apdexTarget, float apdexResult){
        this.apdexID = apdexID;
        this.deploymentID = deploymentID;
        this.startTime = startTime;
        this.endTime = endTime;
        this.samplePeriod = samplePeriod;
        this.threshold = threshold;
        this.tolerance = tolerance;
        this.apdexTarget = apdexTarget;
        this.apdexActual = apdexResult;
    }

    /**
     * Same as the shorter form, but it also fills the three counts. apdexScoreID still stays null
     * until setApdexScoreID runs.
     */
    public ApdexScore(String apdexID, String deploymentID,
                      long startTime, long endTime, long samplePeriod,
                      long threshold, long tolerance,
                      float apdexTarget, float apdexResult,
                      int satisfiedCount, int toleratingCount, int unSatisfiedCount){
        this.apdexID = apdexID;
        this.deploymentID = deploymentID;
        this.startTime = startTime;
        this.endTime = endTime;
        this.samplePeriod = samplePeriod;
        this.threshold = threshold;
        this.tolerance = tolerance;
        this.apdexTarget = apdexTarget;
        this.apdexActual = apdexResult;
        this.satisfiedCount = satisfiedCount;
        this.toleratingCount = toleratingCount;
        this.unSatisfiedCount = unSatisfiedCount;
    }

    /**
     * Unlike the other filled constructors, this one takes apdexScoreID first and puts
     * deploymentID before apdexID. All three are Strings, so a call written in the other order
     * still compiles and silently swaps them.
     */
    public ApdexScore(String apdexScoreID, String deploymentID, String apdexID,
                      long startTime, long endTime, long samplePeriod,
                      long threshold, long tolerance,
                      float apdexTarget, float apdexResult,
                      int satisfiedCount, int toleratingCount, int unSatisfiedCount){
        this.apdexScoreID = apdexScoreID;
        this.deploymentID = deploymentID;
        this.apdexID = apdexID;
        this.startTime = startTime;
        this.endTime = endTime;
        this.samplePeriod = samplePeriod;
        this.threshold = threshold;
        this.tolerance = tolerance;
        this.apdexTarget = apdexTarget;
        this.apdexActual = apdexResult;
        this.satisfiedCount = satisfiedCount;
        this.toleratingCount = toleratingCount;
        this.unSatisfiedCount = unSatisfiedCount;
    }

    /**
     * Leaves every String null and every number 0, so a score built this way must be completed
     * through the setters.
     */
    public ApdexScore(){

    }

    public String getApdexID() {
        return apdexID;
    }

    public void setApdexID(String apdexID) {
        this.apdexID = apdexID;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getDeploymentID() {
        return deploymentID;
    }

    public void setDeploymentID(String deploymentID) {
        this.deploymentID = deploymentID;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getSamplePeriod() {
        return samplePeriod;
    }

    public void setSamplePeriod(long samplePeriod) {
        this.samplePeriod = samplePeriod;
    }

    public long getThreshold() {
        return threshold;
    }

    public void setThreshold(long threshold) {
        this.threshold = threshold;
    }

    public long getTolerance() {
        return tolerance;
    }

    public void setTolerance(long tolerance) {
        this.tolerance = tolerance;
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

    public int getSatisfiedCount() {
        return satisfiedCount;
    }

    public void setSatisfiedCount(int satisfiedCount) {
        this.satisfiedCount = satisfiedCount;
    }

    public int getToleratingCount() {
        return toleratingCount;
    }

    public void setToleratingCount(int toleratingCount) {
        this.toleratingCount = toleratingCount;
    }

    public int getUnSatisfiedCount() {
        return unSatisfiedCount;
    }

    public void setUnSatisfiedCount(int unSatisfiedCount) {
        this.unSatisfiedCount = unSatisfiedCount;
    }

    /**
     * Returns null for objects made by the no-argument constructor or either constructor without
     * an apdexScoreID parameter, until setApdexScoreID is called.
     */
    public String getApdexScoreID() {

        return apdexScoreID;
    }

    public void setApdexScoreID(String apdexScoreID) {

        this.apdexScoreID = apdexScoreID;
    }
}
