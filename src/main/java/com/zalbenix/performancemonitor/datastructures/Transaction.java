/*
 * Holds one transaction's identity, deployment, root component type, start time, four details and
 * its list of Event objects. The end time and per-milestone timings are derived by scanning that
 * event list, so the list must be set, either by the five-argument Long-first constructor or by
 * setTransactionEvents, before calling getEndTime or getMilestoneTiming. Otherwise the loop throws
 * NullPointerException.
 */
package com.zalbenix.performancemonitor.datastructures;

import java.util.ArrayList;

public class Transaction {
    private String transactionID;
    private String deploymentID;
    private String rootComponentType;
    private long startTime;
    private String detail1;
    private String detail2;
    private String detail3;
    private String detail4;
    /**
     * Stays null unless the event constructor or setTransactionEvents supplies it. The list passed
     * in is stored as-is, not copied.
     */
    private ArrayList<Event> events;

    public String getDeploymentID() {
        return deploymentID;
    }

    public void setDeploymentID(String deploymentID) {
        this.deploymentID = deploymentID;
    }

    /**
     * startTime is a primitive long, so a null Long here is unboxed and throws
     * NullPointerException. Events stay null.
     */
    public Transaction(String transactionID, String deploymentID, String rootComponentType, Long startTime, String detail1, String detail2, String detail3, String detail4)
    {
        this.transactionID = transactionID;
        this.deploymentID = deploymentID;
        this.rootComponentType=rootComponentType;
        this.startTime=startTime;
        this.detail1=detail1;
        this.detail2=detail2;
        this.detail3=detail3;
        this.detail4=detail4;
    }

    public Transaction(String id, String detail1, String detail2, String detail3, String detail4) {
        this.transactionID=id;
        this.detail1=detail1;
        this.detail2=detail2;
        this.detail3=detail3;
        this.detail4=detail4;
    }

    /**
     * Keeps a reference to the caller's list, so later changes to that list change what getEndTime
     * and getMilestoneTiming see.
     */
    public Transaction(Long transactionStartTime,String transactionID,String deploymentID, String transactionType, ArrayList<Event> transactionEvents)
    {
        this.startTime = transactionStartTime;
        this.deploymentID=deploymentID;
        this.transactionID=transactionID;
        this.rootComponentType=transactionType;
        this.events= transactionEvents;
    }

    public Transaction() {
    }

    public String getDetail1() {
        return detail1;
    }

    public void setDetail1(String detail1) {
        this.detail1 = detail1;
    }

    public String getDetail2() {
        return detail2;
    }

    public void setDetail2(String detail2) {
        this.detail2 = detail2;
    }

    public String getDetail3() {
        return detail3;
    }

    public void setDetail3(String detail3) {
        this.detail3 = detail3;
    }

    public String getDetail4() {
        return detail4;
    }

    public void setDetail4(String detail4) {
        this.detail4 = detail4;
    }

    /**
     * Boxes the primitive field, so this never returns null and reads 0 when no start time was
     * set.
     */
    public Long getStartTime() {
        return startTime;
    }

    /**
     * A null argument throws NullPointerException on unboxing.
     */
    public void setStartTime(Long transactionStartTime) {
        this.startTime = transactionStartTime;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public String getRootComponentType() {
        return rootComponentType;
    }

    public void setRootComponentType(String transactionType) {
        this.rootComponentType = transactionType;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this transaction.
     */
    public ArrayList<Event> getTransactionEvents() {
        return events;
    }

    public void setTransactionEvents(ArrayList<Event> transactionEvents) {
        this.events = transactionEvents;
    }
    //use this function to get the end time of the transaction
    public Long getEndTime(){
        // Takes the largest event timestamp, starting from 0. For example, events at 100, 250 and
        // 180 give 250. An empty list, or one whose timestamps are all 0 or negative, returns 0.
        Long findMax=0L;
        for (Event event : events) {
            // The comparison unboxes the timestamp. The strict greater-than keeps the first of any
            // equal maxima.
            if(event.getEventTimestamp()>findMax)
            {
                findMax=event.getEventTimestamp();
            }
        }
        return findMax;
    }

    /**
     * Returns the timestamp of the first event whose type matches the milestone, or null when none
     * match.
     */
    public Long getMilestoneTiming(String milestone)
    {
        ArrayList<Event> transactionEvents =this.events;
        for (Event event : transactionEvents) {
            Long eventTimeStamp = event.getEventTimestamp();
            // The match ignores case, so "start" and "START" find the same event. A null milestone
            // never matches, and an event with a null type throws.
            if (event.getEventType().equalsIgnoreCase(milestone)) {
                return eventTimeStamp;
            }
        }
        // Callers must check for null before unboxing, because a missing milestone yields null
        // rather than 0.
        return null;
    }
}
