package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.ICombobox;
import com.jalleria.dradera.openclient.abstractmodel.IListBox;
import com.jalleria.dradera.openclient.abstractmodel.IStaticText;
import com.jalleria.dradera.openclient.abstractmodel.ITextField;

/**
 * Assumes label change contents means all those entities that make use of
 * ILabelContent
 * 
 *
 */
public interface ITextChangeEventVisitor {

	/**
	 * One overload per entity type that has label content: text field, combobox, list box and
	 * static text.
	 */
	void visit(ITextField textField);

	void visit(ICombobox combobox);

	void visit(IListBox listBox);
	
	void visit(IStaticText staticText);
}
