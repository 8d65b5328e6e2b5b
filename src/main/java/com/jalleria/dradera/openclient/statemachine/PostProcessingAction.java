package com.jalleria.dradera.openclient.statemachine;

/**
 * A post-processing action.
 */
public class PostProcessingAction
      implements IVisitableEventAction
{

  /** The action to be post-processed. */
  IVisitableEventAction action;


  /**
   * Post-processing action constructor.
   *
   * @param action  The action to be post-processed.
   */
  public  PostProcessingAction(final IVisitableEventAction action)
  {
    super();
    // The wrapped action is held as given and may be null; nothing here runs it.
    this.action = action;
  }

  /**
   * Gets the action to be post-processed.
   *
   * @return  The action to be post-processed.
   */
  public IVisitableEventAction getAction()
  {
    return action;
  }

  /** {@inheritDoc} */
  public void accept(final IEventActionVisitor eventActionVisitor
                      ) throws Exception
  {
    // The visitor, not this wrapper, decides how the wrapped action is handled.
    eventActionVisitor.visit(this);
  }
}
