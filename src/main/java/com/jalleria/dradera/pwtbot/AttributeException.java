/*
 * Checked exception that carries only a message, passed straight to Exception.
 */
package com.jalleria.dradera.pwtbot;

public class AttributeException extends Exception {

	public AttributeException(String message) {
		super(message);
	}

}
