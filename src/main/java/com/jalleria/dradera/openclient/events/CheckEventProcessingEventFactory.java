/*
 * Returns a new CheckEventProcessingEvent for any JSON object and reads none of its properties.
 */
package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.util.json.JSONObject;

public class CheckEventProcessingEventFactory extends EventFactory {

	public IEvent createEvent(JSONObject json) throws EventFactoryException {
		return new CheckEventProcessingEvent();
	}

}
