/*
 * Reports a failed move for the given id, along with a message.
 */
package com.jalleria.dradera.openclient.events.response;

public class FailureToMove extends CommandWithId {

	public FailureToMove(String id, String message){
		super(FAIL_TO_MOVE_MSG,id);
		this.put(MESSAGE, message);
	}
}
