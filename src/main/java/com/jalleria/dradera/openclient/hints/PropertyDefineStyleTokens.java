/*
 * A list of style tokens whose add refuses null entries and returns false for them.
 */
package com.jalleria.dradera.openclient.hints;

import java.util.ArrayList;

public class PropertyDefineStyleTokens extends ArrayList<PropertyDefineStyleToken> {
	private static final long serialVersionUID = 1L;

	@Override
	public boolean add(final PropertyDefineStyleToken styleToken) {
		boolean added = false;
		if (styleToken != null) {
			added = super.add(styleToken);
		}
		return added;
	}
}
