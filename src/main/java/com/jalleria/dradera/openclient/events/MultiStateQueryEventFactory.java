/*
 * Builds a MultiStateQueryEvent from the widget ID and the numeric "reply" key. Unlike
 * MenuEventFactory, a missing reply raises EventFactoryException.
 */
package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.util.json.JSONObject;
import com.jalleria.dradera.openclient.util.json.JSONPropertyException;

public class MultiStateQueryEventFactory extends EventWithIDFactory {
	static final String REPLY = "reply";

	public IEvent createEvent(JSONObject json) throws EventFactoryException {
		return new MultiStateQueryEvent( getWidgetID(json), getReply(json) );
	}
	
	public int getReply( JSONObject json ) throws EventFactoryException {
		try {
			return (int)json.getNumber(REPLY);
		} catch (JSONPropertyException e) {
			throw new EventFactoryException("no reply defined");
		}
	}
}
