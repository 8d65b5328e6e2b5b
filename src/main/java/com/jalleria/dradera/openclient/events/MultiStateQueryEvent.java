/*
 * Event carrying a widget ID and an integer reply, both stored exactly as given.
 */
package com.jalleria.dradera.openclient.events;

public class MultiStateQueryEvent extends EventWithID {
	
	int reply;
	
	public MultiStateQueryEvent(String widgetId, int reply) {
		super( widgetId );
		this.reply = reply;
	}

	@Override
	public void accept(IEventVisitor visitor) throws Exception {
		visitor.visit( this );
	}

	public int getReply() {
		return reply;
	}
	
}
