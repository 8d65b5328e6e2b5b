package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.IResizeable;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;

/**
 * A change to the maximum height of a resizeable screen entity.
 */
public class MaxHeightEvent extends ResizeableEvent {


	/**
	 * Holds both the entity and its resizeable aspect, which may be separate objects. Visitors
	 * read the new maximum height from the resizeable.
	 */
	public MaxHeightEvent(IVisitableScreenEntity entity, IResizeable resizeable) {
		super(entity, resizeable);
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent#accept(com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor)
	 */
	public void accept(IChangeEventVisitor visitor) {
		visitor.visit(this);
	}
}
