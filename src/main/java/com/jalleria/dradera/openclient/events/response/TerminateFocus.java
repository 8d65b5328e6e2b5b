/*
 * A command that carries only the TERMINATE_FOCUS_FIELD name and adds no fields.
 */
package com.jalleria.dradera.openclient.events.response;

public class TerminateFocus extends Command  {

	public TerminateFocus() {
		super(TERMINATE_FOCUS_FIELD);
	}
	
}
