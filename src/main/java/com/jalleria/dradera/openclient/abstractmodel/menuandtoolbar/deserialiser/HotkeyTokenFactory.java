/*
 * String token factory that produces HotkeyTokens, with an optional encoding forwarded to the base
 * class constructor.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

public class HotkeyTokenFactory extends StringTokenFactory {

	public HotkeyTokenFactory(String encoding) {
		super(encoding);
	}

	public HotkeyTokenFactory() {
		super();
	}

	@Override
	public IVisitableToken createStringToken(String str) {
		return new HotkeyToken(str);
	}

}
