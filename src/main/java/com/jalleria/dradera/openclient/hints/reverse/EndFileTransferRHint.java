/*
 * Reverse hint with no payload that marks the end of a file transfer; accept only hands itself to
 * the visitor.
 */
package com.jalleria.dradera.openclient.hints.reverse;

public class EndFileTransferRHint implements IRHint {

    EndFileTransferRHint() {
    }

    @Override
    public void accept(IRHintVisitor v) throws HintEncoderException {
        v.visit(this);
    }
}
