/*
 * Event pairing a widget ID with a single string value, both fixed at construction, and dispatched
 * to the GetPropertyReplyEvent visitor overload.
 */
package com.jalleria.dradera.openclient.events;

public class GetPropertyReplyEvent extends EventWithID {
	private String value;
	
	public GetPropertyReplyEvent(String widgetid, String value) {
		super( widgetid );
		
		this.value = value;
	}
	
	public String getValue() {
		return value;
	}

	@Override
	public void accept( IEventVisitor visitor ) throws Exception {
		visitor.visit( this );
	}

}
