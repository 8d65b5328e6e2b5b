package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;

/**
 * Super class of the states that find a reverse hint in the client's byte stream (base, escape,
 * hint start and hint number). Each state accepts its own visitor overload.
 */
public abstract class VisitiableState extends DefaultReceiver implements IVisitableState
  {

    /**
     * {@inheritDoc}
     */
    @Override
    public abstract Object accept(IStateVisitor visitor);

  }
