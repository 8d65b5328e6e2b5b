/*
 * Event for a located entity whose help keyword changed; LocatableChangeEvent keeps the entity and
 * accept picks the matching visit overload.
 */
package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.ILocatedScreenEntity;

/**
 * The help key word value has changed
 * 
 *
 */
public class HelpKeyWordChangeEvent extends LocatableChangeEvent{

	public HelpKeyWordChangeEvent(ILocatedScreenEntity entity) {
		super(entity);
	}

	public void accept(IChangeEventVisitor v) {
		v.visit(this);
	}
}
