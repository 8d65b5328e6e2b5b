/*
 * Base request that is itself a HashMap of headers, so setting a header twice keeps the last value
 * and getHeaderNames iterates the map's keys.
 */
package com.jalleria.dradera.oculus.client;

import java.util.HashMap;
import java.util.Iterator;

abstract class WebRequest extends HashMap<String, String> implements IWebRequest, IHeaderSource {

	@Override
	public void setHeader(String name, String value) {
		put(name, value);
	}

	@Override
	public String getHeader(String name) {
		return get(name);
	}

	@Override
	public Iterator<String> getHeaderNames() {
		return keySet().iterator();
	}
}
