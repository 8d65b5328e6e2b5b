package com.jalleria.dradera.gatewaybus.server;

import com.zalbenix.performancemonitor.component.IPPMAccess;

import java.util.Properties;

/**
 * Per-component PPM state (transaction ID, details, sequence number, logging flag) kept alongside
 * an access object that does the controller calls.
 */
public interface IPPMManager {

	   /**
	    * This method is called to initialize PPM data and register with PPM controller
	    */
	   public void setupPerformanceMonitoring (Properties configuration);
	       
	   /**
	    * This method is called to shut down - unregister from PPM controller and reset config
	    */
	   public void shutdownPerformanceMonitoring ();

	   /**
	    * Makes not event logging calls to the PPM controller.
	    */
	   public void processPPMEvent (String flowEventType);
	   /**
	    * A null timestamp lets the access object stamp the event with the current time.
	    */
	   public void processPPMEvent (String flowEventType, String timestamp);
	    
	   /**
	    * Get the current status of the transaction logging.
	    */
	   public boolean isTransactionLogging();
	   
	   /**
	    * Overwrites the cached flag only; the controller is not consulted.
	    */
	   public void setTransactionLogging(boolean transactionLogging);

	   public boolean isBusPPM();
	   
	   public void setBusPPM(boolean busPPM);

	   public boolean isRootComponent();
	   
	   public void setRootComponent(boolean rootComponent);

	   /**
	    * Get/Set PPM transaction ID and Details
	    */
	   public String getTransactionDetails();
	   
	   public void setTransactionDetails(String ppmTransactionDetails1);
	   
	   public String getTransactionID();
	   
	   public void setTransactionID(String ppmTransactionID);
	   
	   public int getSequenceNumber();
	   
	   /**
	    * Sets the sequence number passed with the next event; the manager increments it after each
	    * event.
	    */
	   public void setSequenceNumber(int sequenceNumber);
	   
	   public void setPPMAcess(IPPMAccess ppmAccess);

}
