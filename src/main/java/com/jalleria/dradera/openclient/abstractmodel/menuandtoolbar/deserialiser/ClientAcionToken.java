/*
 * String token created by ClientActionTokenFactory. Its accept dispatches to the visitor's
 * overload for exactly this class.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class ClientAcionToken extends StringToken {

	public ClientAcionToken(String name) {
		super(name);
	}

	@Override
	public void accept(ITokenVisitor visitor) {
		visitor.visit(this);		
	}
}
