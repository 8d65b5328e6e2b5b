/*
 * Base for tokens that carry one boolean. Visitors read it through getValue after accept
 * dispatches to them.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public abstract class BooleanToken extends VisitableToken {

    public abstract boolean getValue();

    public abstract void accept(ITokenVisitor visitor);

}
