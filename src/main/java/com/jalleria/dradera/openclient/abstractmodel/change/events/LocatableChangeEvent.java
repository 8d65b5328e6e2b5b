package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.ILocatedScreenEntity;

/**
 * Parent of ChangeEvents associated with an ILocatedScreenEntity.
 *
 * <p>Title: LocatableChangeEvent</p>
 */
public abstract class LocatableChangeEvent implements IChangeEvent {

	/**
	 * Holds the entity that subclasses share. A subclass must still override accept so that
	 * visitors can tell the kinds of event apart.
	 */
	private ILocatedScreenEntity entity;

	public LocatableChangeEvent(ILocatedScreenEntity entity) {
		this.entity = entity;
	}

	/**
	 * @return ILocatedScreenEntity - the IScreenEntity that is associated with this IChangeEvent
	 */
	public ILocatedScreenEntity getLocatedEntity() {
		return entity;
	}
}
