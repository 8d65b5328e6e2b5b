/*
 * Typed list of CellRect values, which CharScreenMap fills with its dirty row spans.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.util.NonNullArrayList;

public class CellRects extends NonNullArrayList<CellRect> {
	private static final long	serialVersionUID	= 1L;

}
