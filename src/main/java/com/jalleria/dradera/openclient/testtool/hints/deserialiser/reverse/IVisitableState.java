package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * A byte receiver that also accepts state visitors.
 */
public interface IVisitableState extends IByteReceiver
  {
    /**
     * Visitor pattern accept method
     * 
     * @param visitor IStateVisitor
     * @return an object resulting from the action of visiting the state.
     */
    Object accept(IStateVisitor visitor);

  }
