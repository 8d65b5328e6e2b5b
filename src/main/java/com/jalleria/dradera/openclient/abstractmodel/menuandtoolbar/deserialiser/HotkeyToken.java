/*
 * String token whose accept dispatches to the visitor's HotkeyToken overload.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class HotkeyToken extends StringToken {

    public HotkeyToken(String name) {
        super(name);
    }

    @Override
    public void accept(ITokenVisitor visitor) {
        visitor.visit(this);
    }
}
