/*
 * Checked exception naming a missing key or an out-of-range array index, thrown by the typed
 * getters of JSONObject and JSONArray.
 */
package com.jalleria.dradera.openclient.util.json;

public class JSONPropertyException extends Exception {

	private static final long serialVersionUID = 1L;

	public JSONPropertyException(String key) {
		super("JSON property '" + key + "' not present");
	}

	public JSONPropertyException(int index) {
		super("JSON array index '" + index + "' out of bounds");
	}
}
