/*
 * Collects the values of a JSON array while decoding: both put forms append to a JSONArray in
 * arrival order, and any key is ignored.
 */
package com.jalleria.dradera.openclient.util.json;

public class JSONArrayPropertyCollection extends JSONPropertyCollection {

	JSONArray properties = new JSONArray();
	
	@Override
	public Object getProperties() {
		return properties;
	}

	@Override
	public void put(String key, Object value) {
		properties.add(value);
	}

	@Override
	public void put(Object value) {
		properties.add(value);
	}}
