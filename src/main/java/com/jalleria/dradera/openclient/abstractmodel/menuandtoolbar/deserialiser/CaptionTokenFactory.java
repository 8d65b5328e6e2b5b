/*
 * String token factory that produces CaptionTokens. The encoding constructor passes a code page to
 * the base class, while the no-argument one leaves encoding to the base.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class CaptionTokenFactory extends StringTokenFactory {

	public CaptionTokenFactory(String encoding) {
		super(encoding);
	}

	public CaptionTokenFactory() {
		super();
	}

	@Override
	public IVisitableToken createStringToken(String str) {
		return new CaptionToken(str);
	}

}
