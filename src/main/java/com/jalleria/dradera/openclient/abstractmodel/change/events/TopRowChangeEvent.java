package com.jalleria.dradera.openclient.abstractmodel.change.events;

/**
 * Used to update top row details on a Table
 *
 *
 */
public class TopRowChangeEvent implements IChangeEvent {

	String id;
	int topRow;

	/**
	 * Identifies the table by id. The top row value is stored unchecked, and its base and range
	 * are left to the visitor.
	 */
	public TopRowChangeEvent(String id, int topRow) {
		this.id = id;
		this.topRow = topRow;
	}

	public String getId() {	return id;	}
	public int getTopRow() {return topRow;}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent#accept(com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor)
	 */
	public void accept(IChangeEventVisitor visitor) {
		visitor.visit(this);
	}
}
