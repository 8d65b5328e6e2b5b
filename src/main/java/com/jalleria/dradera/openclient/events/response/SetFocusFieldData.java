package com.jalleria.dradera.openclient.events.response;

public class SetFocusFieldData extends Command {

	/**
	 * Command 18 sets the focused field's value.
	 */
	public SetFocusFieldData(final String data) {
		super(18);
		put("value", data);
	}
}
