/*
 * Contract for a performance monitoring helper: it sets monitoring up and shuts it down, records
 * typed events, and holds transaction logging state, ID, details and sequence number, which
 * callers can read or override.
 */
package com.jalleria.dradera.openclient;

import com.zalbenix.performancemonitor.component.IPPMAccess;
import com.jalleria.dradera.openclient.events.response.Commands;

import java.util.Properties;

public interface IPPMManager
{
	public void setupPerformanceMonitoring(Properties properties);

	public void shutdownPerformanceMonitoring();

	public void processPPMEvent(String eventType);
	
	/**
	 * timeStamp may be null; PPMManager's one-argument form passes null.
	 */
	public void processPPMEvent(String eventType, String timeStamp);
	
	/**
	 * Update logging status and send to client if changed.
	 */
	public void checkPPMLoggingState(Commands commands);

	public boolean isTransactionLogging();

	public void setTransactionLogging(boolean status);

	public String getTransactionDetails();

	public void setTransactionDetails(String transactionDetails);

	public String getTransactionID();

	public void setTransactionID(String transactionID);

	public int getSequenceNumber();

	public void setSequenceNumber(int sequenceNumber);
	
	public void setPPMAcess(IPPMAccess ppmAccess);
	
}
