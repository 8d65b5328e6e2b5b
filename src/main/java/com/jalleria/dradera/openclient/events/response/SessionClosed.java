/*
 * Builds a session-closed command that carries only its command type.
 */
package com.jalleria.dradera.openclient.events.response;

public class SessionClosed extends Command {
	public SessionClosed() {
		super(SESSION_CLOSED);
	}
}
