/*
 * String token whose accept calls the visitor's GlobalCallToken overload, so the visitor decides
 * what the value sets.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class GlobalCallToken extends StringToken {

    public GlobalCallToken(String name) {
        super(name);
    }

    @Override
    public void accept(ITokenVisitor visitor) {
        visitor.visit(this);
    }
}
