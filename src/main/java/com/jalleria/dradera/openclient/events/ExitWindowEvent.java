/*
 * Event with no data; accept dispatches to the ExitWindowEvent visitor overload.
 */
package com.jalleria.dradera.openclient.events;

public class ExitWindowEvent extends Event {
	@Override
	public void accept( IEventVisitor visitor ) throws Exception {
		visitor.visit( this );
	}		
	
} //ExitWindowEvent
