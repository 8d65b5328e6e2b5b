package com.jalleria.dradera.openclient.hints.reverse;

/**
 * This reverse hint notifies Client Services that a large toolbar menu model has been successfully
 * exported as a toolbar menu model document.
 *
 */
public class SentEntireLargeToolbarMenuModelRHint  implements IRHint{
    /**
     * Carries no data, so the factory shares a single instance.
     */
    public static final String NAME = "SentEntireLargeToolbarMenuModelRHint";

    SentEntireLargeToolbarMenuModelRHint() {
    }

    @Override
    public void accept(IRHintVisitor visitor) throws HintEncoderException {
        visitor.visit(this);
    }

}
