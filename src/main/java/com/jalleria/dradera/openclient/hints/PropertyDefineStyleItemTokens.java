/*
 * A list of style item tokens whose add drops null entries and returns false instead of storing
 * them.
 */
package com.jalleria.dradera.openclient.hints;

import java.util.ArrayList;

public class PropertyDefineStyleItemTokens extends ArrayList<PropertyDefineStyleItemToken> {
	private static final long serialVersionUID = 1L;

	@Override
	public boolean add(final PropertyDefineStyleItemToken styleItemToken) {
		boolean added = false;
		if (styleItemToken != null) {
			added = super.add(styleItemToken);
		}
		return added;
	}
}
