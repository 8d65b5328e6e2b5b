package com.jalleria.dradera.openclient.events.response;

import java.util.ArrayList;

/**
 * The commands of one response, in the order they are sent to the client.
 */
@SuppressWarnings("serial")
public class Commands extends ArrayList<ICommand> {

	public Commands() {
		super();
	}

	/**
	 * Adds a built group of commands (e.g. a popup) in its own order.
	 */
	public void add(ICommand[] commands) {
		// A null array adds nothing; null elements inside the array are still added, in array
		// order.
		if (commands != null) {
			for (ICommand command : commands) {
				add(command);
			}
		}
	}
}
