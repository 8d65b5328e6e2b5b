/*
 * An unsubscribe command that stores the given event name under the "eventName" key.
 */
package com.jalleria.dradera.openclient.events.response;

public class Unsubscribe extends Command {

	static final String EVENT_NAME="eventName";
	
	public Unsubscribe(String eventName) {
		super(UNSUBSCRIBE);
		
		this.put(EVENT_NAME, eventName);
	}


}
