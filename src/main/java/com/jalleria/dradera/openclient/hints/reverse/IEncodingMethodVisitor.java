package com.jalleria.dradera.openclient.hints.reverse;

/**
 * The method of encoding to be applied to messages sent to the server
*
 */
public interface IEncodingMethodVisitor {
	void binary();
	void base64();
	void base224();
}
