/*
 * Builds a ListSelectEvent from the widget ID, the "selected" number array and the numeric
 * "reason" of a JSON object. Each missing key raises EventFactoryException, and the event sorts
 * the array it receives.
 */
package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.util.json.JSONArray;
import com.jalleria.dradera.openclient.util.json.JSONObject;
import com.jalleria.dradera.openclient.util.json.JSONPropertyException;

public class ListSelectEventFactory extends EventWithIDFactory {
	static final String SELECTED = "selected";
	static final String REASON = "reason";

	public IEvent createEvent(JSONObject json) throws EventFactoryException {
		return new ListSelectEvent(getWidgetID(json), getSelections(json),
				getReason(json));
	}

	public int[] getSelections(JSONObject json) throws EventFactoryException {
		try {
			JSONArray jsonArr = json.getArray(SELECTED);
			// The int array is sized from the JSON array, so an empty "selected" array gives an
			// empty selection.
			int[] selections = new int[jsonArr.size()];
			for (int i = 0; i < selections.length; ++i) {
				// Each element is read as a number and narrowed to int before it is stored.
				selections[i] = (int) jsonArr.getNumber(i);
			}
			return selections;
		} catch (JSONPropertyException e) {
			throw new EventFactoryException("no selected array defined");
		}
	}

	/**
	 * Returns the raw code; ListSelectEvent decodes it into EDataReasonType.
	 */
	public int getReason(JSONObject json) throws EventFactoryException {
		try {
			return (int) json.getNumber(REASON);
		} catch (JSONPropertyException e) {
			throw new EventFactoryException("no reason defined");
		}
	}
}
