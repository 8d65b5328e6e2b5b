package com.jalleria.dradera.gatewaybus.message;

/**
 * This is used where a message could not be recognised- ie as a login, message, etc.
 * 
 */
public interface UnknownMessageTypeInterface extends BusMessageInterface {
	// Does Nothing except mark type of message
}
