/*
 * Event carrying the checkbox whose checked state changed; only the reference is stored, so the
 * current state must be read from the checkbox.
 */
package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.ICheckbox;

/**
 * The checked state of a checkbox has changed
 * 
 *
 */
public class CheckBoxChangeEvent implements IChangeEvent{

	private ICheckbox cb;
	
	public CheckBoxChangeEvent(ICheckbox cb) {
		this.cb=cb;
	}

	@Override
	public void accept(IChangeEventVisitor v) {
		v.visit(this);
	}

	public ICheckbox getCheckbox(){
		return cb;
	}
	
}
