package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.enumerations.EClickType;

/**
 * A type of event action for the UI click type.
 *
 */
public class ClickTypeAction implements IVisitableEventAction {

	private EClickType	clickType;

	/**
	 * Constructor
	 *
	 * @param clickType The specified clickType for the event
	 */
	public ClickTypeAction(EClickType clickType) {
		// The click type is fixed at construction; there is no setter.
		super();
		this.clickType = clickType;
	}

	/**
	 * The clickType for the associated event
	 *
	 * @return the clickType, as an EClickType value
	 */
	public EClickType getClickType() {
		return this.clickType;
	}

	@Override
	public void accept(IEventActionVisitor v) throws Exception {
		v.visit(this);
	}

}
