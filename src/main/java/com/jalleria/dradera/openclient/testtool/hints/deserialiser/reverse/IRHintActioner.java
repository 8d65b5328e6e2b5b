package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.hints.HintFactoryException;
import com.jalleria.dradera.openclient.hints.reverse.HintEncoderException;
import com.jalleria.dradera.openclient.hints.reverse.IRHintVisitor;

/**
 * Visitor of reverse hints that also collects the factory and encoder exceptions raised while
 * decoding.
 */
public interface IRHintActioner extends IRHintVisitor
  {
    /**
     * Collect any hint factory exception which took place.
     * 
     * @param e HintFactoryException thrown by an IRHintFactory
     */
    public void exception(HintFactoryException e);

    /**
     * Collect any hint encoder exception which took place.
     * 
     * @param e HintEncoderException thrown by an IRHintEncoder
     */
    public void exception(HintEncoderException e);
  }
