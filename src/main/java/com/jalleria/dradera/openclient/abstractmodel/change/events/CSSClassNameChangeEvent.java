/*
 * Event for a located entity whose style class names changed; LocatableChangeEvent keeps the
 * entity and accept picks the matching visit overload.
 */
package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.ILocatedScreenEntity;

/**
 * Style sheet class names changed
 * 
 */
public class CSSClassNameChangeEvent extends LocatableChangeEvent {

	public CSSClassNameChangeEvent(ILocatedScreenEntity entity) {
		super(entity);
	}
	
	public void accept(IChangeEventVisitor v) {
		v.visit(this);
	}

}
