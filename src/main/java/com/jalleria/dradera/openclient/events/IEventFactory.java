package com.jalleria.dradera.openclient.events;

/**
 * Produces events one at a time through buildNextEvent, which may throw EventFactoryException.
 */
public interface IEventFactory {
	public IEvent buildNextEvent() throws EventFactoryException;
}
