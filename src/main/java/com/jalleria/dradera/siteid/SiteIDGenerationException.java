/*
 * Checked exception wrapping a failure to load the native library for site IDs.
 */
package com.jalleria.dradera.siteid;

public class SiteIDGenerationException extends Exception {
	
	private static final long serialVersionUID = 1L;
	
	public SiteIDGenerationException(Throwable cause) {
		super(cause);
	}
}
