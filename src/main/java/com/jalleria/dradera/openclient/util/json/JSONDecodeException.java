/*
 * Checked exception for decoding failures; a null message is replaced by a fixed default text.
 */
package com.jalleria.dradera.openclient.util.json;

public class JSONDecodeException extends Exception {
	
	private static final long serialVersionUID = 1L;
	static final String NO_MESSAGE = "Unidentified exception";
	
	public JSONDecodeException(String message) {
		super(message != null ? message : NO_MESSAGE); 
	}
}
