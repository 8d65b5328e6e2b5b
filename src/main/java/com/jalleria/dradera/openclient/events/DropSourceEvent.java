package com.jalleria.dradera.openclient.events;

/*
 * A DropSourceEvent indicates that the server wants to know the content of a control for use in a drag-and-drop operation
 */
public class DropSourceEvent extends EventWithID {

	public DropSourceEvent(String widgetId) {
		super(widgetId);
	}

	@Override
	public void accept(IEventVisitor visitor) throws Exception {
		visitor.visit(this);
	}

}
