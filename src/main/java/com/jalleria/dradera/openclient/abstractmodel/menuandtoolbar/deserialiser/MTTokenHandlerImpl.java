/*
 * Records the message of the last token exception reported; both handler methods end in the same
 * recording step.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class MTTokenHandlerImpl implements MTTokenHandler
{
  private String message;
  
  public void exception(TokenFactoryException e)
  {
    handleStateException(e);
  }
  
  public void handleStateException(TokenFactoryException e)
  {
    // A null exception is stored as a fixed placeholder text.
    if(e == null)
    {
      message = "Handle Exception";
    }
    else
    {
      message = e.getMessage();
    }   
  }

  public String getMessage()
  {
    return message;
  }
}
