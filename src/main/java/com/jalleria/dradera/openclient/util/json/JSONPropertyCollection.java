/*
 * Holds the properties of one JSON object level during decoding, together with the name it will
 * have in its parent and the state that begins each of its entries.
 */
package com.jalleria.dradera.openclient.util.json;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class JSONPropertyCollection {
	JSONObject jsonObject = new JSONObject();
	String name;
	/**
	 * The state at which each entry of this level starts; the collector supplies it.
	 */
	IByteReceiver propertyStartState;
	
	
	public void setJsonObject(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}

	public void setName(String name) {
		this.name = name;
	}

	public IByteReceiver getPropertyStartState() {
		return propertyStartState;
	}

	public void setPropertyStartState(IByteReceiver propertyStartState) {
		this.propertyStartState = propertyStartState;
	}

	public Object getProperties() {
		return jsonObject;
	}
	
	public void put(String key, Object value) {
		jsonObject.put(key, value);
	}
	
	/**
	 * Stores under the name set by setName; a finished nested collection is put into its parent
	 * this way.
	 */
	public void put(Object value) {
		jsonObject.put(name, value);
	}

}
