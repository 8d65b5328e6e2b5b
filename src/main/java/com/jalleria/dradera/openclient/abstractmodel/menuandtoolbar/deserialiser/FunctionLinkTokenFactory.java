/*
 * String token factory that produces FunctionLinkTokens. The encoding constructor passes a code
 * page to the base, and the no-argument one leaves encoding to the base.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class FunctionLinkTokenFactory extends StringTokenFactory {

	public FunctionLinkTokenFactory(String encoding) {
		super(encoding);
	}

	public FunctionLinkTokenFactory() {
		super();
	}

	@Override
	public IVisitableToken createStringToken(String str) {
		return new FunctionLinkToken(str);
	}

}
