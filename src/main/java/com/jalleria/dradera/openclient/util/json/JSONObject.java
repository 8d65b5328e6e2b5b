/*
 * Hashtable of decoded properties with typed getters. Each getter throws JSONPropertyException
 * when the key is absent and otherwise casts the stored value, so a value of another type fails
 * with ClassCastException instead.
 */
package com.jalleria.dradera.openclient.util.json;

import java.util.Hashtable;

@SuppressWarnings("serial")
public class JSONObject extends Hashtable<String, Object> {

	public boolean getBoolean(String key) throws JSONPropertyException {
		if (containsKey(key))
			return ((Boolean) get(key)).booleanValue();
		throw new JSONPropertyException(key);
	}

	public long getNumber(String key) throws JSONPropertyException {
		if (containsKey(key))
			return ((Long) get(key)).longValue();
		throw new JSONPropertyException(key);
	}
	
	public String getString(String key) throws JSONPropertyException {
		if (containsKey(key)) 
			return (String) get(key);
		throw new JSONPropertyException(key);
	}

	public JSONObject getObject(String key) throws JSONPropertyException {
		if (containsKey(key)) 
			return (JSONObject) get(key);
		throw new JSONPropertyException(key);
	}

	public JSONArray getArray(String key) throws JSONPropertyException {
		if (containsKey(key)) 
			return (JSONArray) get(key);
		throw new JSONPropertyException(key);
	}
	
	/**
	 * Returns the default instead of throwing when the key is absent; a present value that is not
	 * a Long still fails the cast.
	 */
	public long getNumber(String key, long defaultValue) {
		return containsKey(key) ? ((Long) get(key)).longValue() : defaultValue;
	}
}
