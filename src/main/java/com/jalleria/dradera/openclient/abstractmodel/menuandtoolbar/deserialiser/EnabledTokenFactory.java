/*
 * Boolean token factory whose creation hook wraps each value it receives in an EnabledToken.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class EnabledTokenFactory extends BooleanTokenFactory {

	public EnabledTokenFactory() {
		super();
	}

	@Override
	public IVisitableToken createBooleanToken(boolean val) {
		return new EnabledToken(val);
	}

}
