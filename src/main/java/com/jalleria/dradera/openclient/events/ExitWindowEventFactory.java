/*
 * Builds an ExitWindowEvent without reading the JSON at all, and extends no factory base.
 */
package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.util.json.JSONObject;

public class ExitWindowEventFactory  {
	
	public IEvent createEvent(JSONObject json) throws EventFactoryException {
		return new ExitWindowEvent();
	}
}	//ExitWindowEventFactory
