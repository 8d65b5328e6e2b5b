/*
 * Event for a chart selection, holding the widget ID from EventWithID plus row index, column index
 * and a reason, all fixed at construction and handed to visitors through accept.
 */
package com.jalleria.dradera.openclient.events;

import com.jalleria.dradera.openclient.enumerations.EDataReasonType;

public class ChartSelectEvent extends EventWithID {
	int rowIndex;
	int columnIndex;
	EDataReasonType reason;

	public ChartSelectEvent(String widgetID, int reason, int rowIndex, int columnIndex) {
		super(widgetID);
		// The raw integer reason is converted once here, so getReason hands out the enum.
		this.reason = EDataReasonType.decode(reason);
		this.rowIndex = rowIndex;
		this.columnIndex = columnIndex;
	}

	@Override
	public void accept(IEventVisitor visitor) throws Exception{
		visitor.visit(this);
	}

	public int getRowIndex() {
		return rowIndex;
	}

	public int getColumnIndex() {
		return columnIndex;
	}

	public EDataReasonType getReason() {
		return reason;
	}
}
