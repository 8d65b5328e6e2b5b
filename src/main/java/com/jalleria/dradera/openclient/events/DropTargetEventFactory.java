/*
 * Builds a DropTargetEvent from a JSON object's widget ID and its dropData array, turning each
 * array element into a string with toString.
 */
package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.util.json.JSONArray;
import com.jalleria.dradera.openclient.util.json.JSONObject;
import com.jalleria.dradera.openclient.util.json.JSONPropertyException;

import java.util.ArrayList;

public class DropTargetEventFactory extends EventWithIDFactory {

	static final String DROPDATA = "dropData";

	public IEvent createEvent(JSONObject jsonObj) throws EventFactoryException {
		return new DropTargetEvent(getWidgetID(jsonObj),getDropData(jsonObj));
	}

	public ArrayList<String> getDropData(JSONObject jsonObj) {
		try {
			ArrayList<String> dropData = new ArrayList<String> ();
			JSONArray jsonArray = jsonObj.getArray(DROPDATA);
			for (Object obj : jsonArray) {
				dropData.add(obj.toString());
			}
			return dropData;
		} catch (JSONPropertyException e) {
			// A missing dropData array yields null rather than an empty list, so getDropData on
			// the resulting event can return null.
			return null;
		}
	}
}
