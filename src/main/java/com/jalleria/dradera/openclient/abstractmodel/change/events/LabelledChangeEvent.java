package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.ILabelledScreenEntity;

/**
 *  Abstract base class for IChangeEvents that act upon IScreenEntities that have a label
 *
 */
abstract class LabelledChangeEvent implements IChangeEvent  {

	private ILabelledScreenEntity entity;

	public LabelledChangeEvent(ILabelledScreenEntity entity) {
		this.entity = entity;
	}

	/**
	 * Get the associated ILabelledScreenEntity.  This is the ILabelledScreenEntity that
	 *  owns this event.
	 *
	 * @return ILabelledScreenEntity
	 */
	public ILabelledScreenEntity getLabelledEntity() {
		return entity;
	}
}
