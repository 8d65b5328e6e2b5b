/*
 * A get-settings command that carries only its type and the given id.
 */
package com.jalleria.dradera.openclient.events.response;

public class GetSettingsCommand extends CommandWithId {
	public GetSettingsCommand(String id) {
		super(GET_SESTTINGS, id);
	}
}
