package com.jalleria.dradera.openclient.statemachine;

/**
 * Sends a block of bytes up to the host.
 */
public class SendBytesAction
      implements IVisitableEventAction
{
  /** The block of bytes to be sent. */
  private byte[] bytes;
  
  
  /**
   * Send bytes action constructor.
   * 
   * @param b The array of bytes to be sent.
   */
  public SendBytesAction(final byte[] b)
  {
    // The array is kept by reference, so later changes by the caller are seen when it is sent.
    bytes = b;
  }
  
  /**
   * Gets the block of bytes to be sent.
   * 
   * @return The block of bytes to be sent.
   */
  public byte[] getBytes()
  {
    return bytes;
  }

  /** {@inheritDoc} */
  public void accept(final IEventActionVisitor eventActionVisitor)
                                                throws Exception
  {
    eventActionVisitor.visit(this);
  }
}
