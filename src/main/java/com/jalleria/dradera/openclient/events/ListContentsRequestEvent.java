/*
 * Event holding a widget ID with a start and a length exactly as passed, without any check on
 * their range.
 */
package com.jalleria.dradera.openclient.events;

public class ListContentsRequestEvent extends EventWithID {
	private int start;
	private int len;

	public ListContentsRequestEvent(String widgetID, int start, int len) {
		super(widgetID);
		this.start = start;
		this.len = len;
	}

	public int getStart() {
		return start;
	}

	public int getLength() {
		return len;
	}

	@Override
	public void accept(IEventVisitor visitor) throws Exception {
		visitor.visit(this);
	}
}
