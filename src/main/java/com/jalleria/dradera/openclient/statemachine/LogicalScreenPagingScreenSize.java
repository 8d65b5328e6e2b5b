/*
 * Holds the start record, end record and page size of a paged logical screen, plus a changed flag
 * that the constructor sets and a differing value passed to update also sets; callers read it with
 * hasChanged and clear it with setChanged(false).
 */
package com.jalleria.dradera.openclient.statemachine;

public class LogicalScreenPagingScreenSize {

	private boolean changed;

	private int pageStartRecordNumber;

	private int pageEndRecordNumber;

	private int pageSize;

	public LogicalScreenPagingScreenSize(int pageStartRecordNumber,
			int pageEndRecordNumber, int pageSize) {
		super();
		this.pageStartRecordNumber = pageStartRecordNumber;
		this.pageEndRecordNumber = pageEndRecordNumber;
		this.pageSize = pageSize;
		this.changed = true;
	}


	/**
	 * Overwrites only the values that differ from the stored ones, then returns the flag as it now
	 * stands, so the result is also true when nothing differs but the flag was never cleared, as
	 * straight after construction.
	 */
	public boolean update(int pageStartRecordNumber, int pageEndRecordNumber,
			int pageSize) {
		if (this.pageStartRecordNumber != pageStartRecordNumber) {
			this.pageStartRecordNumber = pageStartRecordNumber;
			changed = true;
		}
		if (this.pageEndRecordNumber != pageEndRecordNumber) {
			this.pageEndRecordNumber = pageEndRecordNumber;
			changed = true;
		}
		if (this.pageSize != pageSize) {
			this.pageSize = pageSize;
			changed = true;
		}
		return changed;
	}

	public boolean hasChanged() {
		return this.changed;
	}
	
	public void setChanged(boolean changed) {
		this.changed = changed;
	}
	
	public int getPageStartRecordNumber() {
		return pageStartRecordNumber;
	}

	/**
	 * Unlike update, the plain setters leave the changed flag untouched.
	 */
	public void setPageStartRecordNumber(int pageStartRecordNumber) {
		this.pageStartRecordNumber = pageStartRecordNumber;
	}

	public int getPageEndRecordNumber() {
		return pageEndRecordNumber;
	}

	public void setPageEndRecordNumber(int pageEndRecordNumber) {
		this.pageEndRecordNumber = pageEndRecordNumber;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

}
