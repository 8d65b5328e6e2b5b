/*
 * Base for events aimed at one widget, holding the ID passed at construction.
 */
package com.jalleria.dradera.openclient.events;

public abstract class EventWithID extends Event implements IEventWithID {
	
	String widgetID;
	
	public EventWithID(String widgetID) {
		this.widgetID = widgetID;
	}
	
	@Override
	public String getWidgetID() {
		return widgetID;
	}
	
}
