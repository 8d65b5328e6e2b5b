/*
 * String token factory that produces ChildTokens. Its no-argument constructor runs the base
 * class's no-argument constructor implicitly, and the other passes the encoding on.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class ChildTokenFactory extends StringTokenFactory {

	public ChildTokenFactory() {
	}

	public ChildTokenFactory(String encoding) {
		super(encoding);
	}

	@Override
	public IVisitableToken createStringToken(String str) {
		return new ChildToken(str);
	}

}
