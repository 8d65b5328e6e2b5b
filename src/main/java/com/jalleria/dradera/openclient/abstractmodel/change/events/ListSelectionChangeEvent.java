package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.IListBox;

/**
 * A change to the selected items of an IListBox
 *
 * <p>Title: ListSelectionChangeEvent</p>
 */
public class ListSelectionChangeEvent implements IChangeEvent {

	private int[] indices;
	private String id;

	/**
	 * The id is taken from the list now, so a null list fails here. The indices array is kept as
	 * given, not copied.
	 */
	public ListSelectionChangeEvent(IListBox list, int[] indices ) {
		this.id = list.getId();
		this.indices = indices;
	}

	/**
	 * Set of currently selected indices (row positions)
	 * @return the selected indices
	 */
	public int[] getSelectedIndices() {
		// Returns the caller's original array. Writing to it changes this event for everyone who
		// holds it.
		return indices;
	}

	public String getId() {
		return id;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent#accept(com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor)
	 */
	public void accept(IChangeEventVisitor visitor) {
		visitor.visit(this);
	}
}
