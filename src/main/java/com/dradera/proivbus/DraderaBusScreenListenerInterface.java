package com.dradera.proivbus;

/**
* An interface used by listening objects.
* 
* All objects that might wish to be notified of DraderaBus Screen events
* must implement this interface. Then, to receive events from any
* DraderaBus object such as a DraderaBusControlSession, the instance of the class
* is registered as a listener using the addScreenListener method. Then the relevant 
* object will call the methods below whenever DraderaBus screen data arrives.
*/
public interface DraderaBusScreenListenerInterface
{
  /**
  * This event signifies that screen data is to begin flowing by displaying
  * the initial screen recieved buffered when no display was active.
  */
  public void screenDataStart();
  /**
  * This event signifies that screen data has arrived.
  * It can also occur when the screen is reported after a padding message.
  * If no listeners are attached, then this method should be called once with
  * the initial screen buffered in memory to cater for subsequent listener 
  * registration. 
  *
  * @block The raw screen data.
  */
  public void receiveScreenData(byte[] block);

  /**
  * This event signifies the end of the screen picture must be called if the screen
  * stream ends unexpectedly or due to network error. It will also allow a final
  * message to be received e.g. to indicate the error that caused the screen session
  * to close.
  *
  * @status Provides any final message e.g. reason for screen stream loss when an error occurs otherwise is can be null.
  * @hadError Set to true if the message indicates the stream ended because of an error, otherwise false.
  */
  public void screenDataFinish(String status, boolean hadError);
}
