/*
 * Marks that a spinner's contents have changed. The spinner is kept as given, and the visitor
 * reads its current state through getSpinner.
 */
package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.ISpinner;

/**
 * The contents of the ISpinner have changed
 * 
 */
public class SpinnerContentsChangeEvent implements IChangeEvent {

	private ISpinner spinner;

	public SpinnerContentsChangeEvent(ISpinner spin) {
		this.spinner = spin;
	}

	public ISpinner getSpinner() {
		return spinner;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent#accept(com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor)
	 */
	public void accept(IChangeEventVisitor visitor) {
		visitor.visit(this);
	}

}
