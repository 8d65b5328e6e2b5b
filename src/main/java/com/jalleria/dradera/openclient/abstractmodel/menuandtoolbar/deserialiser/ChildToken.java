/*
 * String token that names one child of a control bar. Its accept reaches the visitor's ChildToken
 * overload, where ControlBarItemDescriptor appends the value to its child list.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class ChildToken extends StringToken {
    public static final String NAME = "ChildToken";
    public static final String NAME_PROPERTY = "name";

    public ChildToken(String name) {
        super(name);
    }

    @Override
    public void accept(ITokenVisitor visitor) {
        visitor.visit(this);
    }
}
