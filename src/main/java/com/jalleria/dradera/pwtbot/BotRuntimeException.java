/*
 * Unchecked exception carrying only a message; ClientBot throws it for an invalid session and for
 * a read timeout.
 */
package com.jalleria.dradera.pwtbot;

public class BotRuntimeException extends RuntimeException {

	public BotRuntimeException(String msg) {
		super(msg);
	}

}
