/*
 * Builds an InvokeMethodReplyEvent from JSON by reading, in order, the widget ID, the "eorv"
 * return string, the "eores" array and the "isVoid" boolean. The first missing key stops parsing
 * with an EventFactoryException that says which item was absent.
 */
package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.util.json.JSONArray;
import com.jalleria.dradera.openclient.util.json.JSONObject;
import com.jalleria.dradera.openclient.util.json.JSONPropertyException;

import java.util.ArrayList;

public class InvokeMethodReplyEventFactory extends EventWithIDFactory {
	public static final String RETURN_VALUE = "eorv";
	public static final String RESULTS = "eores";
	public static final String IS_VOID = "isVoid";
	

	public IEvent createEvent(JSONObject json) throws EventFactoryException {
		String widgetID = getWidgetID(json);
		String returnValue = "";
		// Results start empty, so an "eores" array with no elements yields an empty list rather
		// than null.
		ArrayList<String> results = new ArrayList<String>();
		try{
			returnValue = json.getString(RETURN_VALUE);
		}catch (JSONPropertyException e) {
			throw new EventFactoryException("no return value defined");
		}
		try{	
			JSONArray array = json.getArray(RESULTS);
			// Each element is kept as its toString text, so a numeric element becomes its string
			// form rather than causing an error.
			for(Object inresult : array)
				results.add(inresult.toString());

		}catch (JSONPropertyException e) {
			throw new EventFactoryException("no results array defined");
		}
		boolean isVoid;
		try{
			isVoid = json.getBoolean(IS_VOID);
		}catch(JSONPropertyException e) {
			throw new EventFactoryException("isVoid not defined");
		}
		return new InvokeMethodReplyEvent(widgetID, returnValue, results, isVoid);
	}
}
