/*
 * Compares two entities by the name EntityNamer.NAMER gives each. A different name, or a null
 * actual entity, raises ComparisonException with the expected name and the actual name or null.
 */
package com.jalleria.dradera.openclient.recording.comparators;

import com.jalleria.dradera.openclient.abstractmodel.EntityNamer;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;

/**
 * This entity comparator compares the abstract model names.
 */
public class WidgetTypeComparator implements IEntityComparator {

	@Override
	public void compareEntities(IVisitableScreenEntity expected, IVisitableScreenEntity actual)
			throws ComparisonException {
		
		// The expected entity is named before any null check, so it must not be null.
		String controlName = EntityNamer.NAMER.name( expected );
		if (actual != null) {
			String testName = EntityNamer.NAMER.name( actual );
			if (!controlName.equals( testName )) {
				throw new ComparisonException( controlName, testName );
			}
		}
		else {
			throw new ComparisonException( controlName, null );
		}
	}

}
