package com.jalleria.utils.message;

/**
 * A message that can be written to the wire
 */
public interface MessageInterface {

	/**
	 * @return the message in its wire format
	 */
	public byte[] toBytes();
}
