/*
 * Overrides the boolean creation hook so each value passed in is wrapped in a
 * CaptionOnToolbarToken.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class CaptionOnToolbarTokenFactory extends BooleanTokenFactory {

	public CaptionOnToolbarTokenFactory() {
		super();
	}

	@Override
	public IVisitableToken createBooleanToken(boolean val) {
		return new CaptionOnToolbarToken(val);
	}

}
