package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.HintFactoryException;

/**
 * Factory object that can read binary reverse hints and create the corresponding
 * Java objects
 *
 */
public class ShutDownRequestRHintFactory extends RHintFactoryWithoutData {

    /**
     * Package-visible shared instance; every build and decode returns this same object.
     */
    static final ShutDownRequestRHint SHUT_DOWN_REQUEST = new  ShutDownRequestRHint();

    @Override
    public IRHint build(Object... args) {
        return SHUT_DOWN_REQUEST;
    }

    @Override
    protected IRHint createRHint(byte[] stream) throws HintFactoryException {
        // nothing to do
        return SHUT_DOWN_REQUEST;
    }

    public ShutDownRequestRHintFactory(){
        super(EReverseHint.eShutDownRequest);
    }
}
