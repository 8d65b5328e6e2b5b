/*
 * A list of action controls whose element handling comes from NonNullArrayList;
 * ActionControlCollector extends it.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar;

import com.jalleria.dradera.openclient.util.NonNullArrayList;

/**
 * A list of IActionControl items
 *
 */
@SuppressWarnings("serial")
public class ActionControls extends NonNullArrayList<IActionControl> {

	public ActionControls() {
		super();
	}

}
