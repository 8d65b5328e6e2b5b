/*
 * Marks that a paging area has gained focus. The area is kept as given, and the visitor gets it
 * through getPagingArea after accept dispatches the event.
 */
package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.IPagingArea;

/**
 * An IPagingArea has gained focus.
 */
public class PagingAreaHasFocusEvent implements IChangeEvent {

	private IPagingArea pagingArea;

	public PagingAreaHasFocusEvent(IPagingArea pagingArea) {
		this.pagingArea = pagingArea;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent#accept(com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor)
	 */
	public void accept(IChangeEventVisitor visitor) {
		visitor.visit(this);
	}


	/**
	 * Returns the reference passed to the constructor, which may be null if null was passed.
	 */
	public IPagingArea getPagingArea() {
		return pagingArea;
	}
}
