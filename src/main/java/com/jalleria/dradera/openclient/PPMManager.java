/*
 * Implements IPPMManager by wrapping an IPPMAccess, which is either injected through setPPMAcess
 * or created in setupPerformanceMonitoring. The ppmTransactionLogging flag gates event recording,
 * and checkPPMLoggingState copies that flag from the access and tells the client when it changes.
 * An OCB_START event opens a new transaction, and later events continue its ID and sequence
 * number.
 */
package com.jalleria.dradera.openclient;

import com.zalbenix.performancemonitor.component.IPPMAccess;
import com.zalbenix.performancemonitor.component.PPMAccess;
import com.jalleria.dradera.openclient.events.response.Commands;
import com.jalleria.dradera.openclient.events.response.TransactionState;

import java.util.Properties;

/**
 * PPMManager encapsulates all of the Performance Monitoring logic.
 *
 */
public class PPMManager implements IPPMManager
{
	protected IPPMAccess ppmAccess;
	protected boolean ppmTransactionLogging = false;
	protected String ppmTransactionDetails = "";
	protected String ppmTransactionID = "";
	protected int ppmSequenceNumber = 0;
	
	@Override
	public void setupPerformanceMonitoring(Properties properties)
	{
		// An access that is already present, whether injected or left from an earlier call, is
		// kept; only a newly created one gets a retry count of 2.
		if (this.ppmAccess == null)
		{
			this.ppmAccess = new PPMAccess(properties);
			this.ppmAccess.setRegsiterRetryCount(2L);
		}

		// Registration runs on every call, under the name "OCS" and with the contextPath property.
		this.ppmAccess.register(
				"OCS",
				null, 
				null,
				properties.getProperty("contextPath"));
	}

	@Override
	public void shutdownPerformanceMonitoring()
	{
		if (this.ppmAccess != null)
		{
			this.ppmAccess.unregister();
		}
		// Clearing the flag stops processPPMEvent from recording until checkPPMLoggingState or
		// setTransactionLogging turns it back on.
		this.ppmTransactionLogging = false;
	}

	@Override
	public void processPPMEvent(String eventType)
	{
		this.processPPMEvent(eventType, null);
	}
	
	@Override
	public void processPPMEvent(String eventType, String timeStamp)
	{
		if (this.ppmAccess!=null && this.ppmTransactionLogging)
		{
			if (eventType.equals("OCB_START"))
			{
				// OCB_START restarts the sequence at 1 and fetches a fresh transaction ID, which
				// is tagged with "Open Client" and the current details string.
				this.ppmSequenceNumber = 1;
				this.ppmTransactionID = this.ppmAccess.getTransactionID();
				this.ppmAccess.addTransactionDetails(this.ppmTransactionID, new String[] { "Open Client", this.ppmTransactionDetails });
			}

			/* Add this event to the transaction for logging */
			this.ppmSequenceNumber = this.ppmAccess.addTransactionEvent(this.ppmTransactionID, eventType, timeStamp, this.ppmSequenceNumber);
		}
	}

	@Override
	public void checkPPMLoggingState(Commands commands)
	{
		if (this.ppmAccess!=null)
		{
			boolean loggingState = this.ppmAccess.isTransactionLogging();
			// A TransactionState command is queued only when the state flips, so repeated calls
			// with an unchanged state add nothing to commands.
			if (loggingState!=this.ppmTransactionLogging)
			{
				this.ppmTransactionLogging = loggingState;
				commands.add(new TransactionState(loggingState));
			}
		}
	}

	@Override
	public boolean isTransactionLogging()
	{
		return ppmTransactionLogging;
	}

	@Override
	public void setTransactionLogging(boolean status)
	{
		ppmTransactionLogging = status;
	}

	@Override
	public String getTransactionDetails()
	{
		return ppmTransactionDetails;
	}

	@Override
	public void setTransactionDetails(String ppmTransactionDetails)
	{
		this.ppmTransactionDetails = ppmTransactionDetails;
	}

	@Override
	public String getTransactionID()
	{
		return ppmTransactionID;
	}

	@Override
	public void setTransactionID(String ppmTransactionID)
	{
		this.ppmTransactionID = ppmTransactionID;
	}

	@Override
	public int getSequenceNumber()
	{
		return ppmSequenceNumber;
	}

	@Override
	public void setSequenceNumber(int ppmSequenceNumber)
	{
		this.ppmSequenceNumber = ppmSequenceNumber;
	}

	@Override
	public void setPPMAcess(IPPMAccess ppmAccess)
	{
		this.ppmAccess = ppmAccess;
	}

}
