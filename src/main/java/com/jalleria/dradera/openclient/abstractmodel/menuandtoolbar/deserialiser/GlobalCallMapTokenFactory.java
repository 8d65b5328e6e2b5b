/*
 * String token factory that produces GlobalCallMapTokens. The encoding constructor forwards a code
 * page, and the no-argument one leaves encoding to the base.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class GlobalCallMapTokenFactory extends StringTokenFactory {

	public GlobalCallMapTokenFactory(String encoding) {
		super(encoding);
	}

	public GlobalCallMapTokenFactory() {
		super();
	}

	@Override
	public IVisitableToken createStringToken(String str) {
		return new GlobalCallMapToken(str);
	}

}
