/*
 * Checked exception that carries only a message about a screen map.
 */
package com.jalleria.dradera.openclient.statemachine;

public class ScreenMapException extends Exception {

	private static final long serialVersionUID = 1L;

	public ScreenMapException(String msg) {
		super (msg);
	}

}
