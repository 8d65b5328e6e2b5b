/*
 * Picks the background colour as the located property to compare. Mismatches follow the colour
 * rules of EntityColourComparator and are reported with type BG_COLOUR.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.ILocatedScreenEntity;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;

public class EntityBGColourComparator extends EntityColourComparator {

	@Override
	protected Object getLocatedProperty(ILocatedScreenEntity entity) {
		return entity.getBackgroundColor();
	}

	@Override
	protected EDifferenceType getType() {
		return EDifferenceType.BG_COLOUR;
	}

}
