package com.jalleria.product.lexicon.utils.cache;

/** This exception is thrown when an item cannot be created when the cache needs it
 */

public class CouldNotCreateItemException extends Exception
{
  /**
   * This flag lets callers log a failure once even when the exception is rethrown through several
   * layers.
   */
  protected boolean messageReported = false; // flag to say if this exception has been logged yet

  
/** Constructor
 */ 
  
public CouldNotCreateItemException()
{
  super();
}

/** Constructor with a message
  @param text the message to report
 */

public CouldNotCreateItemException(String text)
{
  super(text);
}

/** Gets the messageReported flag. We use this to ensure that a caching error is only reported once
  @return if the error has been reported
*/

public boolean getMessageReported() 
{
  return messageReported;
}

/** Sets the messageReported flag

  @param messageReported if the error has been reported
*/

public void setMessageReported(boolean messageReported) 

{
  this.messageReported = messageReported;
}

} // CouldNotCreateItemException
