/*
 * Reuses the inherited key-code reading of SpecialKeyEventFactory, but builds a
 * PagingAddRequestedEvent that holds only that code.
 */
package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.util.json.JSONObject;

/*
 * PagingAddRequested
 */
public class PagingAddRequestedEventFactory extends SpecialKeyEventFactory {
	
	public PagingAddRequestedEventFactory() {
		
	}
	
	@Override
	public IEvent createEvent( JSONObject json ) throws EventFactoryException {
		return new PagingAddRequestedEvent(getKeyCode(json));
	}
}
