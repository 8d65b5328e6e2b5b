package com.dradera.proivbus;

/**
* An interface used by listening objects.
* 
* All objects that might wish to be notified of DraderaBus Report events
* must implement this interface. Then, to receive events from any
* DraderaBus object such as a DraderaBusControlSession, the instance of the class
* is registered as a listener using the addReportListener method. Then the 
* relevant object will call the methods below whenever DraderaBus report 
* data arrives.
*/
public interface DraderaBusReportListenerInterface
{
  /**
  * This event signifies that report data is about to start arriving.
  */
  public void reportDataStart();
  /**
  * This event signifies that a block of report data has arrived.
  *
  * @param block A DraderaBusReportBlock object that contains the relevant
  * information.
  */
  public void receiveReportData(DraderaBusReportBlock block);

  /**
  * This event signifies the end of the report must be called if the report
  * ends unexpectedly or due to network error. It will also allow a final
  * message to be received e.g. to indicate the reason for the report end.
  *
  * @param status Provides any final message e.g. reason for report end.
  * @param hadError Set to true if the message indicates the report ended
  * because of an error, otherwise false.
  */
  public void reportDataFinish(String status, boolean hadError);
}
