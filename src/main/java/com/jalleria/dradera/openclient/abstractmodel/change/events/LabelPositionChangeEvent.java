package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.ILabelledScreenEntity;

/**
 * A change to the relative position of a labelled entity and its label
 * 
 */
public class LabelPositionChangeEvent extends LabelledChangeEvent {

	/**
	 * The event records only the entity. Visitors must query the entity for the current relative
	 * position of the entity and its label.
	 */
	public LabelPositionChangeEvent(ILabelledScreenEntity labelled) {
		super(labelled);

	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent#accept(com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor)
	 */
	public void accept(IChangeEventVisitor visitor) {
		 // The override is needed because the base class has no accept. Without it the visitor
		 // cannot pick the overload for this subclass.
		 visitor.visit(this);
	}
}
