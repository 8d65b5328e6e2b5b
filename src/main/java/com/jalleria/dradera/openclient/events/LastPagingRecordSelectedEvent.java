/*
 * Event carrying one record number, fixed at construction and kept protected for subclasses; it
 * has no widget ID.
 */
package com.jalleria.dradera.openclient.events;

public class LastPagingRecordSelectedEvent extends Event {
	
	protected int lastRecordSelected;
	
	public LastPagingRecordSelectedEvent(int lastRecNum) {
		lastRecordSelected = lastRecNum;
	}
	
	@Override
	public void accept( IEventVisitor visitor ) throws Exception {
		visitor.visit( this );
	}

	public int getLastRecordSelected() {
		return lastRecordSelected;
	}

}
