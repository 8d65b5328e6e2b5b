/*
 * Builds a FileReadEvent from the "button" string of a JSON object; a missing key raises
 * EventFactoryException instead of yielding a default value.
 */
package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.util.json.JSONObject;
import com.jalleria.dradera.openclient.util.json.JSONPropertyException;

public class FileReadEventFactory extends EventFactory {
	static final String BUTTON = "button";
	
	public IEvent createEvent(JSONObject json) throws EventFactoryException {
		return new FileReadEvent(getButton(json));
	}
	
	public String getButton(JSONObject json) throws EventFactoryException {
		try {
			return json.getString(BUTTON);
		} catch (JSONPropertyException e) {
			throw new EventFactoryException("no button property defined");
		}
	}
}
