/*
 * Checked exception that carries only a message describing a packager failure.
 */
package com.zalbenix.packager;

public class PackagerException extends Exception {

	private static final long serialVersionUID = 1L;
	
	public PackagerException(String msg) {
		super(msg);
	}

}
