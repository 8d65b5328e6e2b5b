/*
 * Boolean token whose value is fixed at construction; accept passes it to the visitor overload for
 * this class, so visitors tell it from the other boolean tokens.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class ParentIsAppToken extends BooleanToken {

    private final boolean value;

    public ParentIsAppToken(boolean value) {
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
