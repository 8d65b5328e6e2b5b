/*
 * Builds a DropSourceEvent from a JSON object, reading only the widget ID through the inherited
 * helper.
 */
package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.util.json.JSONObject;

public class DropSourceEventFactory extends EventWithIDFactory {

	public IEvent createEvent(JSONObject jsonObj) throws EventFactoryException {
		return new DropSourceEvent(getWidgetID(jsonObj));
	}
}
