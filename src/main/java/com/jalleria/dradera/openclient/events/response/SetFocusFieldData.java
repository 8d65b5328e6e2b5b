/*
 * Builds a command carrying the given data under "value".
 */
package com.jalleria.dradera.openclient.events.response;

public class SetFocusFieldData extends Command {

	public SetFocusFieldData(final String data) {
		super(SET_FOCUS_FIELD_DATA);
		put("value", data);
	}
}
