package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.IPagingArea;

/**
 * Indicates the expanded selection status of a paging area has changed
 * 
 *
 */
public class ExpandedChangeEvent implements IChangeEvent{

	private IPagingArea pagingArea;
	
	/**
	 * Only the paging area is carried; the visitor reads the new expanded state from it.
	 */
	public ExpandedChangeEvent(IPagingArea pagingArea) {
		super();
		this.pagingArea = pagingArea;
	}

	@Override
	public void accept(IChangeEventVisitor v) {
		v.visit(this);
	}

	public IPagingArea getPagingArea() {
		return pagingArea;
	}
}
