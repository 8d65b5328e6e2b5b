/*
 * Boolean token factory whose creation hook wraps each value in a HideClipboardToken, which sets
 * the descriptor's hide-clipboard flag.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class HideClipboardTokenFactory extends BooleanTokenFactory {

	public HideClipboardTokenFactory() {
		super();
	}

	@Override
	public IVisitableToken createBooleanToken(boolean val) {
		return new HideClipboardToken(val);
	}

}
