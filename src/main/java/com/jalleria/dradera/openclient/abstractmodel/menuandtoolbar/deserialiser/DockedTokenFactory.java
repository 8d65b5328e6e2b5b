/*
 * Boolean token factory whose creation hook wraps each value in a DockedToken, which sets the
 * descriptor's docked flag.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class DockedTokenFactory extends BooleanTokenFactory {

	public DockedTokenFactory() {
		super();
	}

	@Override
	public IVisitableToken createBooleanToken(boolean val) {
		return new DockedToken(val);
	}

}
