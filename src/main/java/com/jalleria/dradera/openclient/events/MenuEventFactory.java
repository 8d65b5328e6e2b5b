/*
 * Builds a MenuEvent from JSON. Only the widget ID is required: missing "action" or "itemstate"
 * keys fall back to defaults instead of throwing.
 */
package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.util.json.JSONObject;
import com.jalleria.dradera.openclient.util.json.JSONPropertyException;

public class MenuEventFactory extends EventWithIDFactory {
	static final String ACTION = "action";
	static final String ITEMSTATE = "itemstate";

	public IEvent createEvent(JSONObject json) throws EventFactoryException {
		return new MenuEvent(getWidgetID(json), getAction(json),
				getItemState(json));
	}

	/**
	 * A missing "action" yields "", so the menu event still builds.
	 */
	public String getAction(JSONObject json) {
		try {
			return json.getString(ACTION);
		} catch (JSONPropertyException e) {
			return "";
		}
	}

	/**
	 * A missing "itemstate" yields 0.
	 */
	public int getItemState(JSONObject json) {
		try {
			return (int) json.getNumber(ITEMSTATE);
		} catch (JSONPropertyException e) {
			return 0;
		}
	}

}
