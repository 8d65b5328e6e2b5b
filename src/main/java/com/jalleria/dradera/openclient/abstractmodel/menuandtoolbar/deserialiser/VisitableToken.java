package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

/**
 * Base class for visitable (visitee) tokens
 *
 */
public abstract class VisitableToken implements IVisitableToken {
	
	/**
	 * Each concrete token calls back the visitor overload for its own type.
	 */
	public abstract void accept(ITokenVisitor visitor);


}
