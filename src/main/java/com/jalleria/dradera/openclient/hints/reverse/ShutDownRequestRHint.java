package com.jalleria.dradera.openclient.hints.reverse;

/**
 * This reverse hint is sent by Client Services to notify the API that the user has requested to
 * close the API desktop.
 *
 */
public class ShutDownRequestRHint implements IRHint{
    /**
     * Carries no data, so its factory hands out one shared instance.
     */
    public static final String NAME = "ShutDownRequestRHint";

    ShutDownRequestRHint() {
    }

    @Override
    public void accept(IRHintVisitor visitor) throws HintEncoderException {
        visitor.visit(this);
    }

}
