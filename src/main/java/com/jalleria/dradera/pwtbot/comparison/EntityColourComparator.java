/*
 * Compares one colour property of two located entities. Subclasses choose the colour through
 * getLocatedProperty and the difference type through getType, and ColourComparator supplies the
 * equality rules. A new Comp is built for each comparison.
 */
package com.jalleria.dradera.pwtbot.comparison;

import com.jalleria.dradera.openclient.abstractmodel.IColour;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.pwtbot.comparison.diff.EDifferenceType;
import com.jalleria.dradera.pwtbot.comparison.diff.IDifference;
import com.jalleria.dradera.pwtbot.comparison.diff.StringDifference;

public abstract class EntityColourComparator extends LocatedComparator {

	@Override
	protected IDifference doCompare(IVisitableScreenEntity expected,
			IVisitableScreenEntity actual) {
		IColour expectedColour =  (IColour) expected.acceptScreenVisitor( this ); 
	    IColour actualColour = (IColour) actual.acceptScreenVisitor( this ); 
	    return new Comp().doCompare(expectedColour, actualColour);
	}

	protected abstract EDifferenceType getType();

	/**
	 * Comp is a non-static inner class, so buildDifference can read the outer locationInfo and
	 * getType(). For example, an expected CSS colour named red against an actual plain colour
	 * 255,0,0 counts as different and is reported as "css red" versus "rgb(255,0,0)".
	 */
	class Comp extends ColourComparator {

		@Override
		protected IDifference buildDifference(IColour expectedColour, IColour actualColour) {
			return new StringDifference(toString(expectedColour), toString(actualColour), 
					locationInfo.getLocation(), locationInfo.getWindowLevel(),
					getType());
		}

	}
}
