/*
 * Event carrying the combo box whose password setting changed; it stores only the reference, and
 * accept sends it to the ComboBoxPasswordChangeEvent overload.
 */
package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.ICombobox;

public class ComboBoxPasswordChangeEvent implements IChangeEvent{
	private ICombobox comboBox;
	
	public ComboBoxPasswordChangeEvent(ICombobox comboBox) {
		this.comboBox = comboBox;
	}

	@Override
	public void accept(IChangeEventVisitor v) {
		v.visit(this);
	}
	
	public ICombobox getcomboBox(){
		return comboBox;
	}
}
