/*
 * Marker event with no data whose accept calls no visitor method.
 */
package com.jalleria.dradera.openclient.events;

public class CheckEventProcessingEvent extends Event{

	public CheckEventProcessingEvent() {
	}

	public void accept(IEventVisitor visitor) throws Exception {
		return;
	}

}
