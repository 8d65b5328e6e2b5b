/*
 * Boolean token whose value is fixed when it is built; accept calls the visitor overload for this
 * class, so visitors can tell it from the other boolean tokens.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class AppearanceIsFlatToken extends BooleanToken {

    private final boolean value;

    public AppearanceIsFlatToken(boolean value) {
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
