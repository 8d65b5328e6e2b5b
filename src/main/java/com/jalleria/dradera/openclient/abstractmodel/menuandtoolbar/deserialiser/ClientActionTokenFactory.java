/*
 * String token factory whose creation hook wraps each string in a ClientAcionToken. The encoding
 * constructor forwards a code page, and the no-argument one leaves encoding to the base.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class ClientActionTokenFactory extends StringTokenFactory {

	public ClientActionTokenFactory(String encoding) {
		super(encoding);
	}

	public ClientActionTokenFactory() {
		super();
	}

	@Override
	public IVisitableToken createStringToken(String str) {
		return new ClientAcionToken(str);
	}

}
