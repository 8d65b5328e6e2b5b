/*
 * Event pairing a widget ID with an action name and an integer item state, all fixed at
 * construction and dispatched to the MenuEvent visitor overload.
 */
package com.jalleria.dradera.openclient.events;

public class MenuEvent extends EventWithID {
	private String actionName;
	private int itemState;

	public MenuEvent(String widgetID, String actionName, int itemState) {
		super(widgetID);
		this.actionName = actionName;
		this.itemState = itemState;
	}

	public String getActionName() {
		return actionName;
	}

	public int getItemState() {
		return itemState;
	}

	@Override
	public void accept(IEventVisitor visitor) throws Exception {
		visitor.visit(this);
	}

}
