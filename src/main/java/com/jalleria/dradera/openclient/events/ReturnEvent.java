package com.jalleria.dradera.openclient.events;

/**
 * Create a "return" event.
 */
public class ReturnEvent extends Event {

  /**
   * Accepts the visitor
   * 
   * @param visitor the visitor
   */
  @Override
  public void accept(IEventVisitor visitor) throws Exception {
    // Double dispatch to the ReturnEvent overload.
    visitor.visit(this);
  }

}
