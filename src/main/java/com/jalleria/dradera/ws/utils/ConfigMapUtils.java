package com.jalleria.dradera.ws.utils;

import java.util.ArrayList;
import java.util.Map;

public class ConfigMapUtils {
	
	/**
	 * Get alphanumeric configMap item
	 * @param  configMap
	 * @param  key
	 * @return String encapsulating item's value or empty object if key value doesn't exist
	 */
	public static String getString(Map<String, Object> configMap, String key) {
		String retVal = "";
		Object o;
		o = configMap.get(key);
		if (o != null)
			retVal = o.toString();
		return retVal;
	}
	
	/**
	 * Get String array from a configMap.
	 * A string array is a set of keys with the same prefixes i.e. "key[0], key[1]" etc.
	 * Search the array of keys until item key[n] value doesn't exist
	 * @param  configMap
	 * @param  key
	 * @return String Array encapsulated in an Array List, it will be an empty array if not elements are found.
	 */
	public static ArrayList<String> getStringArray(Map<String, Object> configMap, String key) {
		ArrayList<String> retVal = new ArrayList<String>();
		Object o;
		int arrayPointer = 0;
		// Keys are built as key + "[n]" starting at 0, so for key "hosts" the lookups are
		// "hosts[0]", "hosts[1]" and so on.
		do {  
			// The loop stops at the first missing index, so a gap such as key[0], key[2] returns
			// only key[0].
			o = configMap.get(key + "[" + arrayPointer + "]");
			if (o != null) {
				retVal.add(o.toString());
				arrayPointer++;
			}
		} while (o != null);
		return retVal;
	}
	
	/**
	 * Get boolean configMap item
	 * @param  configMap
	 * @param  key
	 * @return boolean, false value if key doesn't exist
	 */
	public static boolean getBoolean(Map<String, Object> configMap, String key) {
		boolean retVal = false;
		Object o;
		o = configMap.get(key);
		if (o != null)
			retVal = o.toString().equalsIgnoreCase("true");
			
		return retVal;
	}
	
	public static int getInt(Map<String, Object> configMap, String key) {
		int retVal = 0;
		Object o;
		o = configMap.get(key);
		if (o != null)
			retVal = Integer.parseInt(o.toString());		
		return retVal;
	}
	
	public static float getFloat(Map<String, Object> configMap, String key) {
		float retVal = 0.0f;
		Object o;
		o = configMap.get(key);
		if (o != null)
			retVal = Float.parseFloat(o.toString());		
		return retVal;
	}
	
}
