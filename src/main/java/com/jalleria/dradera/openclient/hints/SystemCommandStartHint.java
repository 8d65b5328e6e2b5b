/*
 * Data-free hint that only passes itself to the visitor's matching visit method.
 */
package com.jalleria.dradera.openclient.hints;

public class SystemCommandStartHint implements IHint {
    public static final String NAME = "SystemCommandStartHint";

    SystemCommandStartHint() {}

    @Override
    public void accept(final IHintVisitor visitor) {
        visitor.visit(this);
    }
}
