/*
 * GET request that keeps its query parameters apart from its headers. HttpSession.visit reads them
 * through getQueryParameterNames and getQueryParameter to build the URL query string.
 */
package com.jalleria.dradera.oculus.client;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

public class GetWebRequest extends WebRequest {
    	
	/**
	 * Holds one value per name, so adding a name again replaces its value; iteration follows
	 * HashMap order, which is unspecified.
	 */
	HashMap<String, String> requestParams = new HashMap<String, String>();
	
	public void addQueryParameter(String name, String value) {
		requestParams.put(name, value);
	}
	
	public Iterator<String> getQueryParameterNames() {
		return requestParams.keySet().iterator();
	}
	
	public String getQueryParameter(String name) {
		return requestParams.get(name);
	}
	
	@Override
	public Object accept(IWebRequestVisitor visitor) throws IOException {
		return visitor.visit(this);
	}
}
