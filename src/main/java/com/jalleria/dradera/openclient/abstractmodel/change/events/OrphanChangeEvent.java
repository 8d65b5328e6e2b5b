/*
 * Marks that an enablable entity has become an orphan; the entity is held by the parent event
 * class and accept sends this event to the visitor.
 */
package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.IEnablableScreenEntity;

/**
 * An enableable has become an orphan
 *
 */
public class OrphanChangeEvent extends AbstractEnableableChangeEvent {

	/**
	 * Hands the entity to the parent's constructor; this class has no fields of its own.
	 */
	public OrphanChangeEvent(IEnablableScreenEntity orphanable) {
		super(orphanable);
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent#accept(com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor)
	 */
	public void accept(IChangeEventVisitor visitor) {
		// Picks the OrphanChangeEvent overload rather than one for the parent type.
		visitor.visit(this);
	}
}
