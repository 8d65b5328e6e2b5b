package com.jalleria.dradera.openclient.abstractmodel;

/**
 * Location to a cell in a paging area
 *
 */
public class PagingFieldLocation {

	/**
	 * Both numbers are stored exactly as given, with no range check.
	 */
	int recordNum, fieldNum;

	public PagingFieldLocation(final int recordNum, final int fieldNum) {
		this.recordNum = recordNum;
		this.fieldNum = fieldNum;
	}

	public int getRecordNumber() {
		return this.recordNum;
	}

	public int getFieldNumber() {
		return this.fieldNum;
	}
}
