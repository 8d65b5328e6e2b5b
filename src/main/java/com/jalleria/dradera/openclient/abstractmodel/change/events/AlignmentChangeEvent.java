package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.ILocatedScreenEntity;

/**
 * An event indicating the alignment of the object has changed
 * 
 *
 */
public class AlignmentChangeEvent extends LocatableChangeEvent{

	/**
	 * The entity is held by LocatableChangeEvent, so this class adds only its own dispatch.
	 */
	public AlignmentChangeEvent(ILocatedScreenEntity locatable) {
		super(locatable);
	}

	public void accept(IChangeEventVisitor v) {
		v.visit(this);
	}
}
