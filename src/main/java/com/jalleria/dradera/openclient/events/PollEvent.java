package com.jalleria.dradera.openclient.events;

/**
 * Declare an event to rpresent a poll request by the server. Used by
 * communications mechanism that need to poll the server for data.
 */
public class PollEvent implements IEvent {

  /**
   * Accept a visitor
   * 
   * @param visitor the visitor
   */
  @Override
  public void accept(IEventVisitor visitor) throws Exception {
    // Double dispatch: the visitor overload for PollEvent is chosen here.
    visitor.visit(this);
  }

}
