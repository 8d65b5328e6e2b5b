/*
 * Reports a table's sort state: the table's string id, a column number and a direction string. All
 * three are stored unchecked and read back by the visitor.
 */
package com.jalleria.dradera.openclient.abstractmodel.change.events;

/**
 * Used to update sort details on a Table
 *
 *
 */
public class SortColumnChangeEvent implements IChangeEvent {

	String id;
	int column;
	/**
	 * Kept as free text, so the set of accepted direction values is decided wherever the visitor
	 * consumes it.
	 */
	String direction;

	public SortColumnChangeEvent(String id, int column, String direction) {
		this.id = id;
		this.column = column;
		this.direction = direction;
	}

	public String getId() {	return id;	}
	public int getColumn() {return column;}
	public String getDirection() {return direction;	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent#accept(com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor)
	 */
	public void accept(IChangeEventVisitor visitor) {
		visitor.visit(this);
	}
}
