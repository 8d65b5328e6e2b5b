/*
 * Builds a LastPagingRecordSelectedEvent from the "lastRecordSelected" number of a JSON object,
 * raising EventFactoryException when that key is absent.
 */
package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.util.json.JSONObject;
import com.jalleria.dradera.openclient.util.json.JSONPropertyException;

public class LastPagingRecordSelectedEventFactory  extends EventFactory {
	
	public static final String LAST_RECORD_SELECTED = "lastRecordSelected";
	
	public IEvent createEvent(JSONObject json) throws EventFactoryException {
		return new LastPagingRecordSelectedEvent( getLastRecordSelected(json) );
	}

	public int getLastRecordSelected(JSONObject json) throws EventFactoryException {
		try {
			// Narrowed to int to match the constructor of LastPagingRecordSelectedEvent.
			return (int)json.getNumber(LAST_RECORD_SELECTED);
		} catch (JSONPropertyException e) {
			throw new EventFactoryException("no last record selected defined");
		}
	}
}
