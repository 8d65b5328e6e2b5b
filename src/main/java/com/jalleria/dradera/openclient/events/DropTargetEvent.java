/*
 * Event for data dropped onto a widget, holding the widget ID and the list of dropped strings;
 * getDropData returns the stored list reference itself.
 */
package com.jalleria.dradera.openclient.events;

import java.util.ArrayList;

public class DropTargetEvent extends EventWithID {

	private ArrayList<String> dropData;

	public DropTargetEvent(String widgetID, ArrayList<String>dropData) {
		super(widgetID);
		this.dropData = dropData;
	}

	public ArrayList<String> getDropData() {
		return dropData;
	}

	@Override
	public void accept(IEventVisitor visitor) throws Exception {
		visitor.visit(this);
	}
}
