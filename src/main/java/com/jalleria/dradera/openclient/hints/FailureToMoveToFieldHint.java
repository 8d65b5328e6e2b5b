/*
 * Carries a message string to a visitor through accept. The no-argument constructor leaves the
 * message null, and MESSAGE names the value.
 */
package com.jalleria.dradera.openclient.hints;

public class FailureToMoveToFieldHint implements IHint {
    private String message;
    public static final String NAME = "FailureToMoveToFieldHint";
    public static final String MESSAGE = "message";

    FailureToMoveToFieldHint() {
    }

    FailureToMoveToFieldHint(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void accept(IHintVisitor visitor) {
        visitor.visit(this);
    }
}
