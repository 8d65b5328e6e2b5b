/*
 * A data-free event whose accept only calls the visitor's matching visit overload.
 */
package com.jalleria.dradera.openclient.events;

/**
 * Create a timeout event.
 */

public class TimeoutEvent implements IEvent {
  
  @Override
  public void accept(IEventVisitor visitor) throws Exception {
    visitor.visit(this);
  }

}
