package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.IAutoCompletableScreenEntity;

/**
 * Used to fire a value change, but for an value that has not really changed
 *
 */
public class NoChangeChangeEvent implements IChangeEvent {

	private IAutoCompletableScreenEntity entity;

	/**
	 * Lets visitors run their value-change handling even though the value is the same. The entity
	 * is kept so that its current value can be read.
	 */
	public NoChangeChangeEvent(IAutoCompletableScreenEntity ent) {
		this.entity = ent;
	}

	public IAutoCompletableScreenEntity getEntity() {
		return entity;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent#accept(com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor)
	 */
	public void accept(IChangeEventVisitor visitor) {
		visitor.visit(this);
	}
}
