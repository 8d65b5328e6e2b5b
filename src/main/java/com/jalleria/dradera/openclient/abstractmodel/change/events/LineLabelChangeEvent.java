/*
 * Marks that the label tied to a line has changed. It holds only the line, which the visitor reads
 * through getLine after accept routes the event to it.
 */
package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.ILine;

/**
 * A change to the label associated with an ILine
 */
public class LineLabelChangeEvent implements IChangeEvent {

	private ILine line;

	public LineLabelChangeEvent(ILine line) {
		super();
		this.line = line;
	}

	public ILine getLine() {
		return line;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent#accept(com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor)
	 */
	public void accept(IChangeEventVisitor visitor) {
		// Resolves to the visitor overload for LineLabelChangeEvent, because this has that static
		// type here.
		visitor.visit(this);
	}
}
