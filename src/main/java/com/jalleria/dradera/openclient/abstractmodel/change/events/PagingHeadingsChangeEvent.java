/*
 * Marks that the headings of a paging area have changed. Only the area is stored, so the visitor
 * reads the new headings from it after dispatch.
 */
package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.IPagingArea;

/**
 * The headings of an IPagingArea have changed.
 */
public class PagingHeadingsChangeEvent implements IChangeEvent {

	private IPagingArea pagingArea;

	public PagingHeadingsChangeEvent(IPagingArea pagingArea) {
		// Keeps the reference as given, without checking for null.
		this.pagingArea = pagingArea    ;
	}

	public IPagingArea getPagingArea() {
		return pagingArea;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent#accept(com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor)
	 */
	public void accept(IChangeEventVisitor visitor) {
		visitor.visit(this);
	}
}
