package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;

/**
 * HintDecodingState is the abstract super class of all states which
 *  are used to decode a ClientToKernel Reverse Hint
 * (note; exists solely to implement the Visitor pattern)
 */
public abstract class HintDecodingState extends DefaultReceiver implements IVisitableState
  {
    /**
     * standard visitor pattern accept method.
     * @param visitor IStateVisitor
     */
    @Override
    public Object accept(IStateVisitor visitor)
      {
        // Overloads resolve on static type, so every subclass without its own accept is visited as
        // a HintDecodingState.
        return visitor.visit(this);
      }

  }
