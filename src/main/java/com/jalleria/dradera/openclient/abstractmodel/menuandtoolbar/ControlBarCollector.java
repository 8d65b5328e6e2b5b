package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar;

import com.jalleria.dradera.openclient.abstractmodel.IMTItemVisitor;
import com.jalleria.dradera.openclient.abstractmodel.IMTItems;

/**
 * Add all the top level control bars to a ControlBars container or subclass.
 * 
 *
 */
public class ControlBarCollector extends ControlBars implements
		IMTItemVisitor {

	public ControlBarCollector() {
		super();	
}
	/**
	 * Collect control bars from the specified container
	 * @param cbParent
	 * @return The number of control bars collected
	 */
	public int collectFrom(final IMTItems cbParent) {
		// Returns only how many bars this call added, not the total size of the list.
		final int pre  = size();
		
		if (cbParent != null) {
			cbParent.accept(this);
		}
		
		return size() - pre;
	}

	/**
	 * Only control bars are added. Action controls are skipped.
	 */
	public void visit(final IControlBar cb) {
		add (cb);
		
	}

	public void visit(final IActionControl ac) {
		/*
		 * Nothing to do here.
		 */

	}
	

}
