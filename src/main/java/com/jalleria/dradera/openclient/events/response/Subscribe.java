package com.jalleria.dradera.openclient.events.response;

/**
 * Request that Client subscribe to receive changes of status in your Web
 * Components.
 */
public class Subscribe extends Unsubscribe {
	
	static final String PATHS = "paths";

	public Subscribe(String eventName, SubscriptionPath[] paths) {
		super(eventName);
		
		// Stores the "type" entry as 45, replacing whatever type was set by Unsubscribe's
		// constructor.
		put("type", SUBSCRIBE);
		put(PATHS, paths);
	}

}
