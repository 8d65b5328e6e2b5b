/*
 * A user-message command tied to a widget ID, which adds the message text under "message".
 */
package com.jalleria.dradera.openclient.events.response;

public class UserMessage extends CommandWithId {

	
	public UserMessage(String widgetId, String message) {
		super(USER_MESSAGE, widgetId);
		this.put("message", message);
	}


}
