/*
 * Integer token holding one value set at construction; accept calls the visitor overload for this
 * class, so a visitor can tell it from the other integer tokens.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class FunctionKeyToken extends IntegerToken {

    private final int value;

    public FunctionKeyToken(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public void accept(ITokenVisitor visitor) {
        visitor.visit(this);
    }
}
