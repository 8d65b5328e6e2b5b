/*
 * Event that names its target widget through getWidgetID, as EventWithID implements.
 */
package com.jalleria.dradera.openclient.events;

public interface IEventWithID extends IEvent {
	public String getWidgetID();
}
