/*
 * Marks that the label of a labelled screen entity has changed. It stores only the entity
 * reference and no label value, so a visitor must ask the entity itself for the label.
 */
package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.ILabelledScreenEntity;

/**
 * A change to the label of a ILabelledScreenEntity
 *
 * <p>Title: LabelChangeEvent</p>
 */
public class LabelChangeEvent implements IChangeEvent {

	private ILabelledScreenEntity labelledEntity;

	public LabelChangeEvent(ILabelledScreenEntity labelledEntity) {
		this.labelledEntity = labelledEntity;
	}

	public ILabelledScreenEntity getLabelledEntity() {
		return labelledEntity;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent#accept(com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor)
	 */
	public void accept(IChangeEventVisitor visitor) {
		// Overload resolution uses the static type LabelChangeEvent, so the visitor's method for
		// this class is chosen.
		visitor.visit(this);
	}
}
