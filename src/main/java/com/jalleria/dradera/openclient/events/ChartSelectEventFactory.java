/*
 * Builds a ChartSelectEvent from one JSON event object. It reads the widget ID through the
 * inherited helper and the reason, row and column numbers by key. A missing reason fails the build
 * with an EventFactoryException, while missing indexes fall back to 0.
 */
package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.util.json.JSONObject;
import com.jalleria.dradera.openclient.util.json.JSONPropertyException;

public class ChartSelectEventFactory extends EventWithIDFactory {

	static final String REASON = "reason";
	static final String ROW_INDEX = "rowIndex";
	static final String COL_INDEX = "columnIndex";

	public IEvent createEvent(JSONObject json) throws JSONPropertyException, EventFactoryException {
		return new ChartSelectEvent(getWidgetID(json), getReason(json), getRowIndex(json),getColIndex(json));
	}

	public int getReason(JSONObject json) throws EventFactoryException {
		try {
			return (int)json.getNumber(REASON);
		} catch (JSONPropertyException e) {
			throw new EventFactoryException("no reason defined");
		}
	}

	public int getColIndex(JSONObject json) throws EventFactoryException {
		try {
			return (int)json.getNumber(COL_INDEX);
		} catch (JSONPropertyException e) {
			// A missing column index becomes 0, the same value as an explicit first column, so the
			// event cannot tell the two apart.
			return 0;
		}

	}

	public int getRowIndex(JSONObject json) throws EventFactoryException {
		try {
			return (int)json.getNumber(ROW_INDEX);
		} catch (JSONPropertyException e) {
			return 0;
		}
	}

}
