/*
 * Reports a new row count for a table. The table is named by a string id, so the visitor must look
 * the table up by that id.
 */
package com.jalleria.dradera.openclient.abstractmodel.change.events;

/**
 * Used to update data set details on a Table.
 *
 *
 */
public class RowCountChangeEvent implements IChangeEvent {

	String id;
	int rowCount;

	public RowCountChangeEvent(String id, int rowCount) {
		this.id = id;
		// Stored as given, with no check against zero or negative counts.
		this.rowCount = rowCount;
	}

	public String getId() {	return id;}

	public int getRowCount() {return rowCount;}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent#accept(com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor)
	 */
	public void accept(IChangeEventVisitor visitor) {
		visitor.visit(this);
	}
}
