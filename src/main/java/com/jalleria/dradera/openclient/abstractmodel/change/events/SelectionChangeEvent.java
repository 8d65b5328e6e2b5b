/*
 * Records which item of a list box, combo box or radio group was selected. It keeps the selected
 * index and the entity's id.
 */
package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.ICombobox;
import com.jalleria.dradera.openclient.abstractmodel.IListBox;
import com.jalleria.dradera.openclient.abstractmodel.IRadioGroup;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;

/**
 * An item of an IListBox, ICombobox or IRadioGroup has been selected
 */
public class SelectionChangeEvent implements IChangeEvent {

	private int index;
	private String id;

	/**
	 * Only these three public constructors exist, which limits the source to those three types.
	 * Each one forwards to the private constructor.
	 */
	public SelectionChangeEvent(IListBox list, int index) {
		this(index, list);
	}

	public SelectionChangeEvent(ICombobox combo, int index) {
		this(index, combo);
	}

	public SelectionChangeEvent(IRadioGroup rg, int index) {
		this(index, rg);
	}

	/**
	 * Taking the index first gives this constructor a signature distinct from the public ones.
	 * Otherwise this(index, list) could not be told apart from them.
	 */
	private SelectionChangeEvent(int index, IVisitableScreenEntity entity) {
		this.index = index;
		// The id is copied now, so a later id change on the entity is not reflected. A null entity
		// fails here with a NullPointerException.
		this.id = entity.getId();
	}

	public int getSelectedIndex() {return index;}

	public String getId() {return id;}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent#accept(com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor)
	 */
	public void accept(IChangeEventVisitor visitor) {
		visitor.visit(this);
	}
}
