/*
 * Events implement accept by handing themselves to the matching visitor overload.
 */
package com.jalleria.dradera.openclient.events;

public interface IEvent {
	void accept( IEventVisitor visitor ) throws Exception;
}
