/*
 * Mutable pair holding an apdex ID and an alert ID; the constructor sets both, and each getter and
 * setter reads or replaces one field independently.
 */
package com.zalbenix.performancemonitor.datastructures;

public class Apdex2Alert {
    private String apdexID;

    private String alertID;

    public Apdex2Alert(String apdexID, String alertID) {
        this.apdexID = apdexID;
        this.alertID = alertID;
    }

    public String getApdexID() {
        return apdexID;
    }

    public void setApdexID(String apdexID) {
        this.apdexID = apdexID;
    }

    public String getAlertID() {
        return alertID;
    }

    public void setAlertID(String alertID) {
        this.alertID = alertID;
    }
}
