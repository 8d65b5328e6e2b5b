package com.jalleria.dradera.gatewaybus.server;

import com.zalbenix.performancemonitor.component.IPPMAccess;
import com.zalbenix.performancemonitor.component.PPMAccess;

import java.util.Properties;

/**
 * Default manager for the gateway component, registering as "GTW".
 */
public class PPMManager implements IPPMManager {

	protected IPPMAccess ppmAccess;
    protected boolean ppmTransactionLogging = false;
    protected String ppmTransactionDetails1 = "";
    protected String ppmTransactionID = "";
    protected int ppmSequenceNumber = 0;	
	protected boolean isBusPPM = false;
	protected boolean isRootComponent = false;

	
	/**
	 * Public and not read here; callers set and check it themselves.
	 */
	public boolean IS_GATEWAY_END_EVENT_TYPE_STORED = false;
	
   /**
    * This method is called to initialize PPM data and register with PPM controller
    */
   public void setupPerformanceMonitoring (Properties p)
   {
        // Register We Have Started With The PPM Controller
                                
        // Check To See If We Already have A PPMAccess Object
        if (ppmAccess == null)
            ppmAccess = new PPMAccess (p,"GTW");
                            
        // Registers even when an access object was injected earlier through setPPMAcess.
        ppmAccess.register("GTW");          
                            
        // Reads the logging flag right after register; register replies may arrive later, so this
        // can see the earlier state.
        checkPPMLoggingState();
                        
   }
        
           
   /**
    * This method is called to shut down - unregister from PPM controller and reset config
    */
   public void shutdownPerformanceMonitoring ()
   {
        // Unregister from the PPM controller
        if (ppmAccess != null)
            ppmAccess.unregister();
                        
        // Only logging is reset; transaction ID, details and sequence number keep their values.
        ppmTransactionLogging = false;
   }



   /**
    * Makes not event logging calls to the PPM controller.
    */
   public void processPPMEvent (String flowEventType)
   {
        // Null timestamp means the current time is used.
        processPPMEvent(flowEventType,null);
   }
    
   public void processPPMEvent (String flowEventType, String timestamp)
   {
    // Now Make Not event Logging Calls To PPM
    if (ppmAccess != null)
    {
        // Work Out The Correct Event Type
        if ( flowEventType.equals("Transaction Root Event") )
        {
				// Reset Sequence For Start
				ppmSequenceNumber = 1;
				// Send Details
	        	if (ppmTransactionDetails1 != null)
	        		ppmAccess.addTransactionDetails ( ppmTransactionID, new String[] {"Gateway", ppmTransactionDetails1} );
	        	else 
	        		ppmAccess.addTransactionDetails ( ppmTransactionID, new String[] {} );

	        	// The root event is recorded under the gateway start name, not the name passed in.
	        	flowEventType = "GTW_START";

        }
        
        
		// Add The Event
        ppmAccess.addTransactionEvent (ppmTransactionID, flowEventType, timestamp, ppmSequenceNumber ) ;
			
		// Increase Sequence Number
		ppmSequenceNumber++;
    }
   	} 

   /**
    * Get the current status of the transaction logging.
    */
   public boolean isTransactionLogging()
   {
      return ppmTransactionLogging;
   }
   
   
   public void setTransactionLogging(boolean transactionLogging){
	   this.ppmTransactionLogging = transactionLogging;
   }
   
   
   /**
    * Get PPM transaction ID and Details
    */
   public String getTransactionDetails()
   {
      return ppmTransactionDetails1;
   }
   
   public void setTransactionDetails(String ppmTransactionDetails1){
	   this.ppmTransactionDetails1 = ppmTransactionDetails1;
   }
   
   /**
    * Get PPM transaction ID and Details
    */
   public String getTransactionID()
   {
      return ppmTransactionID;
   }
   
   public void setTransactionID(String ppmTransactionID){
	   this.ppmTransactionID = ppmTransactionID;
   }
   
   
   public int getSequenceNumber()
   {
      return ppmSequenceNumber;
   }
   
   public void setSequenceNumber(int sequenceNumber){
	   this.ppmSequenceNumber = sequenceNumber;
   }

   public void setPPMAcess(IPPMAccess ppmAccess)
	   {
		   this.ppmAccess = ppmAccess;
	   }

   	public boolean isBusPPM()
   	{
	   return isBusPPM;
   	}
   
   	public void setBusPPM(boolean isBusPPM)
   	{
	   	this.isBusPPM = isBusPPM;
   	}
   	
   	public boolean isRootComponent()
   	{
   		return isRootComponent;
   	}
   	
   	public void setRootComponent(boolean isRootComponent)
   	{
   		this.isRootComponent = isRootComponent;
   	}   	
   	
        /**
        * This method is called to update PPM logging state
        */
        public void checkPPMLoggingState ()
        {
                // Get The Logging State From Our PPM access object
                if (ppmAccess != null)
                {
                    // Takes the access object's cached value; no fresh query is made here.
                    boolean loggingState = ppmAccess.isTransactionLogging();
                    if (loggingState != ppmTransactionLogging)
                    {
                        ppmTransactionLogging = loggingState;
                    }
                }
        }       
	   	
}
