package com.jalleria.dradera.openclient.comms;

/**
 * This enumeration is used to indicate the current state of a connection.
 */

public enum EConnectionState {
	CONNECTED,
	DISCONNECTED,
	ERROR;

	/**
	 * Maps an ordinal back to a constant, for example 0 to CONNECTED and 2 to ERROR. An
	 * out-of-range value is rethrown as an unchecked RuntimeException that carries only the
	 * message.
	 */
	public	 static EConnectionState Convert( int val ) {
		EConnectionState vals[] = EConnectionState.class.getEnumConstants(); 
		try {
			return vals[val];
		} catch(Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}
}
