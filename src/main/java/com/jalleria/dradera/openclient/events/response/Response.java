/*
 * Top-level response holding a serial number under "ser" and the commands, whose array text is
 * built by CommandArrayWrapper.toString.
 */
package com.jalleria.dradera.openclient.events.response;

import com.jalleria.dradera.openclient.util.json.JSONBuilder;

public class Response extends JSONBuilder {
	static final String COMMANDS = "commands";

	public Response(final String serialNumber, final ICommand[] commands) {

		put("ser", serialNumber);
		put(COMMANDS, new CommandArrayWrapper(commands));
	}

	/** Writes the commands as a JSON array, skipping null entries. */
	class CommandArrayWrapper {
		ICommand[] commands;

		CommandArrayWrapper(final ICommand[] commands) {
			this.commands = commands;
		}

		@Override
		public String toString() {

			final StringBuilder sb = new StringBuilder();

			sb.append('[');

			// A null or empty array gives "[]".
			if (commands != null && commands.length > 0) {
				for (int i = 0; i < commands.length; i++) {
					final ICommand command = commands[i];
					if (command != null) {
						// A length above one means an entry already follows '[', so a comma goes
						// first; skipping nulls therefore keeps commas right, e.g. [null, A, null,
						// B] gives [A,B].
						if (sb.length() > 1) {
							sb.append(',');
						}
						sb.append(command.getCommandData());
					}
				}
			}
			sb.append(']');

			return sb.toString();
		}

	}
}
