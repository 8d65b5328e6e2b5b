/*
 * Checked exception wrapping a failure to load the library or to link the hypervisor method.
 */
package com.jalleria.dradera.siteid;

public class HyperVisorIDGenerationException extends Exception {
	
	private static final long serialVersionUID = 1L;
	
	public HyperVisorIDGenerationException(Throwable cause) {
		super(cause);
	}
}
