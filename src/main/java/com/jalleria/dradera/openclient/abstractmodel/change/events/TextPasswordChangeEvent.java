/*
 * Marks that the password flag on a text field has changed. Only the field is kept, so the visitor
 * reads the current flag from it.
 */
package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.ITextField;

/**
 * A change to the password flag on an ITextField.
 */
public class TextPasswordChangeEvent implements IChangeEvent {

	private ITextField textField;

	public TextPasswordChangeEvent(ITextField textField) {
		this.textField = textField;
	}

	/**
	 * Returns the field given to the constructor, unchanged.
	 */
	public ITextField getTextField() {
		return textField;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent#accept(com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor)
	 */
	public void accept(IChangeEventVisitor visitor) {
		visitor.visit(this);
	}
}
