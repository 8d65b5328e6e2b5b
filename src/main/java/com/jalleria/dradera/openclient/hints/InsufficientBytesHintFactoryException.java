/*
 * A HintFactoryException whose message gives the minimum byte count expected and the actual count,
 * for example "insufficient bytes, expected 4 actual 2".
 */
package com.jalleria.dradera.openclient.hints;

public class InsufficientBytesHintFactoryException extends HintFactoryException {

	private static final long serialVersionUID = 1L;

	public InsufficientBytesHintFactoryException(int atLeast, int actual) {
		super("insufficient bytes, expected " + atLeast + " actual " + actual);
	}

}
