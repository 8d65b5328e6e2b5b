/*
 * A list of parameter definitions whose add drops null entries and returns false for them.
 */
package com.jalleria.dradera.openclient.hints;

import java.util.ArrayList;

public class ParamDefinitions extends ArrayList<ParamDefinition> {
	private static final long serialVersionUID = 1L;

	@Override
	public boolean add(final ParamDefinition paramDefs) {
		boolean added = false;
		if (paramDefs != null) {
			added = super.add(paramDefs);
		}
		return added;
	}
}
