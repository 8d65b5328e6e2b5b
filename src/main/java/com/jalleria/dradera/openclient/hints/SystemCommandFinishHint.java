/*
 * Data-free hint that only passes itself to the visitor's matching visit method.
 */
package com.jalleria.dradera.openclient.hints;

public class SystemCommandFinishHint implements IHint {
    public static final String NAME = "SystemCommandFinishHint";

    SystemCommandFinishHint() {}

    @Override
    public void accept(final IHintVisitor visitor) {
        visitor.visit(this);
    }
}
