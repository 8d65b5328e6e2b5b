package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

/**
 * Only RHintByteAccumulator is visitable; subclasses reach this same overload.
 */
public interface IRHintAccumulatorVisitor
  {

    /**
     * @param state state to be visited
     */
    void visit(RHintByteAccumulator state);

  }
