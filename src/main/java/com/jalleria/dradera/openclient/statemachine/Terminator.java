/*
 * Event action built from a key string by SendString, which double-dispatches to the visitor's
 * Terminator-specific visit overload.
 */
package com.jalleria.dradera.openclient.statemachine;

import java.io.IOException;

public class Terminator extends SendString {
	
	public Terminator(String keys) {
		super(keys);
	}
	
	@Override
	public void accept(IEventActionVisitor visitor) throws IOException {
		visitor.visit(this);
	}

}
