/*
 * Event describing a paging view by its first and last record numbers, its page size and a paging
 * ID. All four values are stored as passed, with no consistency checks between them. It has no
 * widget ID, so the paging ID is its only identifier, and accept dispatches to the
 * PagingViewportSizeEvent visitor overload.
 */
package com.jalleria.dradera.openclient.events;

public class PagingViewportSizeEvent extends Event {
	
	/**
	 * These fields are package-private, so code in this package can read or change them directly
	 * as well as through the getters.
	 */
	int pageStartRecordNumber;
	int pageEndRecordNumber; 
	int pageSize; 
	String pagingId;
	
	public PagingViewportSizeEvent(int pageStartRecordNumber, int pageEndRecordNumber, int pageSize, String pagingId) {
		this.pageStartRecordNumber = pageStartRecordNumber;
		this.pageEndRecordNumber = pageEndRecordNumber; 
		this.pageSize = pageSize; 
		this.pagingId = pagingId;
	}
	
	@Override
	public void accept(IEventVisitor visitor) throws Exception {
		visitor.visit(this);
	}

	/*
	 * @return the pageStartRecordNumber
	 */
	public int getPageStartRecordNumber() {
		return pageStartRecordNumber;
	}

	/*
	 * @return the pageEndRecordNumber
	 */
	public int getPageEndRecordNumber() {
		return pageEndRecordNumber;
	}

	/*
	 * @return the page size
	 */
	public int getPageSize() {
		return pageSize;
	}

	/*
	 * @return the paging ID
	 */
	public String getPagingId() {
		return pagingId;
	}


}
