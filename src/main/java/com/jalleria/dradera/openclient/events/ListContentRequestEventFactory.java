/*
 * Builds a ListContentsRequestEvent from the widget ID plus the "start" and "length" numbers of a
 * JSON object.
 */
package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.util.json.JSONObject;
import com.jalleria.dradera.openclient.util.json.JSONPropertyException;

public class ListContentRequestEventFactory extends ClickEventFactory {
	static final String START = "start";
	static final String LENGTH = "length";
	
	@Override
	public IEvent createEvent(JSONObject json) throws EventFactoryException {
		return new ListContentsRequestEvent(getWidgetID(json), getInt(json,START), getInt(json,LENGTH));
	}

	/**
	 * The error text is built from the key, so a missing "length" reports "no length defined".
	 * Because start is read before length, JSON lacking both reports start.
	 */
	protected int getInt(JSONObject json, String name) throws EventFactoryException {
		try {
			return (int)json.getNumber(name);
		} catch (JSONPropertyException e) {
			throw new EventFactoryException("no " + name + " defined");
		}
	}
}
