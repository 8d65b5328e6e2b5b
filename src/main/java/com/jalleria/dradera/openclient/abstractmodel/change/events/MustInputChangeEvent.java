/*
 * Marks that an autocompletable entity's must-input state has changed. Only the entity is kept, so
 * the visitor reads the current flag from it rather than getting a stored old or new value.
 */
package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.IAutoCompletableScreenEntity;

/**
 *  The must-input state of an autocompletable has changed.
 *
 */
public class MustInputChangeEvent implements IChangeEvent {

	private IAutoCompletableScreenEntity entity;

	public MustInputChangeEvent(IAutoCompletableScreenEntity ent) {
		this.entity = ent;
	}

	public IAutoCompletableScreenEntity getEntity() {
		return entity;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent#accept(com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor)
	 */
	public void accept(IChangeEventVisitor visitor) {
		// Dispatches to the visitor overload taking MustInputChangeEvent.
		visitor.visit(this);
	}
}
