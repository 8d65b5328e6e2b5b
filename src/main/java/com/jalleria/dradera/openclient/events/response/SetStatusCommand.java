/*
 * Copies the message, function, function title and mode from the given IClientStatus into a
 * SET_STATUS_COMMAND, sending the mode as its toString() text.
 */
package com.jalleria.dradera.openclient.events.response;

import com.jalleria.dradera.openclient.abstractmodel.IClientStatus;

/**
 * Set the contents of the status display window.
 */
public class SetStatusCommand extends Command {
	public SetStatusCommand(IClientStatus clientStatus) {
		super(SET_STATUS_COMMAND);

		put("message", clientStatus.getMessage());
		put("func", clientStatus.getFunction());
		put("functitle", clientStatus.getFunctionTitle());
		put("mode", clientStatus.getMode().toString());
	}
}
