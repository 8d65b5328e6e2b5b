package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.IEnablableScreenEntity;

/**
 *  The interactive state of a screen item, such a field or text object has changed.
 *  
 *
 */
public class EnableChangeEvent extends AbstractEnableableChangeEvent {

	/**
	 * The new enabled state is not stored; visitors read it from the entity.
	 */
	public EnableChangeEvent(IEnablableScreenEntity enableable) {
		super(enableable);
	}

	/**
	 * Dispatches to the visitor overload taking EnableChangeEvent.
	 */
	public void accept(IChangeEventVisitor v) {
		v.visit(this);
	}

}
