/*
 * String token whose accept calls the visitor's CaptionToken overload, which
 * ControlBarItemDescriptor uses to set the inherited caption.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class CaptionToken extends StringToken {

    public CaptionToken(String name) {
        super(name);
    }

    @Override
    public void accept(ITokenVisitor visitor) {
        visitor.visit(this);
    }
}
