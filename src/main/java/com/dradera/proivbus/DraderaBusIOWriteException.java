/*
 * Message-only DraderaBusIOException subtype; like the read variant, adds nothing.
 */
package com.dradera.proivbus;

public class DraderaBusIOWriteException extends DraderaBusIOException {


	public DraderaBusIOWriteException(String message) {
		super(message);
	}

}
