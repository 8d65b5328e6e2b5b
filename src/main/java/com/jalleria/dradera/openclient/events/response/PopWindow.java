/*
 * Builds a pop-window command that carries only its command type.
 */
package com.jalleria.dradera.openclient.events.response;

public class PopWindow extends Command {

	public PopWindow() {
		super(POP_WINDOW);
	}
}
