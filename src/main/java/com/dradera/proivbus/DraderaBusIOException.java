/*
 * Message-only DraderaBusException subtype, parent of the read and write variants.
 */
package com.dradera.proivbus;

public class DraderaBusIOException extends DraderaBusException {


	public DraderaBusIOException(String message) {
		super(message);
	}

}
