/*
 * Abstract base for events that adds nothing to IEvent itself.
 */
package com.jalleria.dradera.openclient.events;

public abstract class Event implements IEvent {
}
