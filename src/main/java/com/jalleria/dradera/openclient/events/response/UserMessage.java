package com.jalleria.dradera.openclient.events.response;

public class UserMessage extends CommandWithId {

	
	public UserMessage(String widgetId, String message) {
		super(24, widgetId);
		this.put("message", message);
	}


}
