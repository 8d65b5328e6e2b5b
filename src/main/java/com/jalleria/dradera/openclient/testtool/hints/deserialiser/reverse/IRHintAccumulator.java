package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

/**
 * Lets a visitor act on an accumulator without knowing its concrete type.
 */
public interface IRHintAccumulator
  {
    /**
     * Accepts a visitor to the hint accumulator
     * @param visitor visitor to execute
     */
    void accept(IRHintAccumulatorVisitor visitor);
  }
