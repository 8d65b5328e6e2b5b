package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.IPagingArea;

/**
 * Indicates the active record within the paging area has changed. 
 * 
 *
 */
public class ActiveRecordChangeEvent implements IChangeEvent{

	private IPagingArea pagingArea;
	
	/**
	 * The paging area is kept as given; a null is stored without complaint.
	 */
	public ActiveRecordChangeEvent(IPagingArea pa) {
		super();
		this.pagingArea=pa;
	}

	public IPagingArea getPagingArea() {
		return pagingArea;
	}

	@Override
	public void accept(IChangeEventVisitor v) {
		v.visit(this);
	}	

}
