package com.jalleria.dradera.openclient.abstractmodel;

import java.util.HashMap;

/**
 * Map of JSON option strings that also records which keys were set to a new value since the last
 * reset.
 */
public class JsonOptionsProperties extends HashMap<String,String> {

	/**
	 * Bounds of the option id range reserved for JSON options, from 500 to 10000.
	 */
	public static final int JSON_OPTIONS_RANGE_START   = 500;
	public static final int JSON_OPTIONS_RANGE_END     = 10000;
	
	private static final long serialVersionUID = 1L;
	/**
	 * Keeps track of the new values of entries that have actually changed.
	 */
	private HashMap<String,String> amendments = new HashMap<String,String>();
	

	@Override
	public synchronized String put(String key, String value) {
		// A null return means the key was absent or mapped to null. Either way the put is recorded
		// as an amendment.
		String retVal = super.put(key, value);
		// Setting a key to the value it already holds is not an amendment. For example,
		// put("a","1") twice records only once.
		if (retVal == null || !retVal.equals(value)) {
			this.amendments.put(key, value);
		}
		return retVal;
	}
	
	/**
	 * zero the amendments
	 */
	public void resetAmendments() {
		// A fresh map is created, so a map obtained earlier from getAmendments keeps the old
		// entries.
		this.amendments = new HashMap<String,String>();
	}
	
	/**
	 * 
	 * @return only those entries that have actually changed, with their new values. 
	 */
	public HashMap<String, String> getAmendments() {
		// Returns the live map, not a copy. Callers that modify it change the recorded amendments.
		return amendments;
	}

}
