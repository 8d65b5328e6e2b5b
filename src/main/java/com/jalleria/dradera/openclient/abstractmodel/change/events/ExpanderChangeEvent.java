/*
 * Event carrying the expander whose contents changed; accept sends it to the ExpanderChangeEvent
 * overload, and the expander itself holds the new contents.
 */
package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.IExpander;

/**
 * Indicates the contents of a expander have changed.
 * 
 *
 */
public class ExpanderChangeEvent implements IChangeEvent{

	private IExpander expander;
	
	public ExpanderChangeEvent(IExpander er) {
		expander=er;
	}

	public IExpander getExpander() {
		return expander;
	}

	@Override
	public void accept(IChangeEventVisitor v) {
		v.visit(this);
	}
	
	
}
