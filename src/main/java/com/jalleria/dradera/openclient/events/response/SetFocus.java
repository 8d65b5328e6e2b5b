/*
 * Builds a set-focus command addressed to the given id.
 */
package com.jalleria.dradera.openclient.events.response;

public class SetFocus extends CommandWithId {
	public SetFocus(final String id) {
		super(SET_FOCUS, id);
	}
}
