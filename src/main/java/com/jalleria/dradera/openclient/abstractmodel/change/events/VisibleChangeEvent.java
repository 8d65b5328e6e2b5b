/*
 * Marks a visibility change on an enablable entity. The parent event class holds the entity, and
 * accept sends the event to the visitor overload for VisibleChangeEvent.
 */
package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.IEnablableScreenEntity;

/**
 * A visibility change has occurred in an enableable.
 *
 */
public class VisibleChangeEvent extends AbstractEnableableChangeEvent {

	/**
	 * Forwards the entity to the parent constructor; no field is declared here.
	 */
	public VisibleChangeEvent(IEnablableScreenEntity enableable) {
		super(enableable);
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent#accept(com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor)
	 */
	public void accept(IChangeEventVisitor visitor) {
		 visitor.visit(this);
	}

}
