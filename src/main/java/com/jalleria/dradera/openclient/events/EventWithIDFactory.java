/*
 * Factory base for widget-targeted events, reading the widget ID from the "id" key of the incoming
 * JSON object.
 */
package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.util.json.JSONObject;
import com.jalleria.dradera.openclient.util.json.JSONPropertyException;

abstract class EventWithIDFactory extends EventFactory {
	public static final String WIDGET_ID = "id";

	/**
	 * A missing "id" key becomes an EventFactoryException, so callers handle one exception type.
	 */
	public String getWidgetID(JSONObject json) throws EventFactoryException {
		try {
			return json.getString(WIDGET_ID);
		} catch (JSONPropertyException e) {
			throw new EventFactoryException("no widget id defined");
		}
	}
}
