/*
 * Produces the payload-free end-of-file-transfer hint under eEndFileTransfer. Both build and
 * createRHint ignore their input and return a new instance on each call.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.HintFactoryException;

public class EndFileTransferRHintFactory extends RHintFactoryWithoutData  {


    public EndFileTransferRHintFactory() {
        super(EReverseHint.eEndFileTransfer);
    }

    @Override
    public IRHint build(Object... args) {
        return new EndFileTransferRHint();
    }

    @Override
    protected IRHint createRHint(byte[] bytes) throws HintFactoryException {
        return new EndFileTransferRHint();
    }
}
