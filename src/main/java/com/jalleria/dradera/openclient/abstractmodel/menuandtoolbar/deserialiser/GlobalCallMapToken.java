/*
 * String token whose accept calls the visitor's GlobalCallMapToken overload, so the visitor
 * decides what the value sets.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class GlobalCallMapToken extends StringToken {

    public GlobalCallMapToken(String name) {
        super(name);
    }

    @Override
    public void accept(ITokenVisitor visitor) {
        visitor.visit(this);
    }
}
