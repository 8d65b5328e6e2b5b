/*
 * An ArrayList whose add(T) skips null and returns false for it; the other insert methods are
 * inherited unchanged.
 */
package com.jalleria.dradera.openclient.util;

import java.util.ArrayList;

public class NonNullArrayList<T> extends ArrayList<T> {

	@Override
	public boolean add(T o) {
		boolean added = false;
		if (o != null) {
			added = super.add(o);
		}
		return added;
	}

}
