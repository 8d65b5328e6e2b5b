/*
 * String token factory that produces GlobalCallTokens. The encoding constructor forwards a code
 * page, and the no-argument one relies on the base.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class GlobalCallTokenFactory extends StringTokenFactory{

	public GlobalCallTokenFactory(String encoding) {
		super(encoding);
	}

	public GlobalCallTokenFactory() {
		super();
	}

	@Override
	public IVisitableToken createStringToken(String str) {
		return new GlobalCallToken(str);
	}

}
