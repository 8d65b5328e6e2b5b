/*
 * Carries a polling event with no data and passes itself to an event action visitor.
 */
package com.jalleria.dradera.openclient.statemachine;

/**
 * Polling Event Action.
 */
public class PollAction
      implements IVisitableEventAction
{
  public void accept(final IEventActionVisitor eventActionVisitor) throws Exception 
  {
    eventActionVisitor.visit(this);
  }

}
