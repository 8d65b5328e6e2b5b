/*
 * Marks that tooltip settings on a located screen entity have changed. The entity is held by the
 * parent class and read through getLocatedEntity.
 */
package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.ILocatedScreenEntity;

/**
 * A change to the tooltipping on an IScreenEntity.
 *
 */
public class ToolTipChangeEvent extends LocatableChangeEvent {

	/**
	 * Passes the entity up; the parent stores it and this class adds no state.
	 */
	public ToolTipChangeEvent(ILocatedScreenEntity entity) {
		super(entity);
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent#accept(com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor)
	 */
	public void accept(IChangeEventVisitor visitor) {
		visitor.visit(this);
	}
}
