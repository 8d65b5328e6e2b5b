/*
 * Event carrying only an integer key code and no widget ID, dispatched to the
 * PagingAddRequestedEvent visitor overload.
 */
package com.jalleria.dradera.openclient.events;

/*
 * PagingAddRequested
 */
public class PagingAddRequestedEvent extends Event {
	
	private int keyCode;
	
	public PagingAddRequestedEvent(int keyCode) {
		
		this.keyCode = keyCode;
	}
	
	@Override
	public void accept( IEventVisitor visitor ) throws Exception {
		visitor.visit( this );
	}

	public int getKeyCode() {
		return keyCode;
	}
	
}
