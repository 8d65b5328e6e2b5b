/*
 * A list of control bars that also serves as IControlBars; ControlBarCollector extends it to
 * gather bars.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar;

import com.jalleria.dradera.openclient.util.NonNullArrayList;

/**
 * A list for control bars
 *
 */
@SuppressWarnings("serial")
public class ControlBars extends NonNullArrayList<IControlBar> implements
		IControlBars {

	public ControlBars() {
		super();
	}
}
