/*
 * Mutable record of one event in a transaction on a deployment: the component type and id that
 * raised it, its type and extra detail, its timestamp, two sequence numbers, and file and sso
 * occurrence counts with their times. Values are filled by a constructor or the setters. No method
 * computes, orders or validates anything.
 */
package com.zalbenix.performancemonitor.datastructures;

public class Event {

    /**
     * These fields are protected rather than private, so subclasses and classes in the same
     * package can read and write them without the setters.
     */
    protected String eventID, transactionID, deploymentID;
	protected String componentType, componentID, eventType;
	protected String eventTypeAdditionalInfo;
	protected long eventTimestamp;
	/**
	 * Both sequence numbers are stored as given, and nothing here checks that they are unique or
	 * increasing.
	 */
	protected int sequenceNumber, componentSequenceNumber;
    /**
     * File and sso values come in count/time pairs. The full constructor takes each count before
     * its time.
     */
    protected long fileTime;
    protected int fileOccurrences;

    protected long ssoTime;
    protected int ssoOccurrences;



    /**
     * Sets every field. Here transactionID comes after deploymentID, while the shorter constructor
     * takes transactionID first. Both are Strings, so a call with the order swapped still
     * compiles.
     */
    public Event(String eventID, String deploymentID, String transactionID, String componentType, String componentID, String eventType,
				 String eventTypeAdditionalInfo, long eventTimestamp,
				 int sequenceNumber, int componentSequenceNumber,
				 int fileOccurrences, long fileTime,
				 int ssoOccurrences, long ssoTime)
	{
        this.eventID = eventID;
		this.deploymentID = deploymentID;
		this.transactionID = transactionID;
		this.componentType = componentType;
		this.componentID = componentID;
		this.eventType = eventType;
		this.eventTypeAdditionalInfo = eventTypeAdditionalInfo;
		this.eventTimestamp = eventTimestamp;
		this.sequenceNumber = sequenceNumber;
		this.componentSequenceNumber = componentSequenceNumber;
        this.fileOccurrences = fileOccurrences;
        this.fileTime = fileTime;
        this.ssoOccurrences = ssoOccurrences;
        this.ssoTime = ssoTime;
	}

    /**
     * Leaves eventID, componentID and eventTypeAdditionalInfo null, and componentSequenceNumber
     * plus the file and sso counts and times at 0.
     */
    public Event(String transactionID, String deploymentID, String componentType, String eventType,
                 long eventTimestamp, int sequenceNumber)
    {
        this.transactionID = transactionID;
        this.deploymentID = deploymentID;
        this.componentType = componentType;
        this.eventType = eventType;
        this.eventTimestamp = eventTimestamp;
        this.sequenceNumber = sequenceNumber;
    }

    /**
     * Leaves every field null or 0 so it can be filled through the setters.
     */
    public Event (){
    }

    public String getEventID() {

        // Null for events built with the short or no-argument constructor until setEventID is
        // called.
        return eventID;
    }

    public void setEventID(String eventID) {

        this.eventID = eventID;
    }

    public String getEventTypeAdditionalInfo() {
        return eventTypeAdditionalInfo;
    }

    public void setEventTypeAdditionalInfo(String eventTypeAdditionalInfo) {
        this.eventTypeAdditionalInfo = eventTypeAdditionalInfo;
    }

	public String getTransactionID() {
		return transactionID;
	}

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public void setDeploymentID(String deploymentID) {
        this.deploymentID = deploymentID;
    }
	
	public String getDeploymentID() {
		return deploymentID;
	}

	public String getComponentType() {
		return componentType;
	}
	
	public void setComponentType(String componentType) {
		this.componentType = componentType;
	}

	public String getComponentID() {
		return componentID;
	}
	
	public void setComponentID(String componentID) {
		this.componentID = componentID;
	}

	public String getEventType() {
		return eventType;
	}
	
	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public long getEventTimestamp() {
		return eventTimestamp;
	}
	
	public void setEventTimestamp(long eventTimestamp) {
		this.eventTimestamp = eventTimestamp;
	}
	
	public int getSequenceNumber() {
		return sequenceNumber;
	}
	
	public void setSequenceNumber(int sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}
	
	public int getComponentSequenceNumber() {
		return componentSequenceNumber;
	}
	
	public void setComponentSequenceNumber(int componentSequenceNumber) {
		this.componentSequenceNumber = componentSequenceNumber;
	}

    public int getFileOccurrences() {
        return fileOccurrences;
    }

    public void setFileOccurrences(int fileOccurrences) {
        this.fileOccurrences = fileOccurrences;
    }

    public long getFileTime() {
        return fileTime;
    }

    public void setFileTime(long fileTime) {
        this.fileTime = fileTime;
    }

    public int getSsoOccurrences() {
        return ssoOccurrences;
    }

    public void setSsoOccurrences(int ssoOccurrences) {
        this.ssoOccurrences = ssoOccurrences;
    }

    /**
     * 0 unless the full constructor or setSsoTime supplied a value.
     */
    public long getSsoTime() {
        return ssoTime;
    }

    public void setSsoTime(long ssoTime) {
        this.ssoTime = ssoTime;
    }
}
