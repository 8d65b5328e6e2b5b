package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar;

import com.jalleria.dradera.openclient.abstractmodel.IMTItemVisitor;
import com.jalleria.dradera.openclient.abstractmodel.IMTItems;

/**
 * Add all the top level action controls to an ActionControls container
 *
 */
public class ActionControlCollector extends ActionControls implements IMTItemVisitor {

	/**
	 * Will populate the instance which will eventually be returned to the caller
	 */
	
	public ActionControlCollector() {
		super();
	}
	
	/**
	 * Collect action controls from the specified container
	 * @param cbParent
	 * @return The number of action controls - null pointer check at source
	 */
	public int collectFrom(final IMTItems cbParent) {
		// The count is taken before and after the visit. Only controls added by this call are
		// reported, even if the list already held some.
		final int pre  = size();
		
		if (cbParent != null) {
			// Only direct visits made by the container are collected, so controls nested inside
			// control bars are not reached.
			cbParent.accept(this);
		}
		
		return size() - pre;
	}

	/**
	 * Control bars are ignored on purpose, so only action controls end up in this list.
	 */
	public void visit(IControlBar cb) {
		/*
		 * Not interested in these (for now);
		 */

	}

	public void visit(IActionControl ac) {
		add(ac);
	}
	

}
