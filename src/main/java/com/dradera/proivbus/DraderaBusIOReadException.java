/*
 * Message-only DraderaBusIOException subtype, adding no state or behaviour.
 */
package com.dradera.proivbus;

public class DraderaBusIOReadException extends DraderaBusIOException {


	public DraderaBusIOReadException(String message) {
		super(message);
	}

}
