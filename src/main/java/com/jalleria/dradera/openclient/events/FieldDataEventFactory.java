/*
 * Builds a FieldDataEvent from JSON by reading the widget ID, the "data" string and the numeric
 * "reason". Each missing key becomes an EventFactoryException with its own message, and reading
 * stops at the first one missing.
 */
package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.util.json.JSONObject;
import com.jalleria.dradera.openclient.util.json.JSONPropertyException;

public class FieldDataEventFactory extends ClickEventFactory {
	public static final String WIDGET_DATA = "data";
	
	static final String REASON = "reason";

	@Override
	public IEvent createEvent(JSONObject json) throws EventFactoryException {
		return new FieldDataEvent(getWidgetID(json), getWidgetData(json), getReason(json));
	}

	public String getWidgetData(JSONObject json) throws EventFactoryException {
		try {
			return json.getString(WIDGET_DATA);
		} catch (JSONPropertyException e) {
			throw new EventFactoryException("no widget data defined");
		}
	}
	
	public int getReason(JSONObject json) throws EventFactoryException {
		try {
			// The number is narrowed to int because FieldDataEvent's constructor takes the raw
			// code and decodes it itself.
			return (int) json.getNumber(REASON);
		} catch (JSONPropertyException e) {
			throw new EventFactoryException("no reason defined");
		}
	}
}
