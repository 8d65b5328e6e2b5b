/*
 * Declares the contract for reporting transactions to a performance monitor: configure its
 * address, register a component type, check whether logging is on, then send transaction details
 * and numbered events.
 */
package com.zalbenix.performancemonitor.component;

import java.util.Properties;

public interface IPPMAccess
{
   public void setProperties(Properties properties);
   
   
   public void setRegsiterRetryCount(long registerRetryCount);
   
   
   public void register(String componentType);
   
   
   public void register(String componentType, String server, String port, String context);
   
   
   public void unregister();
   
   
   public boolean isTransactionLogging();
   
   
   public String getTransactionID();
   
   
   public void addTransactionDetails(String transactionID, String[] transactionDetails);
   
   
   /**
    * Returns the sequence number to pass with the next event of the same transaction.
    */
   public int addTransactionEvent(String transactionID, String eventType, String timeStamp, int sequenceNumber);
}
