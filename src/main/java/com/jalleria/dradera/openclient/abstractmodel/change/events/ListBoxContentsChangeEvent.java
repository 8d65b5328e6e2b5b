/*
 * Marks that a list box's contents have changed. It holds only the list box reference, so any item
 * data must be read from the list box once accept has passed the event to the visitor.
 */
package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.IListBox;

public class ListBoxContentsChangeEvent implements IChangeEvent {

	private IListBox lb;

	public ListBoxContentsChangeEvent(IListBox lb) {
		this.lb = lb;
	}

	public IListBox getListBox() {
		return lb;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent#accept(com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor)
	 */
	public void accept(IChangeEventVisitor visitor) {
		visitor.visit(this);
	}

}
