/*
 * Integer token factory whose creation hook wraps each int it receives in a FunctionKeyToken.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

/**
 * Token factory for Function Keys.
 */

public class FunctionKeyTokenFactory extends IntegerTokenFactory {

	public FunctionKeyTokenFactory() {
		super();
	}

	@Override
	public IVisitableToken createIntegerToken(int value) {
		return new FunctionKeyToken(value);
	}

}
