/*
 * Builds a GetPropertyReplyEvent from the widget ID and the "eopv" string of a JSON object.
 */
package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.util.json.JSONObject;
import com.jalleria.dradera.openclient.util.json.JSONPropertyException;

public class GetPropertyReplyEventFactory extends EventWithIDFactory {
	public static final String PROPERTY_VALUE = "eopv";

	public IEvent createEvent(JSONObject json) throws EventFactoryException {
		String value="";
		// The ID is read first, so JSON lacking both keys reports the missing ID.
		String widgetID = getWidgetID(json);
		try {
			value = json.getString(PROPERTY_VALUE);
		} catch (JSONPropertyException e) {
			throw new EventFactoryException("no property value defined");
		}
		return new GetPropertyReplyEvent(widgetID, value);
	}
}
