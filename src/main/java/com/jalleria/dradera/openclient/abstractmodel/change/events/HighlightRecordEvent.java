package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.IPagingArea;

/**
 * The view highlighted (unselected) recordof a paging area has changed
 * 
 *
 */
public class HighlightRecordEvent implements IChangeEvent{

	private IPagingArea pagingArea;
	
	/**
	 * Only the paging area is carried; visitors find the highlighted record through it.
	 */
	public HighlightRecordEvent(IPagingArea pagingArea) {
		super();
		this.pagingArea=pagingArea;
	}

	/**
	 * Dispatches to the visitor overload taking HighlightRecordEvent.
	 */
	public void accept(IChangeEventVisitor v) {
		v.visit(this);
	}

	public IPagingArea getPagingArea() {
		return pagingArea;
	}
}
