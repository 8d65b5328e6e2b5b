package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

/**
 * IRHintDeserialiserStateTransitionListener allows interested classes to perform
 * some action when the hint deserialiser transitions at a specific point.
 */
public interface IRHintDeserialiserStateTransitionListener
  {

    /**
     * transition is called on transition of the state
     * @param from From state
     * @param to To State
     */
    public void transition(IVisitableState from, IVisitableState to);

  }
