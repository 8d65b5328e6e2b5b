/*
 * Integer token whose value is fixed when it is built; accept picks the visitor overload for this
 * class, which sets it apart from the other integer tokens.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class ActionTypeToken extends IntegerToken {

    private final int value;

    public ActionTypeToken(int value) {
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
