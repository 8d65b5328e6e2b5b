/*
 * Carries a chart selection to an event-action visitor: the field number, paging record number and
 * row and column data strings set at construction, which can only be read afterwards.
 */
package com.jalleria.dradera.openclient.statemachine;

public class ChartSelectEventAction implements IVisitableEventAction {

	int		fieldNumber;

	int		PagingRecordNumber;

	String	rowData;

	String	colData;

	public ChartSelectEventAction(int fn, int prn, String rd, String cd) {
		this.fieldNumber = fn;
		this.PagingRecordNumber = prn;
		this.rowData = rd;
		this.colData = cd;

	}

	public int getFieldNumber() {
		return this.fieldNumber;
	}

	public int getPagingRecordNumber() {
		return this.PagingRecordNumber;
	}

	public String getRowData() {
		return this.rowData;
	}

	public String getColData() {
		return this.colData;
	}

	@Override
	public void accept(IEventActionVisitor v) throws Exception {
		v.visit(this);
	}

}
