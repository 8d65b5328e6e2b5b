/*
 * Writes text into text fields and comboboxes through the visitor callback and reports whether the
 * entity took the value.
 */
package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.openclient.abstractmodel.ICombobox;
import com.jalleria.dradera.openclient.abstractmodel.ITextField;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;

public class DataSetter extends NullScreenVisitor {

	/**
	 * Holds the value for the span of one setData call, so the visit methods can read it without
	 * it being passed through the visitor interface.
	 */
	String data;
	
	/**
	 * Stores the data before dispatch and clears it afterwards, so no value lingers between calls.
	 * A null entity, or a null result from the visit, counts as not set.
	 */
	public boolean setData (String data, IVisitableScreenEntity ent) {
		boolean set = false;
		this.data = data;
		if ( ent != null) {
			Boolean entityResponse = (Boolean) ent.acceptScreenVisitor(this);
			set = entityResponse==null? false: entityResponse.booleanValue();
		}
		this.data = null;
		return set;
	}
	
	@Override
	public Object visitTextField(ITextField textfield) {
		textfield.setText(data);
		return true;
	}
	
	@Override
	public Object visitCombobox(ICombobox combobox) {
		combobox.setText(data);
		return true;
	}
	
}
