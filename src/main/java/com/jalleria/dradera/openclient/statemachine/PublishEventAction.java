package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.events.PublishEvent;

/**
 * Publish Event action.
 */
public class PublishEventAction 
      implements IVisitableEventAction
{

  /** The publish event for this publish event action. */
  PublishEvent event;


  /**
   * Publish Event action constructor.
   *
   * @param event The publish event for this publish event action.
   */ 
  public  PublishEventAction(final PublishEvent event)
  {
    super();
    // The event is stored as given and may be null.
    this.event = event;
  }

  /** {@inheritDoc} */
  public void accept(final IEventActionVisitor eventActionVisitor) throws Exception
  {
    // Dispatches to the visitor overload for publish actions.
    eventActionVisitor.visit(this);
  }

  /**
   * Gets the publish event for this publish event action.
   *
   * @return The publish event for this publish event action.
   */ 
  public PublishEvent getPublishEvent()
  {
    return event;
  }
}
