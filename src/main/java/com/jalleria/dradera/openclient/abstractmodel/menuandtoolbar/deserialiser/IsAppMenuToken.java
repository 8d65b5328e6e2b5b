/*
 * Boolean token whose value is set once at construction; accept sends it to the visitor overload
 * for this class, apart from the other boolean tokens.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class IsAppMenuToken extends BooleanToken {

    private final boolean value;

    public IsAppMenuToken(boolean value) {
        this.value = value;
    }

    @Override
    public boolean getValue() {
        return value;
    }

    @Override
    public void accept(ITokenVisitor visitor) {
        visitor.visit(this);
    }
}
