/*
 * Checked exception that carries only a message string to its caller.
 */
package com.jalleria.fisk;

public class LicenceKeyException  extends Exception{

	public LicenceKeyException(String s) {
		super(s);
	}

}
