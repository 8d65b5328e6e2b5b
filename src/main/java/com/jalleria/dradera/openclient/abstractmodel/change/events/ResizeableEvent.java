/*
 * Package-private base for events about a resizeable screen entity. It keeps both the visitable
 * entity and the resizeable object it was built with.
 */
package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.IResizeable;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;

abstract class ResizeableEvent implements IChangeEvent {

	/**
	 * Package-private rather than private, so subclasses and other classes in this package can
	 * read or reassign these fields directly.
	 */
	IResizeable resizeable;
	IVisitableScreenEntity entity;

	public ResizeableEvent(IVisitableScreenEntity entity, IResizeable resizeable) {
		this.resizeable = resizeable;
		this.entity = entity;
	}

	public IResizeable getResizeable() {
		return resizeable;
	}

	public IVisitableScreenEntity getEntity() {
		return entity;
	}

}
