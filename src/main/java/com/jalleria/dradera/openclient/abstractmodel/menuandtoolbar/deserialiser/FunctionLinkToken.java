/*
 * String token whose accept calls the visitor's FunctionLinkToken overload, so the visitor decides
 * what the value sets.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class FunctionLinkToken extends StringToken {

    public FunctionLinkToken(String name) {
        super(name);
    }

    @Override
    public void accept(ITokenVisitor visitor) {
        visitor.visit(this);
    }
}
