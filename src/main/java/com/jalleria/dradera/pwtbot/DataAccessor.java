/*
 * Reads the displayed text of a screen entity by double dispatch: getData has the entity call back
 * the visit method for its own type, and that method returns the text. Static text is read through
 * its text source, while text fields and comboboxes return their text directly.
 */
package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.openclient.abstractmodel.ICombobox;
import com.jalleria.dradera.openclient.abstractmodel.IStaticText;
import com.jalleria.dradera.openclient.abstractmodel.ITextField;
import com.jalleria.dradera.openclient.abstractmodel.ITextSource;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;

public class DataAccessor extends NullScreenVisitor {

	/**
	 * Returns null for a null entity. The cast assumes every visit result is a String or null.
	 */
	public String getData (IVisitableScreenEntity ent) {
		String data = null;
		if ( ent != null) {
			data = (String) ent.acceptScreenVisitor(this);
		}
		return data;
	}
	
	@Override
	public Object visitStaticText(IStaticText statictext) {
		ITextSource source = statictext.getTextSource();
        return source.getText();
	}
	
	@Override
	public Object visitTextField(ITextField textfield) {
		return textfield.getText();
	}
	
	@Override
	public Object visitCombobox(ICombobox combo) {
		return combo.getText();
	}
	
}
